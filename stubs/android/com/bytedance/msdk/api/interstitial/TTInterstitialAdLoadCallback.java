/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told how an interstitial
 * load ended. */
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoadFail(AdError adError);

    void onInterstitialLoad();
}
