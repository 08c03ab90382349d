/*
 * Shows a centered dialog where the user enters or edits two account strings, a name and a holder
 * name, then hands both to a caller-supplied callback. The getter overrides give the base dialog
 * its layout, dim, full width scale and animation. initView binds the widgets, and setBindData
 * fills them and sets the submit handler, so it must run after initView. On submit the fields are
 * checked against the values passed to setBindData before the callback runs and the dialog closes.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.msdk.api.banner.TTBannerViewAd
import com.bytedance.msdk.api.interstitial.TTInterstitialAd
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.utils.Utils

class WithdrawBindPayWayDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener{
    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_lottery_withdraw_bind_payway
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
     * Assigned in initView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payway_toast:TextView
    private lateinit var payway_name:EditText
    private lateinit var payway_uname:EditText
    private lateinit var payway_do:TextView
    private lateinit var dialog_bind_payway_tip_close:ImageView
    override fun initView(bundle: Bundle?, view: View) {
        payway_toast = view.findViewById(R.id.dialog_bind_payway_toast)
        payway_name = view.findViewById(R.id.dialog_bind_payway_name)
        payway_uname = view.findViewById(R.id.dialog_bind_payway_uname)
        payway_do = view.findViewById(R.id.dialog_bind_payway_do)
        dialog_bind_payway_tip_close = view.findViewById<ImageView>(R.id.dialog_bind_payway_tip_close)
        // Closing here dismisses without running any callback.
        dialog_bind_payway_tip_close.setOnClickListener {
            dismiss()
        }
        setOnDismissListener {
        }
    }
    /**
     * wayName and wayUName are the currently bound values. An empty wayName means nothing is
     * bound, so both fields are cleared and the title shows the bind wording; otherwise both are
     * prefilled and the title shows the change wording. A later call replaces the submit listener,
     * so only the last callback is used.
     */
    fun setBindData(wayName:String,wayUName:String,bindPayWay:(String,String)->Unit) {
        if (wayName.isEmpty()) {
            payway_name.setText("");
            payway_uname.setText("");
            payway_toast.setText("绑定支付宝账号");
        }else{
            payway_name.setText(wayName);
            payway_uname.setText(wayUName);
            payway_toast.setText("修改支付宝账号");
        }
        // Checks run in order, and the dialog stays open on the first two. Either field empty
        // shows a hint; both equal to the original values shows an already-bound notice. Example:
        // with original "a"/"b", changing only the holder to "c" passes both checks and calls
        // bindPayWay("a", "c"). Text is compared as typed with no trimming, so " " counts as
        // non-empty.
        payway_do.setOnClickListener {
            val name = payway_name.text.toString()
            val uname = payway_uname.text.toString()
            if (name.isEmpty() || uname.isEmpty()) {
                Utils.showLong("请输入支付宝账号信息~")
            }else if(wayName==name && wayUName==uname){
                Utils.showLong("已经绑定这个账号了~")
            }else{
                // The callback runs before dismiss, so if it throws, dismiss is not reached and
                // the dialog stays open.
                bindPayWay(name,uname)
                dismiss()
            }
        }
    }
    // Stretch the dialog window to the full screen height
    override fun initSize() {
        super.initSize()
        val outMetrics = context.resources.displayMetrics
        val heightPixels = outMetrics.heightPixels
        val window = window
        // With no window, the height step is skipped, but the cancel flags below are still
        // applied.
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams?.height = heightPixels
        }
        // With both outside-touch and back-key cancel off, this class closes the dialog only
        // through the close icon or a valid submit.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
    /**
     * Each ad listener override below only calls the interface's own default, so the dialog adds
     * no ad behavior.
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
     * The indexed overload also carries a slot index and platform code, and likewise just
     * forwards.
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
