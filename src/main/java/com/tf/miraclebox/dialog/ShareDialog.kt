/*
 * Shows two equal-width choices at the bottom of the screen, each mapped to a ShareSDK WeChat
 * platform name. setContBean stores the bean and the result listener. A tap fills ShareParams from
 * the bean, attaches the listener to the chosen platform, starts the share and closes the dialog.
 */
package com.tf.miraclebox.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.common.ShareBean

/**
 * Shares a ShareBean to WeChat friends or moments through ShareSDK; the result goes to the
 * listener given with the bean.
 */
class ShareDialog(context: Context?) : Dialog(context!!, R.style.CCenterDialogStyle) {

    interface ShareCallbackListener {
        fun onComplete()
        fun onCancel()
        fun onError()
    }

    private var bean: ShareBean? = null
    private var listener: PlatformActionListener? = null

    init {
        val layout = LinearLayout(context)
        layout.setBackgroundResource(R.drawable.bg_core_dialog)
        // Insertion order puts friends first; the zero-width, weight-1 params below split the
        // width evenly between the two.
        mapOf("微信好友" to Wechat.NAME, "朋友圈" to WechatMoments.NAME).forEach { (title, platform) ->
            layout.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(0, 48, 0, 48)
                setOnClickListener { share(platform) }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(layout)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Must run before a tap; otherwise a tap shares nothing.
     */
    fun setContBean(bean: ShareBean, listener: PlatformActionListener) {
        this.bean = bean
        this.listener = listener
    }

    private fun share(name: String) {
        // With no bean, nothing is shared and the dialog stays open.
        val bean = bean ?: return
        val params = Platform.ShareParams()
        params.setTitle(bean.shareTitle)
        params.setText(bean.shareDescription)
        params.setUrl(bean.shareUrl)
        params.setImageUrl(bean.shareIcoUrl)
        // Raw bitmap data is added only when present, alongside the image URL.
        if (bean.bitmap != null) params.setImageData(bean.bitmap)
        params.setShareType(bean.shareType)
        val platform = ShareSDK.getPlatform(name)
        // The bean and the listener are set together, so passing the bean check means the listener
        // was given too.
        platform.setPlatformActionListener(listener)
        platform.share(params)
        // Closes as soon as the share starts, without waiting for its result.
        dismiss()
    }
}
