/* Stand-in for the Pangle open ad SDK (vendor SDK, not served by any registry): the ad manager (only fetched
 * by the app, never used). */
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
}
