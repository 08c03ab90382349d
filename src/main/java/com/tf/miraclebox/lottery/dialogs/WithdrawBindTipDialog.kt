/*
 * Shows a centered prompt with one action button; pressing it runs a caller-supplied no-argument
 * callback and then closes the dialog. The getter overrides give the base dialog its layout, dim,
 * full width scale and animation. initView binds the close icon and action button, and setBindData
 * attaches the callback, so it must be called after initView. Unlike the pay-way dialog, it
 * collects no input and runs no checks before calling back.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.msdk.api.banner.TTBannerViewAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog

class WithdrawBindTipDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener{
    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_lottery_withdraw_bind_tip
    }
    override fun getDimAmount(): Float {
        return 0.5f
    }
    override fun getWidthScale(): Float {
        return 1.0f
    }
    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }
    /**
     * Assigned in initView; setBindData reads payway_tip_do, so calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payway_tip_do:TextView
    private lateinit var dialog_bind_payway_tip_close:ImageView
    override fun initView(bundle: Bundle?, view: View) {
        dialog_bind_payway_tip_close = view.findViewById<ImageView>(R.id.dialog_bind_payway_tip_close)
        payway_tip_do = view.findViewById(R.id.dialog_bind_payway_tip_do)
        // Closes without running the callback, so the caller sees nothing when the user backs out
        // this way.
        dialog_bind_payway_tip_close.setOnClickListener {
            dismiss()
        }
        setOnDismissListener {
        }
    }
    /**
     * Each call replaces the button's listener, so only the last callback passed is run. This
     * class sets no other listener on the button.
     */
    fun setBindData(bindPayWay:()->Unit) {
        payway_tip_do.setOnClickListener {
            // The callback runs first; if it throws, dismiss is skipped and the prompt stays
            // visible.
            bindPayWay()
            dismiss()
        }
    }
    // Stretch the dialog window to the full screen height
    override fun initSize() {
        super.initSize()
        val outMetrics = context.resources.displayMetrics
        val heightPixels = outMetrics.heightPixels
        val window = window
        // With no window, the height change is skipped, while the cancel flags are still set.
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams?.height = heightPixels
        }
        // With outside-touch and back-key cancel off, this class closes the prompt only through
        // the close icon or the action button.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
    /**
     * Every ad listener override from here to the end only calls the interface default and adds
     * nothing.
     */
    override fun onNativeExpressAdLoad(ad: TTNativeAd?) {
        super.onNativeExpressAdLoad(ad)
    }

    override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
        super.onNativeAdRenderSuccess(view, ad)
    }

    override fun onNativeExpressAdLoad(index: Int, adPlatCode: String, ad: TTNativeAd?) {
        super.onNativeExpressAdLoad(index, adPlatCode, ad)
    }

    override fun onNativeAdRenderSuccess(index: Int, adPlatCode: String, view: View, ad: TTNativeAd?) {
        super.onNativeAdRenderSuccess(index, adPlatCode, view, ad)
    }

    override fun onCSJInteractionItemClick(filterWord: FilterWord) {
        super.onCSJInteractionItemClick(filterWord)
    }

    override fun onCSJInteractionClick() {
        super.onCSJInteractionClick()
    }

    override fun onCSJInteractionClick(index: Int, adPlatCode: String) {
        super.onCSJInteractionClick(index, adPlatCode)
    }

    override fun onCSJInteractionDismiss() {
        super.onCSJInteractionDismiss()
    }

    override fun onCSJInteractionDismiss(index: Int, adPlatCode: String) {
        super.onCSJInteractionDismiss(index, adPlatCode)
    }

    override fun onCSJInteractionError(index: Int, message: String) {
        super.onCSJInteractionError(index, message)
    }

    override fun onCSJInteractionSelected(index: Int, value: String) {
        super.onCSJInteractionSelected(index, value)
    }

    override fun onTTInterstitialAdAdRenderSuccess(ad: TTInterstitialAd?) {
        super.onTTInterstitialAdAdRenderSuccess(ad)
    }

    override fun onTTInterstitialAdAdRenderSuccess(
        index: Int,
        adPlatCode: String,
        ad: TTInterstitialAd?
    ) {
        super.onTTInterstitialAdAdRenderSuccess(index, adPlatCode, ad)
    }

    override fun onLoadDoubleSplashAd() {
        super.onLoadDoubleSplashAd()
    }

    override fun onKSADLoadError(index: Int) {
        super.onKSADLoadError(index)
    }

    override fun onCSJBannerRenderSuccess(
        view: View,
        ad: TTBannerViewAd?,
        width: Float,
        height: Float
    ) {
        super.onCSJBannerRenderSuccess(view, ad, width, height)
    }

    /**
     * The indexed banner overload also passes a slot index and platform code through unchanged.
     */
    override fun onCSJBannerRenderSuccess(
        index: Int,
        adPlatCode: String,
        view: View,
        ad: TTBannerViewAd?,
        width: Float,
        height: Float
    ) {
        super.onCSJBannerRenderSuccess(index, adPlatCode, view, ad, width, height)
    }
}
