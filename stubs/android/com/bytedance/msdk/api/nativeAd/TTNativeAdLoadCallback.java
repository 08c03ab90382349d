/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told how a native ad load
 * ended. */
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
