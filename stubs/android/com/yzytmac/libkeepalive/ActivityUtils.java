/* Stand-in for the libkeepalive keep-alive library (vendor SDK, not served by any registry): the keep-alive activity
 * hook; accepted and does nothing. */
package com.yzytmac.libkeepalive;

import android.content.Intent;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void onActivityCreate(Intent intent) {
    }
}
