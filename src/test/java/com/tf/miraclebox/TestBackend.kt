package com.tf.miraclebox

import android.os.Looper
import backend.BackendServer
import com.blankj.utilcode.util.Utils
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.XMSGsonConverterFactory
import com.tf.miraclebox.presenter.CommonInterceptor
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in and points the app's network at it, as the splash does. */
object TestBackend {

    fun start(): BackendServer {
        val server = BackendServer.start(0)
        RetrofitManagerUtil.setBaseUrl(server.baseUrl())
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(Utils.getApp()))
            .addConverterFactory(XMSGsonConverterFactory.create())
        return server
    }

    /** Runs the main looper until [done] holds: replies arrive on io threads and are delivered there. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
