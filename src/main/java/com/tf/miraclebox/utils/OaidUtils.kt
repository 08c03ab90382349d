/*
 * Resolves a device identifier for the app, preferring an OAID and falling back to AndroidID,
 * UniqueID or a client ID from the DeviceID library. getOAID first reads the "oaid" key from
 * SPUtils. On a miss it asks DeviceID.getOAID. If that fails, it tries getIDFA and then getIMEI,
 * and writes whichever non-empty value wins back under the same key. getIMEI and getIDFA share the
 * same API 29 split and fallback chain, and each call overwrites its own private field, so the
 * fields hold only the latest lookup.
 */
package com.tf.miraclebox.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter

object OaidUtils {
    var TAG = "OaidUtils"
    private var IMEI: String = ""
    private var OAID: String = ""
    private var IDFA: String = ""
    fun getIMEI(context: Context): String {
        // From API 29 on, this branch uses AndroidID alone with no fallback, so an empty AndroidID
        // is returned as is.
        if (Build.VERSION.SDK_INT >= 29) {
            IMEI = DeviceID.getAndroidID(context)
            return IMEI
        } else {
            IMEI = DeviceID.getUniqueID(context)
            Log.i(TAG, "getHeads: IMEI < 10" + IMEI)
            if (TextUtils.isEmpty(IMEI)) {
                IMEI = DeviceID.getAndroidID(context)
                Log.i(TAG, "getHeads: IMEI getAndroidID" + IDFA)
                if (!TextUtils.isEmpty(IMEI)) return IMEI
            }
            // Reached only when UniqueID and AndroidID were both empty; the client ID is returned
            // without an emptiness check.
            if (TextUtils.isEmpty(IMEI)) {
                IMEI = DeviceID.getClientId()
                Log.i(TAG, "getHeads: IMEI getClientId" + IDFA)
                return IMEI
            }
        }
        // Reached only below API 29 when UniqueID or AndroidID was non-empty. getIDFA repeats the lookup and
        // also overwrites IDFA.
        return getIDFA(context)
    }

    /**
     * The result comes back only through iGetter, never as a return value.
     */
    fun getOAID(context: Context, iGetter: IGetter) {
        val oaid = SPUtils.getInstance().getString("oaid", "");
        // Any non-empty cached string counts as the OAID, even one stored from a fallback ID, so
        // once a fallback is saved DeviceID.getOAID is not called again.
        if (oaid.length > 0) {
            iGetter.onOAIDGetComplete(oaid)
        } else {
            DeviceID.getOAID(context, object : IGetter {

                override fun onOAIDGetError(error: Exception) {
                    Log.i(TAG, "getHeads:  OAID 获取失败" + error.toString())
                    // The fallback order is getIDFA, then getIMEI; only when both come back empty
                    // is the original exception passed on.
                    var idfa = getIDFA(context)
                    if (idfa.length > 0) {
                        SPUtils.getInstance().put("oaid", idfa);
                        iGetter.onOAIDGetComplete(idfa)
                    } else {
                        var imei = getIMEI(context)
                        if (imei.length > 0) {
                            // Here the callback fires before the value is cached, the reverse of
                            // the IDFA branch above.
                            iGetter.onOAIDGetComplete(imei)
                            SPUtils.getInstance().put("oaid", imei);

                        } else {
                            iGetter.onOAIDGetError(error)
                        }
                    }
                }

                override fun onOAIDGetComplete(result: String) {
                    Log.i(TAG, "getHeads:  OAID 获取成功" + OAID)
                    // The result is cached even when it is empty; an empty value then fails the
                    // length check, so the next call does a fresh lookup.
                    SPUtils.getInstance().put("oaid", result);
                    iGetter.onOAIDGetComplete(result)
                }

            })


        }


    }

    /**
     * 获取设备标识：Android 10 及以上取 AndroidID，否则取 UniqueID，为空时改取 AndroidID
     */
    fun getIDFA(context: Context): String {
        if (Build.VERSION.SDK_INT >= 29) {
            IDFA = DeviceID.getAndroidID(context)
            Log.i(TAG, "getHeads: IDFA >= 10" + IDFA)
        } else {

            // Below API 29: a non-empty UniqueID is returned at the end; an empty one leads to
            // AndroidID; if both are empty, getClientId is used.
            IDFA = DeviceID.getUniqueID(context)
            Log.i(TAG, "getHeads: IDFA < 10" + IDFA)
            if (TextUtils.isEmpty(IDFA)) {
                IDFA = DeviceID.getAndroidID(context)
                Log.i(TAG, "getHeads: IDFA getAndroidID" + IDFA)
                if (!TextUtils.isEmpty(IDFA)) return IDFA
            }
            if (TextUtils.isEmpty(IDFA)) {
                IDFA = DeviceID.getClientId()
                Log.i(TAG, "getHeads: IDFA getClientId" + IDFA)
                return IDFA
            }

        }
        return IDFA
    }

}
