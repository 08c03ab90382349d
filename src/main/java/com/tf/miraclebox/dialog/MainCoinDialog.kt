/*
 * Lays out a message, an action button, a close row and a frame for a feed ad, and serves as its
 * own IAdInteractionListener. Every public setter funnels into fill, which sets the texts and
 * click actions and then asks the shared App.nativeADConfigInstance to load a feed ad into the
 * frame. The engine delivers the rendered view through onNativeAdRenderSuccess. Each exit path
 * calls release, which empties the frame and calls destroyRes on the engine.
 */
package com.tf.miraclebox.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.utils.Utils

/**
 * A coin or hint message with one button and a native feed ad below.
 */
class MainCoinDialog(context: Context?) : Dialog(context!!, R.style.CCenterDialogStyle), IAdInteractionListener {
    private val message = TextView(context).apply { gravity = Gravity.CENTER; setPadding(48, 48, 48, 24) }
    private val button = TextView(context).apply { gravity = Gravity.CENTER; setPadding(48, 24, 48, 24) }
    private val close = TextView(context).apply { text = "关闭"; gravity = Gravity.CENTER; setPadding(48, 24, 48, 24) }
    private val banner = FrameLayout(context!!)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundResource(R.drawable.bg_core_dialog)
        listOf(message, button, close, banner).forEach { layout.addView(it) }
        setContentView(layout)
    }

    fun setTaskData(
        activity: Activity, btnText: String, adPos: Int, adSelf: Int, csjMergeCode: String, ylhCode: String,
        text: String, onOk: () -> Unit
    ) = fill(activity, btnText, adPos, adSelf, csjMergeCode, text, onOk, {})

    /**
     * Same as the first form, with the button fixed to "我知道了".
     */
    fun setTaskData(
        activity: Activity, adPos: Int, adSelf: Int, csjMergeCode: String, ylhCode: String, text: String,
        onOk: () -> Unit
    ) = fill(activity, "我知道了", adPos, adSelf, csjMergeCode, text, onOk, {})

    /**
     * The coin count becomes the message; for example, 50 shows "+50".
     */
    fun setCoinData(
        activity: Activity, adPos: Int, adSelf: Int, csjMergeCode: String, ylhCode: String, coins: Int,
        btnText: String, onOk: () -> Unit
    ) = fill(activity, btnText, adPos, adSelf, csjMergeCode, "+$coins", onOk, {})

    fun setCoinData(
        activity: Activity, adPos: Int, adSelf: Int, csjMergeCode: String, ylhCode: String, text: String,
        btnText: String, onOk: () -> Unit, onCancel: () -> Unit
    ) = fill(activity, btnText, adPos, adSelf, csjMergeCode, text, onOk, onCancel)

    private fun fill(
        activity: Activity, btnText: String, adPos: Int, adSelf: Int, adId: String, text: String,
        onOk: () -> Unit, onCancel: () -> Unit
    ) {
        message.text = text
        button.text = btnText
        // Ad resources are released before the caller's action runs, and the dialog then closes.
        button.setOnClickListener { release(); onOk(); dismiss() }
        close.setOnClickListener { release(); onCancel(); dismiss() }
        // Back or an outside cancel also releases the ad and runs onCancel; the action button
        // never runs onCancel.
        setOnCancelListener { release(); onCancel() }
        // Drops any ad view left from an earlier fill before the new load.
        banner.removeAllViews()
        // The id is set on the shared engine before loading, so this load uses this dialog's code.
        App.nativeADConfigInstance.setMInfoFeedAdId(adId)
        // Passes the frame, the window width and 160, and names this dialog as the listener for
        // the render callback.
        App.nativeADConfigInstance.loadInfoFeedAdConfig(
            activity, adPos, banner, adSelf, Utils.getWindowWidth(activity), 160, this
        )
    }

    private fun release() {
        banner.removeAllViews()
        App.nativeADConfigInstance.destroyRes()
    }

    /**
     * Replaces rather than stacks, so a repeated render leaves a single ad view.
     */
    override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
        banner.removeAllViews()
        banner.addView(view)
    }
}
