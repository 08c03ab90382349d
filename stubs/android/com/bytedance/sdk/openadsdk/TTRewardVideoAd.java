/* Stand-in for the Pangle open ad SDK (vendor SDK, not served by any registry): a rewarded video (only
 * declared by the app). */
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
