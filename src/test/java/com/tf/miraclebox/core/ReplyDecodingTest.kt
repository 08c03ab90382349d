/*
 * Calls the app's API against the local server through RetrofitManagerUtil and loadResultJD. A
 * success reply's data must arrive already decrypted in the success callback. A refusal must
 * arrive in the failure callback with its code and message, and must post a LoginEvent. Each test
 * gets its own server from setUp, and tearDown stops it.
 */
package com.tf.miraclebox.core

import backend.BackendServer
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.entity.api.CommonApi
import com.tf.miraclebox.entity.common.AppConfig
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.utils.CommonInfo
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Replies are decrypted on the way to the callback; refusals reach onFail. */
@RunWith(RobolectricTestRunner::class)
class ReplyDecodingTest {
    private lateinit var server: BackendServer
    /**
     * A getter, so each use builds the service from RetrofitManagerUtil after setUp has pointed it
     * at this test's server.
     */
    private val api get() = RetrofitManagerUtil.getInstance(CommonApi::class.java)

    @Before
    fun setUp() {
        server = TestBackend.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun decryptedDataReachesTheCallback() {
        var config: AppConfig? = null
        // Arguments in order: a disposable, null, the success callback, a callback that does
        // nothing, and a failure callback that does nothing.
        api.videoConfig("ua", "", "").loadResultJD(CompositeDisposable(), null, { config = it }, {}, {})
        TestBackend.waitFor { config != null }
        // The decoded config must list exactly these four menu names, in this order.
        assertEquals(listOf("盲盒", "仓库", "商城", "我的"), config!!.menuEntityList.map { it.menuName })
    }

    /**
     * Counts LoginEvent posts so the test can require exactly one.
     */
    class LoginEvents {
        var count = 0

        @Subscribe
        fun on(event: CommonEvent.LoginEvent) {
            count++
        }
    }

    @Test
    fun refusalReachesOnFailAndUnknownTokenAsksForLogin() {
        val events = LoginEvents()
        EventBus.getDefault().register(events)
        // This token does not exist on the server, so the user-info call is refused.
        CommonInfo.saveUserToken("no-such-token")
        var failed: JsonData<User>? = null
        var user: User? = null
        api.userInfo().loadResultJD(CompositeDisposable(), null, { user = it }, {}, { failed = it; false })
        TestBackend.waitFor { failed != null }
        // The refusal arrives as code 401 with the server's message.
        assertEquals(401, failed!!.code)
        assertEquals("请先登录", failed!!.message)
        assertNull(user)
        // The success callback stayed unused, and exactly one LoginEvent was posted for the
        // unknown token.
        assertEquals(1, events.count)
        EventBus.getDefault().unregister(events)
    }
}
