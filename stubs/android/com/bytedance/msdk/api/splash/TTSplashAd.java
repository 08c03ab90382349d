/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): a splash ad. It loads at
 * once; shown, it puts a plain "AD" view into the container, reports show, and after SHOW_MS reports dismiss.
 * A tap on it reports a click. */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTSplashAd extends StandInAd {
    /** How long the splash ad stays before it reports dismiss. */
    public static final long SHOW_MS = 3000;
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMs) {
        post(callback::onSplashAdLoadSuccess);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        container.addView(adView(v -> {
            if (listener != null) listener.onAdClicked();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        post(() -> {
            if (listener != null) listener.onAdShow();
        });
        postDelayed(() -> {
            if (listener != null) listener.onAdDismiss();
        }, SHOW_MS);
    }

    /** The network that served the ad: 1 here. */
    public int getAdNetworkPlatformId() {
        return 1;
    }
}
