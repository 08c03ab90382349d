/* Stand-in for the libkeepalive keep-alive library (vendor SDK, not served by any registry): the live-wallpaper
 * keep-alive; its wallpaper is never in use here, so isUsed answers false. */
package com.yzytmac.libkeepalive.wallpaper;

import android.app.Activity;

public final class WallpaperUtil {
    private WallpaperUtil() {
    }

    public static boolean isUsed(Activity activity) {
        return false;
    }
}
