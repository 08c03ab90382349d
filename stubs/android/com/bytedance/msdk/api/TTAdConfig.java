/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): the SDK settings; accepted
 * and not used. */
package com.bytedance.msdk.api;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder usePangleTextureView(boolean use) {
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder openDebugLog(boolean open) {
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder needPangleClearTaskReset() {
            return this;
        }

        /**
         * Every setting, the app ID included, is dropped here; the public SDK keeps the app ID in
         * its config for initialization.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
