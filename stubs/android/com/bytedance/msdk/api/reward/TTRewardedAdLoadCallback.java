/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told how a rewarded video
 * load ended. */
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoAdLoad();

    void onRewardVideoCached();
}
