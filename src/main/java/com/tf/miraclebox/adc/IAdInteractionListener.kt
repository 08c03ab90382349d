/*
 * Extends IAdListener with native feed, interstitial and banner callbacks, each with an empty
 * default body, so an implementer overrides only the events it cares about. Most events come in
 * pairs: a short form, and a form that also carries index and adPlatCode.
 */
package com.tf.miraclebox.adc

import android.view.View
import com.bytedance.msdk.api.banner.TTBannerViewAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.FilterWord

/**
 * Native feed, interstitial and banner callbacks: the engine calls the (index, adPlatCode, ..)
 * forms, screens override the short ones.
 */
interface IAdInteractionListener : IAdListener {
    fun onNativeExpressAdLoad(ad: TTNativeAd?) {}

    fun onNativeExpressAdLoad(index: Int, adPlatCode: String, ad: TTNativeAd?) {}

    /**
     * MainCoinDialog overrides this short form to put the rendered view into its ad frame.
     */
    fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {}

    fun onNativeAdRenderSuccess(index: Int, adPlatCode: String, view: View, ad: TTNativeAd?) {}

    fun onCSJInteractionItemClick(filterWord: FilterWord) {}

    fun onCSJInteractionClick() {}

    fun onCSJInteractionClick(index: Int, adPlatCode: String) {}

    fun onCSJInteractionDismiss() {}

    fun onCSJInteractionDismiss(index: Int, adPlatCode: String) {}

    /**
     * The default body does nothing, so an implementer that does not override this drops the code
     * and message.
     */
    fun onCSJInteractionError(code: Int, message: String) {}

    fun onCSJInteractionSelected(position: Int, value: String) {}

    fun onTTInterstitialAdAdRenderSuccess(ad: TTInterstitialAd?) {}

    fun onTTInterstitialAdAdRenderSuccess(index: Int, adPlatCode: String, ad: TTInterstitialAd?) {}

    /**
     * Hands over the rendered banner view together with its width and height as floats.
     */
    fun onCSJBannerRenderSuccess(view: View, ad: TTBannerViewAd?, width: Float, height: Float) {}

    fun onCSJBannerRenderSuccess(index: Int, adPlatCode: String, view: View, ad: TTBannerViewAd?, width: Float, height: Float) {}
}
