/* Stand-in for the MobTech MobSDK (vendor SDK, not served by any registry): the privacy-consent report is
 * accepted and dropped. */
package com.mob;

public final class MobSDK {
    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
