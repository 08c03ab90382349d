/*
 * Checks services and screens involved in start-up and keep-alive. These include the foreground
 * service the application starts, the usage-timer events after MainActivity binds the timer, the
 * return page's two exits, and the WeChat entry activity. Events are caught by small EventBus
 * subscribers, which each test unregisters itself.
 */
package com.tf.miraclebox.core

import android.content.ComponentName
import android.content.Intent
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.services.AppKeepingService
import com.tf.miraclebox.services.TimeDownService
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.ui.activity.AppKeepingActivity
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.ui.activity.SplashActivity
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.wxapi.WXEntryActivity
import cn.sharesdk.wechat.utils.WXMediaMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start-up, keep-alive service, usage-timer service, return page, WeChat callback. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appStartsTheForegroundKeepAliveService() {
        // The application has already started this service before the test body runs.
        // nextStartedService removes it from the queue.
        val started = shadowOf(app).nextStartedService
        assertEquals(AppKeepingService::class.java.name, started.component!!.className)
        assertEquals(false, CommonUtil.isOpenStorageFlagQX)
        // The service is created with the very intent the app used, then given start command flags
        // 0 and start id 1.
        val service = Robolectric.buildService(AppKeepingService::class.java, started).create().startCommand(0, 1).get()
        // The service must have posted a notification when it went to the foreground.
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    /**
     * Records the type of each AppTimeReportEvent posted on the default EventBus, in arrival
     * order.
     */
    class TimeReports {
        val types = ArrayList<Int>()

        @Subscribe
        fun on(event: CommonEvent.AppTimeReportEvent) {
            types.add(event.type)
        }
    }

    @Test
    fun mainScreenBindsTheUsageTimerWhichAnswers() {
        val server = TestBackend.start()
        saveConfig(server)
        // MainActivity's setup() would never go idle while its endless animation runs, so frames
        // are paused first.
        pauseFrames()
        val reports = TimeReports()
        EventBus.getDefault().register(reports)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits for a report of type 1, which arrives once the timer service bound in
        // TestBackend.start answers.
        runUntil { 1 in reports.types }
        EventBus.getDefault().unregister(reports)
        server.stop()
    }

    @Test
    fun returnPageReportsAndReentersTheApp() {
        val server = TestBackend.start()
        // With inAppFlag set, the page's button re-enters the app through SplashActivity.
        CommonUtil.inAppFlag = true
        val page = Robolectric.buildActivity(AppKeepingActivity::class.java).setup().get()
        page.findViewById<android.view.View>(R.id.time_keeping_lq).performClick()
        runUntil { page.isFinishing }
        val splash = shadowOf(page).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // appIn is 1 on this path; a missing extra reads as 0 and would fail the check.
        assertEquals(1, splash.getIntExtra("appIn", 0))
        server.stop()
    }

    @Test
    fun returnPageReportsPointOneAndLeavesByItself() {
        val server = TestBackend.start()
        val page = Robolectric.buildActivity(AppKeepingActivity::class.java).setup().get()
        // in-animation ends -> point 1 reported -> after its delay the out-animation ends the page
        runUntil { page.isFinishing }
        // Leaving by itself starts no other activity.
        assertNull(shadowOf(page).nextStartedActivity)
        server.stop()
    }

    @Test
    fun weChatMessageOpensTheApp() {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // An empty WXMediaMessage is enough to make the entry activity open the splash.
        entry.onGetMessageFromWXReq(WXMediaMessage())
        assertEquals(ComponentName(app, SplashActivity::class.java), shadowOf(entry).nextStartedActivity.component)
    }
}
