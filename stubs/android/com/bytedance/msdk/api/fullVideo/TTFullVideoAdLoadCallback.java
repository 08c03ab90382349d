/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told how a full-screen
 * video load ended. */
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError adError);

    void onFullVideoAdLoad();

    void onFullVideoCached();
}
