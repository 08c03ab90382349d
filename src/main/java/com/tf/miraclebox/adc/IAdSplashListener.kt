package com.tf.miraclebox.adc

import com.bytedance.msdk.api.splash.TTSplashAd

/**
 * Splash callbacks: the engine calls the (ecpm, ritId) forms, ADConfig passes them on to the
 * short forms and adds the countdown (onCSJSplashAdTime) and the skip-view mode (onLoadType).
 */
interface IAdSplashListener : IAdListener {
    fun onCSJSplashAdLoad(ecpm: Int, ritId: String, ad: TTSplashAd) {}

    fun onCSJSplashAdTimeOver(ecpm: Int, ritId: String) {}

    fun onCSJSplashAdClick(ecpm: Int, ritId: String) {}

    fun onCSJSplashAdSkip(ecpm: Int, ritId: String) {}

    fun onCSJSplashAdDismiss(ecpm: Int, ritId: String) {}

    fun onCSJSplashAdLoad(ad: TTSplashAd?) {}

    fun onCSJSplashTimeout() {}

    fun onCSJSplashAdSkip() {}

    fun onCSJSplashAdDismiss() {}

    fun onCSJSplashAdTimeOver() {}

    fun onCSJSplashAdClick(type: Int) {}

    fun onCSJSplashAdTime(time: Long) {}

    fun onLoadType(type: Int) {}
}
