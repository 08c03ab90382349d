package com.live.appbase.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * The base module's copy of the in-app flag (the app's own is com.tf.miraclebox.utils.CommonInfo).
 */
public class CommonInfo {
    public static void saveInApp(boolean cont) {
        SPUtils.getInstance().put("inApp", cont);
    }
}
