/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): a rewarded video. It loads
 * and caches at once (then isReady); shown, it reports show, video complete, reward verified (with the
 * request's reward) and closed, in that order, and is used up. */
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

public class TTRewardAd extends StandInAd {
    private AdSlot adSlot;

    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        this.adSlot = adSlot;
        post(callback::onRewardVideoAdLoad, () -> {
            ready = true;
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        ready = false;
        RewardItem reward = new RewardItem(true, adSlot.getRewardAmount(), adSlot.getRewardName());
        post(listener::onRewardedAdShow, listener::onVideoComplete, () -> listener.onRewardVerify(reward),
                listener::onRewardedAdClosed);
    }
}
