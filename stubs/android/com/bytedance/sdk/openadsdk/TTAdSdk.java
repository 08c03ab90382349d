/* Stand-in for the Pangle open ad SDK (vendor SDK, not served by any registry): the SDK entry; hands out
 * the one ad manager. */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
