package com.tf.miraclebox

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.XMSGsonConverterFactory
import com.tf.miraclebox.presenter.CommonInterceptor
import com.tf.miraclebox.services.TimeDownService
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the backend stand-in and points the app's network at it, as the splash does. */
object TestBackend {

    fun start(): BackendServer {
        // blankj's SPUtils keeps its SharedPreferences across tests: every test starts as a first run
        SPUtils.getInstance("TFMeHeCommon").clear()
        SPUtils.getInstance().clear()
        // and EventBus keeps the earlier tests' screens subscribed: start with a new default bus
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // the system's part of binding the usage-timer service: hand over the binder it returns
        val app = Utils.getApp()
        val timer = Intent(app, TimeDownService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            timer, timer.component, Robolectric.setupService(TimeDownService::class.java).onBind(timer),
        )
        val server = BackendServer.start(0)
        RetrofitManagerUtil.setBaseUrl(server.baseUrl())
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(app))
            .addConverterFactory(XMSGsonConverterFactory.create())
        return server
    }

    /** Lets the app's clock run on the main looper in [stepMs] steps until [done] holds; replies, timers and frames arrive meanwhile. */
    fun runUntil(timeoutMs: Long = 10_000, stepMs: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(5)
        }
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
