/* Stand-in for the Kwai attribution (Turbo) SDK (vendor SDK, not served by any registry): the SDK entry; calls are
 * accepted and do nothing (no OAID is reported). */
package com.kwai.monitor.log;

import android.content.Context;

public final class TurboAgent {
    private TurboAgent() {
    }

    public static void init(TurboConfig config) {
    }

    public static void registerOAIDListener(Context context, OAIDListener listener) {
    }
}
