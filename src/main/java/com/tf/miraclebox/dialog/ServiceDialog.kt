/*
 * Shows a full-screen support dialog that displays a QQ group number, lets the user copy it, and
 * loads a native feed ad into a banner frame one second after setService is called. initView must
 * run before setService, because setService writes to the views that initView looks up. When the
 * ad renders, the IAdInteractionListener callback puts the ad view in the banner and starts a
 * three-second countdown that hides the close button until it ends. Closing and copying both call
 * release before dismissing.
 */
package com.tf.miraclebox.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.msdk.api.format.TTMediaView
import com.bytedance.msdk.api.format.TTNativeAdView
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.nativeAd.TTViewBinder
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

class ServiceDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var dialog_service_close: ImageView
    private lateinit var dialog_service_copy: TextView
    private lateinit var dialog_service_cont: TextView
    private lateinit var dialog_service_banner: FrameLayout
    private lateinit var dialog_service_time_down: TextView
    private lateinit var service_layout: TTNativeAdView
    /**
     * Default value that setService overwrites before it is shown or copied.
     */
    var serviceNum: String = "123234324"
    var mTTAd: TTNativeExpressAd? = null
    var timer: MyCountDownTimer? = null
    /**
     * Holds the delayed ad load so that release can remove it from the banner's queue. Without
     * this, closing within the first second would still start a load for a dismissed dialog.
     */
    private var loadAdTask: Runnable? = null

    private lateinit var iv_listitem_image: ImageView
    lateinit var tv_listitem_ad_title: TextView
    lateinit var tv_listitem_ad_desc: TextView
    lateinit var tv_listitem_ad_source: TextView
    lateinit var iv_listitem_video: TTMediaView
    private lateinit var iv_listitem_icon: ImageView
    private lateinit var iv_listitem_dislike: ImageView
    private lateinit var btn_listitem_creative: Button
    private lateinit var dialog_service_ad_layout: FrameLayout
    lateinit var viewBinder: TTViewBinder

    private lateinit var mView: View
    override fun initView(bundle: Bundle?, view: View) {
        mView = view
        dialog_service_close = view.findViewById(R.id.dialog_service_close)
        dialog_service_copy = view.findViewById(R.id.dialog_service_copy)
        dialog_service_cont = view.findViewById(R.id.dialog_service_cont)
        dialog_service_banner = view.findViewById(R.id.dialog_service_banner)
        dialog_service_time_down = view.findViewById(R.id.dialog_service_time_down)
        service_layout = view.findViewById(R.id.service_layout)


        iv_listitem_image = view.findViewById(R.id.iv_listitem_image)

        tv_listitem_ad_title = view.findViewById(R.id.tv_listitem_ad_title)
        tv_listitem_ad_desc = view.findViewById(R.id.tv_listitem_ad_desc)
        tv_listitem_ad_source = view.findViewById(R.id.tv_listitem_ad_source)
        iv_listitem_video = view.findViewById(R.id.iv_listitem_video)
        //icon图标
        iv_listitem_icon = view.findViewById(R.id.iv_listitem_icon)
        //dislike弹窗关闭
        iv_listitem_dislike = view.findViewById(R.id.iv_listitem_dislike)
        //广告创意按钮
        btn_listitem_creative = view.findViewById(R.id.btn_listitem_creative)
        dialog_service_ad_layout = view.findViewById(R.id.dialog_service_ad_layout)

        dialog_service_close.setOnClickListener {
            release()
            dismiss()
        }
        setOnDismissListener {

        }
    }

    /**
     * Cancels the pending load and the timer, empties the banner, then has the shared native ad
     * config free its resources and record the close. It reads the lateinit banner, so it throws
     * if called before initView. The !! calls throw if App.nativeADConfigInstance is null.
     */
    fun release() {
        mTTAd?.destroy()
        CommonUtil.isVideoAdShowFlag = false
        timer?.cancel()
        loadAdTask?.let { dialog_service_banner.removeCallbacks(it) }
        dialog_service_banner.removeAllViews()
        App.nativeADConfigInstance!!.destroyRes()
        App.nativeADConfigInstance!!.setADClosePoint()
    }

    fun timeDown() {
        dialog_service_time_down.text = "3"
        dialog_service_time_down.visibility = View.VISIBLE
        dialog_service_close.visibility = View.GONE
        // Cancels any running timer first so that a second render callback never leaves two timers
        // writing the same label.
        timer?.cancel()
        timer = MyCountDownTimer(3 * 1000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2999 ms remaining shows 2.
                val text = millisUntilFinished / 1000
                dialog_service_time_down.text = "$text"
            }

            // Only this path makes the close button visible again once adFlag has hidden it.
            override fun onFinish() {
                dialog_service_time_down.text = "0"
                dialog_service_time_down.visibility = View.GONE
                dialog_service_close.visibility = View.VISIBLE
            }
        })
        timer!!.start()
    }

    fun setService(activity: Activity, service: String) {

        // With adFlag set, the label shows 3 and the close button is hidden now, but the timer
        // itself only starts in onNativeAdRenderSuccess.
        if (CommonUtil.adFlag) {
            dialog_service_time_down.text = "3"
            dialog_service_time_down.visibility = View.VISIBLE
            dialog_service_close.visibility = View.GONE
        } else {
            dialog_service_time_down.text = "3"
            dialog_service_time_down.visibility = View.GONE
            dialog_service_close.visibility = View.VISIBLE
        }
        serviceNum = service
        dialog_service_cont.text = "客服QQ群：$serviceNum"

        // Clears any earlier ad before a new load is scheduled, so repeated setService calls do
        // not stack views.
        dialog_service_banner.removeAllViews()
        // Sets the feed ad id from the config entry for code 10001, then requests an ad as wide as
        // the window and 160 high into the banner, with this dialog as the listener.
        val task = Runnable {
            //加载穿山甲信息流广告
            App.nativeADConfigInstance!!.setMInfoFeedAdId(
                CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
            );
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity,
                100164,
                dialog_service_banner,
                10001,
                Utils.getWindowWidth(activity),
                160,
                this
            )

        }
        loadAdTask = task
        // Posted on the banner, so release can remove it with removeCallbacks on the same view.
        dialog_service_banner.postDelayed(task, 1000)

        // Copies whatever serviceNum holds at click time, confirms with a toast, then releases and
        // dismisses the same way the close button does.
        dialog_service_copy.setOnClickListener {
            Utils.copy(serviceNum, context)
            Utils.showLong("复制成功")
            release()
            dismiss()
        }
    }

    override fun initSize() {
        super.initSize()

        val res: Resources = getContext().resources
        // Set after super.initSize, so this full screen height replaces whatever height the base
        // class chose. With getWidthScale at 1.0, the dialog covers the screen.
        val screenHeight: Int = res.displayMetrics.heightPixels // 得到屏幕的高度

        window?.also { window: Window ->
            window.attributes?.also {
                it.height = screenHeight
            };
        }
        setCanceledOnTouchOutside(false)
        // Back and outside touches cannot dismiss, so the two buttons are the only exits that run
        // release.
        setCancelable(false)
    }

    override fun getDimAmount(): Float = 0.5f

    override fun getAnimId(): Int {

        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle: Bundle?): Int {

        return R.layout.dialog_service
    }

    override fun getWidthScale(): Float = 1.0f


    /**
     * Replaces any banner content with the rendered ad view, then starts the countdown.
     */
    override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
        dialog_service_banner.removeAllViews()
        dialog_service_banner.addView(view);
        timeDown();
    }

    /**
     * Errors are ignored, so the close button stays in the state setService left it.
     */
    override fun onCSJInteractionError(code: Int, message: String) {

    }

    override fun onCSJInteractionSelected(position: Int, value: String) {

    }


}
