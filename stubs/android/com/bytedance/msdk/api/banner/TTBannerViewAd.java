/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): a banner. It loads at once
 * a plain "AD" view (getBannerView) and reports loaded then show; a tap on the view reports a click. */
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTBannerViewAd extends StandInAd {
    private TTAdBannerListener listener;
    private View bannerView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        bannerView = adView(v -> {
            if (listener != null) listener.onAdClicked();
        });
        post(callback::onAdLoaded, () -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }
}
