/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told what a rendered
 * (express) native ad does. */
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(float width, float height);
}
