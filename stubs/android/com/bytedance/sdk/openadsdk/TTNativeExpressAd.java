/* Stand-in for the Pangle open ad SDK (vendor SDK, not served by any registry): an express ad (the app only
 * holds and destroys one). */
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    void destroy();
}
