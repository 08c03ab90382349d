/*
 * Shows a timed interstitial ad and closes itself once the ad is dismissed. init reads adType from
 * the intent and sizes the ad container from the window width. It then hands the container and ad
 * code to App.interactionADConfigInstance and starts loading, with this activity as the listener.
 * onCSJInteractionDismiss then calls finish. CommonUtil.isVideoAdShowFlag is set true in init and
 * again on every resume.
 */
package com.tf.miraclebox.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.presenter.MainPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView

/**
 * 定时广告弹窗
 */

class ADOverTimeDActivity : NBaseMVPActivity<MainPresenter, MainAbstractView.TimeDownAdView>(),
    MainAbstractView.TimeDownAdView,
    IAdInteractionListener {

    override fun initPresenter() {
        presenter = MainPresenter()
    }

    /*
     *视频视图大小（穿山甲动态获取）
     */
    private lateinit var dialog_player_parent: FrameLayout
    override fun init(savedInstanceState: Bundle?) {
        dialog_player_parent = findViewById(R.id.dialog_player_parent)
        // adType defaults to 1 when the extra is missing.
        val adType = intent.getIntExtra("adType", 1)
        CommonUtil.isVideoAdShowFlag = true
        /*
         *广告位时间到一定播放插屏视频广告
         */
        if (adType == 1) {
            //一定时间时，弹出全屏广告
            val width = Utils.getWindowWidth(this)
            // Height keeps a 2:3 ratio to width. For a 1080 px wide window, 1080 * 200 / 300 =
            // 720. Multiplying before dividing means the integer result is truncated only once.
            val height = width * 200 / 300
            // appConfig is asserted non-null, so this throws if the config is not loaded when the
            // activity starts.
            App.interactionADConfigInstance.setCGInteractionAdId(
                CommonInfo.appConfig!!.getSingleAdCode(10019).csjCode, width, dialog_player_parent,
                height
            )
            // Passing this as the listener routes the error, dismiss and selection callbacks back
            // to the overrides below.
            App.interactionADConfigInstance.loadInteractionAdConfig(
                this, 10020, 10019,
                this
            )
        } else {
            //一定时间时，弹出全屏广告
            val width = Utils.getWindowWidth(this)
            // 400 / 600 is the same 2:3 ratio as the other branch (1080 also gives 720), so both
            // branches size and load the ad the same way.
            val height = width * 400 / 600
            App.interactionADConfigInstance.setCGInteractionAdId(
                CommonInfo.appConfig!!.getSingleAdCode(10019).csjCode, width, dialog_player_parent,
                height
            )
            App.interactionADConfigInstance.loadInteractionAdConfig(
                this, 10020, 10019,
                this
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ad_over_timed
    }

    override fun onResume() {
        super.onResume()
        // Set again on resume, so the flag is true whenever the activity returns to the
        // foreground.
        CommonUtil.isVideoAdShowFlag = true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /*
       *观看插屏广告
       */
    override fun onCSJInteractionError(code: Int, message: String) {
    }

    /**
     * This is the only place the activity calls finish itself. Errors are ignored, so a failed
     * load leaves the page open.
     */
    override fun onCSJInteractionDismiss() {
        /*
  *定时弹窗广告
  */
        finish()
    }

    override fun onCSJInteractionSelected(position: Int, value: String) {

    }
}
