/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): an interstitial. It loads
 * at once; shown, it opens a dialog holding a plain "AD" view and reports show. A tap on the view reports a
 * click; dismissing the dialog (back, outside tap) reports closed. */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTInterstitialAd extends StandInAd {
    private TTInterstitialAdListener listener;
    private Dialog dialog;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        post(callback::onInterstitialLoad);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(adView(v -> {
            if (listener != null) listener.onInterstitialAdClick();
        }));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onInterstitialClosed();
        });
        dialog.show();
        post(() -> {
            if (listener != null) listener.onInterstitialShow();
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
