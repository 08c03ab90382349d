/* Stand-in for the Ocean Engine AppLog SDK (vendor SDK, not served by any registry): event reports are
 * accepted and dropped. */
package com.bytedance.applog;

public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventRegister(String method, boolean success) {
    }
}
