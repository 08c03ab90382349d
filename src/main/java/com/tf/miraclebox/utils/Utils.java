/*
 * Gathers static helpers the app calls from anywhere: toasts, dp and pixel conversions and screen
 * sizes, system bar visibility, device and install facts, clipboard and WeChat launch, and AES-CBC
 * encryption and decryption of Base64 text. The helpers keep no state of their own. Toasts take
 * the application from com.blankj's Utils.getApp rather than from a passed context.
 */
package com.tf.miraclebox.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's small helpers: toasts, sizes, system bars, device facts and the AES-CBC cipher of the
 * server's payloads.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * True when the device routes HTTP through a proxy: the app then stops talking to its server.
     */
    public static boolean isWifiProxy() {
        // A missing or empty http.proxyHost system property gives false.
        String host = System.getProperty("http.proxyHost");
        return !TextUtils.isEmpty(host);
    }

    /** The network time, as CommonUtil.getNetTime gives it. */
    public static long getNetTime() {
        // Delegates to the companion object of the Kotlin CommonUtil class.
        return CommonUtil.Companion.getNetTime();
    }

    public static void showToast(String message) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(com.blankj.utilcode.util.Utils.getApp(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(com.blankj.utilcode.util.Utils.getApp(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // This rounds the same way in reverse: 28 px at density 2.75 is 10.18, plus 0.5 casts to
        // 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPx(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        // getIdentifier returns 0 when the system dimen is not found, and the height is then 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideBottomUIMenu(Window window) {
        // These flags hide the navigation and status bars. IMMERSIVE_STICKY lets a swipe show the
        // bars briefly without clearing the flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showBottomUIMenu(Window window) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag that hideBottomUIMenu set.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes an empty string, so callers need no null check.
        return id == null ? "" : id;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Opens WeChat when it is installed.
     */
    public static void intentWXApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            // NEW_TASK allows the launch from a context that is not an activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Package names of the user's installed apps (system apps left out).
     */
    public static List<String> getAppInfos(Context context) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Only packages flagged FLAG_SYSTEM are dropped; a package with no applicationInfo is
            // kept.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    /**
     * AES/CBC/PKCS5Padding with the key's UTF-8 bytes as key and IV; Base64 text out.
     */
    public static String CBCEncrypt(String text, String key) {
        // Any failure, such as a key of the wrong length or a null text, returns an empty string
        // instead of throwing.
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike CBCEncrypt, this throws to the caller on bad Base64, a wrong key or bad padding.
     */
    public static String CBCDecrypt(String text, String key) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The same bytes serve as key and IV, and CBC requires a 16-byte IV, so the key's UTF-8
        // form must be exactly 16 bytes. For example, 16 ASCII characters work, but a Chinese
        // character counts as 3 bytes.
        cipher.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return cipher;
    }
}
