/*
 * Shows a long toast using the App singleton as the context instead of one passed in by the
 * caller.
 */
package com.tf.miraclebox.zhmoudle.utils;

import android.widget.Toast;

import com.tf.miraclebox.App;

public class ToastUtils {
    //无使用上下文对象的消息显示
    public static void showLong(String message) {
        Toast toast = Toast.makeText(App.Companion.getInstance(), message, Toast.LENGTH_LONG);
        toast.show();
    }

}
