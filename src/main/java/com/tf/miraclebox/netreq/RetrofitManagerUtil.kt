/*
 * Every getInstance call builds a new OkHttp client and Retrofit from the interceptors and
 * converter factories registered so far, so a registration affects only services created after it.
 */
package com.tf.miraclebox.netreq

import com.blankj.utilcode.util.Utils
import com.tf.miraclebox.R

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app's server. The base URL defaults to the base_url
 * setting; interceptors are kept one of each class, so adding one again replaces it.
 */
object RetrofitManagerUtil {

    @JvmField
    var mDebug = false

    fun getMDebug() = mDebug

    private var baseUrl: String? = null
    /**
     * Entries are keyed by class. Adding A, then B, then a new A leaves the order A, B with the
     * new A, because putting an existing key again keeps its place in a LinkedHashMap.
     */
    private val interceptors = LinkedHashMap<Class<*>, Interceptor>()
    private val converterFactories = LinkedHashMap<Class<*>, Converter.Factory>()

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun addInterceptor(interceptor: Interceptor): RetrofitManagerUtil {
        interceptors[interceptor.javaClass] = interceptor
        return this
    }

    fun addConverterFactory(factory: Converter.Factory): RetrofitManagerUtil {
        converterFactories[factory.javaClass] = factory
        return this
    }

    fun <T> getInstance(service: Class<T>): T =
        getInstance(service, baseUrl ?: Utils.getApp().getString(R.string.base_url))

    fun <T> getInstance(service: Class<T>, baseUrl: String): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        interceptors.values.forEach { client.addInterceptor(it) }
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // Retrofit tries converter factories in this order, after its built-in ones, and the first
        // that returns a converter for a type wins.
        converterFactories.values.forEach { builder.addConverterFactory(it) }
        return builder.build().create(service)
    }
}
