package com.tf.miraclebox.presenter

import android.content.Context

import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common headers to every request: the app's user agent, the session token, the user id
 * and the device id (the OAID when known, else the MD5 of the Android id).
 */
class CommonInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceId = CommonUtil.mOAID.ifEmpty { CommonUtil.string2MD5(Utils.getDeviceId(context)) }
        val request = chain.request().newBuilder()
            .header("User-Agent", CommonInfo.userAgent())
            .header("token", CommonInfo.userToken())
            .header("userId", CommonInfo.userId())
            .header("deviceId", deviceId)
            .build()
        return chain.proceed(request)
    }
}
