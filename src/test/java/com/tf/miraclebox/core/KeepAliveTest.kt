package com.tf.miraclebox.core

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.services.AppKeepingService
import com.tf.miraclebox.services.TimeDownService
import com.tf.miraclebox.ui.activity.AppKeepingActivity
import com.tf.miraclebox.ui.activity.SplashActivity
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.wxapi.WXEntryActivity
import cn.sharesdk.wechat.utils.WXMediaMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** C1 start-up, C16 keep-alive service, C15 usage-timer service, C12 return page, C17 WeChat callback. */
@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appStartsTheForegroundKeepAliveService() {
        val started = shadowOf(app).nextStartedService
        assertEquals(AppKeepingService::class.java.name, started.component!!.className)
        assertEquals(false, CommonUtil.isOpenStorageFlagQX)
        val service = Robolectric.buildService(AppKeepingService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun usageTimerAnswersTheClientsMessage() {
        val binder = Robolectric.buildService(TimeDownService::class.java).create().get().onBind(Intent())
        var answer: Message? = null
        val client = Messenger(Handler(Looper.getMainLooper()) { answer = Message.obtain(it); true })
        val msg = Message.obtain(null, TimeDownService.LOGIN_OTHER_CLIENT_TOSERVICE)
        msg.obj = Bundle().apply { putString("timeKeepTitle", "cts") }
        msg.replyTo = client
        Messenger(binder).send(msg)
        runUntil { answer != null }
        assertEquals(TimeDownService.LOGIN_OTHER_SERVICE_TOCLIENT, answer!!.what)
        assertEquals("stc", (answer!!.obj as Bundle).getString("timeKeepTitle"))
    }

    @Test
    fun returnPageReportsAndReentersTheApp() {
        val server = TestBackend.start()
        CommonUtil.inAppFlag = true
        val page = Robolectric.buildActivity(AppKeepingActivity::class.java).setup().get()
        page.findViewById<android.view.View>(R.id.time_keeping_lq).performClick()
        runUntil { page.isFinishing }
        val splash = shadowOf(page).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertEquals(1, splash.getIntExtra("appIn", 0))
        server.stop()
    }

    @Test
    fun weChatMessageOpensTheApp() {
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onGetMessageFromWXReq(WXMediaMessage())
        assertEquals(ComponentName(app, SplashActivity::class.java), shadowOf(entry).nextStartedActivity.component)
    }
}
