/*
 * Keeps one screen listener each for rewarded video, splash, and native or interstitial ads, and a
 * bridge object per kind that the engine calls. Each bridge drops the engine's index, platform and
 * ecpm arguments and forwards to the stored listener. Screens register a listener and unit through
 * a set or load call before the engine reports. Splash forwarding also checks the hosting
 * activity. Each loaded splash ad starts a countdown that ends in destroyRes. nextSplashAdConfig
 * can preload a second splash ad, and nextSplashAdShow replays it through the same bridge.
 */
package com.tf.miraclebox.presenter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.TTMediationAdSdk
import com.bytedance.msdk.api.banner.TTBannerViewAd
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.splash.TTSplashAd
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.adc.IAdSplashListener
import com.tf.miraclebox.adc.MCSJAdManagerHolder
import com.tf.miraclebox.entity.common.AdPlot
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import org.greenrobot.eventbus.EventBus

/**
 * Joins the ad engine (MCSJAdManagerHolder) to the screens: it starts the engine's SDK once, maps
 * the config's ad codes (selfCode) to unit ids, and passes the engine's long callbacks on to the
 * short ones that screens override. The splash gets a countdown (onCSJSplashAdTime, in ms left).
 */
class ADConfig {
    /**
     * One engine serves every ad kind of this ADConfig. Each kind keeps a single listener field,
     * so a later registration replaces the screen registered before it.
     */
    private val engine = MCSJAdManagerHolder()
    private var rewardListener: IAdRewardVideoListener? = null
    private var interactionListener: IAdInteractionListener? = null
    private var splashListener: IAdSplashListener? = null
    /**
     * Read only by the splash() guard. It is set by both splash load calls before the engine is
     * asked.
     */
    private var splashActivity: Activity? = null
    /**
     * A new timer is built for each loaded splash ad. It is cancelled on skip, dismiss, the
     * double-splash event and destroyRes.
     */
    private var splashCountDown: MyCountDownTimer? = null
    /**
     * The splash length in ms, taken from showMs. For example, showMs 5000 is passed as the
     * timer's total with a 1000 ms step.
     */
    private var splashMs = 0L
    /**
     * Set only by the preload listener in nextSplashAdConfig, and cleared at each such call so an
     * ad from an older preload is never replayed.
     */
    private var nextSplashAd: TTSplashAd? = null
    private var infoFeedAdId = ""
    private var interactionAdId = ""
    private var interactionWidth = 0
    private var interactionHeight = 0
    private var interactionContainer: FrameLayout? = null

    /**
     * The SDK is initialised only while TTMediationAdSdk reports its config as not loaded. The
     * application context is passed, so the engine is not given the activity.
     */
    private fun engine(activity: Activity): MCSJAdManagerHolder {
        if (!TTMediationAdSdk.configLoadSuccess()) {
            engine.init(activity.applicationContext, MCSJAdManagerHolder.TTADCONFIGAPPID)
        }
        return engine
    }

    /**
     * A missing app config or ad code yields an empty unit id, which is passed on to the engine as
     * is.
     */
    private fun unitId(selfCode: Int): String =
        CommonInfo.getAppConfig()?.getSingleAdCode(selfCode)?.csjMergeCode ?: ""

    private val rewardBridge = object : IAdRewardVideoListener {
        override fun onCSJRewardVideoAdLoad(adType: Int, adPlatCode: String, ad: TTRewardAd?, isShow: Boolean) {
            rewardListener?.onCSJRewardVideoAdLoad(ad, isShow)
        }

        override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
            rewardListener?.onCSJRewardVerify(rewardVerify, rewardAmount, rewardName)
        }

        override fun onRewardedAdShow() {
            rewardListener?.onRewardedAdShow()
        }

        override fun onAdVideoBarClick() {
            rewardListener?.onAdVideoBarClick()
        }

