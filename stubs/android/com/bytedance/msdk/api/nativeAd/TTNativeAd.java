/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): one loaded native ad.
 * render() makes its express view, a plain "AD" view, and reports render success (with the requested image
 * size) then show; a tap on the view reports a click. */
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;
import com.bytedance.msdk.api.TTDislikeCallback;

public class TTNativeAd extends StandInAd {
    private final AdSlot adSlot;
    private TTNativeExpressAdListener listener;
    private View expressView;

    TTNativeAd(Context context, String adUnitId, AdSlot adSlot) {
        super(context, adUnitId);
        this.adSlot = adSlot;
    }

    /** The stand-in shows no dislike dialog, so the callback is never told. */
    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        expressView = adView(v -> {
            if (listener != null) listener.onAdClick();
        });
        post(() -> {
            if (listener != null) listener.onRenderSuccess(adSlot.getImageWidth(), adSlot.getImageHeight());
        }, () -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public String getSource() {
        return "stand-in";
    }

    public int getAdImageMode() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public String getTitle() {
        return "AD";
    }

    public String getPackageName() {
        return "";
    }
}
