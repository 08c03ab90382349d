/* Stand-in for the libkeepalive keep-alive library (vendor SDK, not served by any registry): start is accepted and
 * does nothing; getProcessName gives the current process's name. */
package com.yzytmac.libkeepalive;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public final class KeepAliveEngine {
    private KeepAliveEngine() {
    }

    public static void start(Application application) {
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return info.processName;
        }
        return null;
    }
}