        override fun onKSADLoadError(index: Int) {
            rewardListener?.onKSADLoadError(index)
        }
    }

    private val interactionBridge = object : IAdInteractionListener {
        override fun onNativeAdRenderSuccess(index: Int, adPlatCode: String, view: View, ad: TTNativeAd?) {
            interactionListener?.onNativeAdRenderSuccess(view, ad)
        }

        override fun onCSJBannerRenderSuccess(index: Int, adPlatCode: String, view: View, ad: TTBannerViewAd?, width: Float, height: Float) {
            interactionListener?.onCSJBannerRenderSuccess(view, ad, width, height)
        }

        override fun onCSJInteractionClick(index: Int, adPlatCode: String) {
            interactionListener?.onCSJInteractionClick()
        }

        override fun onCSJInteractionDismiss(index: Int, adPlatCode: String) {
            interactionListener?.onCSJInteractionDismiss()
        }

        override fun onCSJInteractionError(code: Int, message: String) {
            interactionListener?.onCSJInteractionError(code, message)
        }

        override fun onKSADLoadError(index: Int) {
            interactionListener?.onKSADLoadError(index)
        }
    }

    /** Splash callbacks reach the screen only while it is up. */
    private fun splash(call: IAdSplashListener.() -> Unit) {
        // A null activity makes isFinishing?.let evaluate to null rather than false, so no splash
        // callback reaches a listener before loadSplashAdConfig or nextSplashAdConfig has run.
        if (splashActivity?.isFinishing == false) splashListener?.call()
    }

    private val splashBridge = object : IAdSplashListener {
        // The screen gets the ad first. Then any running countdown is cancelled, so a replayed
        // second ad never runs two timers at once.
        override fun onCSJSplashAdLoad(ecpm: Int, ritId: String, ad: TTSplashAd) {
            splash { onCSJSplashAdLoad(ad) }
            splashCountDown?.cancel()
            splashCountDown = MyCountDownTimer(splashMs, 1000, object : MyCountDownTimer.ICountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick passes the ms left to the screen, so it can show a countdown.
                    splash { onCSJSplashAdTime(millisUntilFinished) }
                    // The last second ends the splash: the ad is dropped with its callbacks.
                    if (millisUntilFinished <= 1000) destroyRes()
                }

                override fun onFinish() {
                    // Finishing reports 0 ms left before the ad resources are released.
                    splash { onCSJSplashAdTime(0) }
                    destroyRes()
                }
            })
            splashCountDown!!.start()
        }

        override fun onCSJSplashAdTimeOver(ecpm: Int, ritId: String) {
            splash { onCSJSplashAdTimeOver() }
        }

        override fun onCSJSplashAdClick(ecpm: Int, ritId: String) {
            // The engine's click is passed on with the fixed argument 1.
            splash { onCSJSplashAdClick(1) }
        }

        override fun onCSJSplashAdSkip(ecpm: Int, ritId: String) {
            splashCountDown?.cancel()
            splash { onCSJSplashAdSkip() }
        }

        override fun onCSJSplashAdDismiss(ecpm: Int, ritId: String) {
            splashCountDown?.cancel()
            splash { onCSJSplashAdDismiss() }
        }

        /** No splash ad: the screen goes on as on a timeout. */
        override fun onKSADLoadError(index: Int) {
            splash { onCSJSplashTimeout() }
        }

        /** The first of two splash ads has ended: the screen shows the second (nextSplashAdShow). */
        override fun onLoadDoubleSplashAd() {
            splashCountDown?.cancel()
            EventBus.getDefault().post(CommonEvent.ADSplashDoubleEvent(2))
        }
    }

    // Rewarded video.

    fun setIAdRewardVideoListener(listener: IAdRewardVideoListener, adPos: Int, selfCode: Int) {
        rewardListener = listener
        // The engine is given this ADConfig along with the bridge, and then the unit id for
        // selfCode.
        engine.setIAdRewardVideoListener(rewardBridge, this)
        engine.setMRewardRes(unitId(selfCode))
    }

    /** Loads the rewarded video of this unit ahead; a screen that is a reward listener hears of it. */
    fun setCGRewardAdId(activity: Activity, adId: String) {
        // A screen that is not a reward listener keeps whatever listener was registered before.
        if (activity is IAdRewardVideoListener) rewardListener = activity
        engine(activity).loadMRewardVideoAd(activity, adId, rewardBridge)
    }

    fun setCGRewardAdId(activity: Activity, csjMergeCode: String, ylhCode: String) {
        // Only csjMergeCode is used as the unit id.
        setCGRewardAdId(activity, csjMergeCode)
    }

    fun loadRewardAdConfig(activity: Activity, adPos: Int, selfCode: Int, listener: IAdRewardVideoListener?) {
        // A null listener keeps the one registered earlier.
        if (listener != null) rewardListener = listener
        engine(activity).loadMRewardVideoAd(activity, unitId(selfCode), rewardBridge)
    }

    fun showRewardAD(activity: Activity) {
        engine(activity).showRewardAD(activity)
    }

    fun destoryReward() {
        engine.destoryReward()
    }

    // Reports from the engine, (ritId, ecpm, type).

    fun rewardedAdShow(ritId: String, ecpm: Int, type: Int) {
        // Counts each shown rewarded video in CommonUtil, then tells the config listener with a
        // freshly built AdPlot.
        CommonUtil.videoAdShowNum++
        configListener?.onLoadAd(AdPlot())
    }

    /** Told when a rewarded video shows (FreeFragment ends its loading state then). */
    interface IADConfigListener {
        fun onLoadAd(adPlot: AdPlot)
    }

    private var configListener: IADConfigListener? = null

    fun setIADConfigListener(listener: IADConfigListener) {
        configListener = listener
    }

    fun adVideoBarClick(ritId: String, ecpm: Int, type: Int) {
    }

    fun cSJRewardVAdClose(ritId: String, ecpm: Int, type: Int) {
        // Closing a rewarded video and closing a full-screen video (below) both reach the screen
        // as onCSJRewardVAdClose.
        rewardListener?.onCSJRewardVAdClose()
    }

    fun rewardedFullVideoAdShow(ritId: String, ecpm: Int, type: Int) {
    }

    fun cSJFullVideoVAdClose(ritId: String, ecpm: Int, type: Int) {
        rewardListener?.onCSJRewardVAdClose()
    }

    // Splash.

    fun loadSplashAdConfig(
        activity: Activity, adPos: Int, selfCode: Int, container: FrameLayout, skipView: View,
        showMs: Int, listener: IAdSplashListener
    ) {
        // Activity, listener and length are stored before the load, so the first callbacks pass
        // the guard and the countdown has its length.
        splashActivity = activity
        splashListener = listener
        splashMs = showMs.toLong()
        engine(activity).loadMSplashAd(activity, container, unitId(selfCode), splashBridge)
    }

    /** Loads the second splash ad ahead (the engine keeps it only when the first has not shown). */
    fun nextSplashAdConfig(
        activity: Activity, adPos: Int, selfCode: Int, container: FrameLayout, skipView: View,
        showMs: Int, listener: IAdSplashListener
    ) {
        splashActivity = activity
        splashListener = listener
        splashMs = showMs.toLong()
        nextSplashAd = null
        // Only onCSJSplashAdLoad is overridden, so this preload keeps the ad and no screen
        // callback or countdown runs. The other callbacks fall to the interface's default bodies.
        engine(activity).loadMSplashAd(activity, container, unitId(selfCode), object : IAdSplashListener {
            override fun onCSJSplashAdLoad(ecpm: Int, ritId: String, ad: TTSplashAd) {
                nextSplashAd = ad
            }
        })
    }

    /** Shows the second splash ad, or, with none loaded, ends the splash. */
    fun nextSplashAdShow() {
        val ad = nextSplashAd
        // Replaying through splashBridge gives the second ad the same screen callback and a fresh
        // countdown, with ecpm 0. With nothing preloaded, the screen is told the splash was
        // dismissed.
        if (ad != null) splashBridge.onCSJSplashAdLoad(0, ad.adNetworkRitId, ad) else splash { onCSJSplashAdDismiss() }
    }

    // Native feed and interstitial.

    fun setMInfoFeedAdId(adId: String) {
        infoFeedAdId = adId
    }

    fun loadInfoFeedAdConfig(
        activity: Activity, adPos: Int, container: FrameLayout, selfCode: Int, width: Int, height: Int,
        listener: IAdInteractionListener
    ) {
        interactionListener = listener
        // infoFeedAdId comes from setMInfoFeedAdId. Without that call, the empty initial id is
        // passed.
        engine(activity).loadMDrawNAd(container, width, height, activity, infoFeedAdId, interactionBridge)
    }

    fun setCGInteractionAdId(adId: String, width: Int, container: FrameLayout, height: Int) {
        // These values are only stored. loadInteractionAdConfig reads them, so this must be called
        // first, or the container is null and the id is empty.
        interactionAdId = adId
        interactionWidth = width
        interactionContainer = container
        interactionHeight = height
    }

    fun loadInteractionAdConfig(activity: Activity, adPos: Int, selfCode: Int, listener: IAdInteractionListener) {
        interactionListener = listener
        engine(activity).loadMInteractionAd(
            interactionContainer, interactionAdId, interactionWidth, interactionHeight, activity, interactionBridge
        )
    }

    fun destroyRes() {
        // Also reached from the splash countdown. The timer is cancelled before the engine
        // releases its ads.
        splashCountDown?.cancel()
        engine.destroyRes()
    }

    fun setADClosePoint() {
    }
}
