/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): told when the SDK's config
 * has loaded. */
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
