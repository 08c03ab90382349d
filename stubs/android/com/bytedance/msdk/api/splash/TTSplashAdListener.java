/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told what a shown splash
 * ad does. */
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdSkip();

    void onAdDismiss();
}
