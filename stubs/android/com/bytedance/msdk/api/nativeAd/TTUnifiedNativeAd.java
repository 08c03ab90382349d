/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): a native ad loader. It
 * loads at once as many native ads as the request asks for (at least one). */
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd extends StandInAd {
    private final List<TTNativeAd> ads = new ArrayList<>();

    public TTUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        List<TTNativeAd> loaded = new ArrayList<>();
        for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) loaded.add(new TTNativeAd(context, getAdNetworkRitId(), adSlot));
        ads.addAll(loaded);
        post(() -> callback.onAdLoaded(loaded));
    }

    @Override
    public void destroy() {
        super.destroy();
        for (TTNativeAd ad : ads) ad.destroy();
    }
}
