package com.tf.miraclebox.adc

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.TTRewardAd

/**
 * Rewarded (and full-screen) video callbacks. The engine calls the long forms; ADConfig passes
 * them on to the short forms that screens override.
 */
interface IAdRewardVideoListener : IAdListener {
    fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {}

    fun onCSJRewardVideoAdLoad(adType: Int, adPlatCode: String, ad: TTRewardAd?, isShow: Boolean) {}

    fun onCSJRewardVAdClose() {}

    fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {}

    fun onRewardedAdShow() {}

    fun onAdVideoBarClick() {}

    fun onSkippedVideo() {}

    fun onVideoComplete() {}

    fun onFullVideoAdShowFail(adError: AdError) {}
}
