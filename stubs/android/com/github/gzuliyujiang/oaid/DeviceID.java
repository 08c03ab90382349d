// Stand-in for Android-OAID (not served by any registry): the Android id and a client id kept in preferences; no OAID provider exists here.
package com.github.gzuliyujiang.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceID {
    private static final String PREFS = "oaid_device_id";
    private static final String KEY_CLIENT_ID = "client_id";
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private DeviceID() {
    }

    /** Settings.Secure ANDROID_ID, or "" when there is none. */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        appContext = context.getApplicationContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Android id, or the client id when the device has no Android id. */
    public static String getUniqueID(Context context) {
        String id = getAndroidID(context);
        return id.isEmpty() ? getClientId() : id;
    }

    /** A UUID made on first use and kept in preferences; "" before any call has given a context. */
    public static String getClientId() {
        if (appContext == null) {
            return "";
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    /** No OAID provider (phone maker's service) is present, so this always reports an error. */
    public static void getOAID(Context context, IGetter getter) {
        appContext = context.getApplicationContext();
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
