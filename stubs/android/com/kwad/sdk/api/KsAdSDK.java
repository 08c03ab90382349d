/* Stand-in for the Kuaishou ad SDK (vendor SDK, not served by any registry): the SDK entry; init is
 * accepted and does nothing. */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
    }
}
