/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told how a banner load
 * ended. */
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
