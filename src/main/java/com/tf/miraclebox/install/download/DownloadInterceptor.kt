/*
 * Wraps each response body in DownloadResponseBody, so reading the download reports progress to
 * the listener.
 */
package com.tf.miraclebox.install.download

import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor(var progressListener: FileProgressListener) : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder().body(DownloadResponseBody(originalResponse.body()!!, progressListener)).build()
    }
}
