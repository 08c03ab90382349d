package com.live.appbase.utils;

/**
 * The base module's copy of the time-report flag (the app's own is com.tf.miraclebox.utils.CommonUtil).
 */
public class CommonUtil {
    public static boolean isSendTimeDAppFlag = true;

    public static void setSendTimeDAppFlag(boolean flag) {
        isSendTimeDAppFlag = flag;
    }
}
