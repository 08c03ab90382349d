package com.tf.miraclebox.lottery

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.LotteryRoutes
import backend.User
import com.google.gson.Gson
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The stand-in with a signed-in user and the app config saved, as after the splash. */
class LotteryFixture {
    val server: BackendServer = TestBackend.start()
    val user: User = server.store.newUser("lottery-" + System.nanoTime(), "抽奖用户", "")
    val state: LotteryRoutes.State get() = server.store.area(LotteryRoutes.State::class.java)

    init {
        // Frames wait for the clock (the stage dialogs animate without end; unpaused, idling would never finish)
        ShadowChoreographer.setPaused(true)
        LotteryApiPresenter.baseUrl = server.baseUrl()
        CommonInfo.saveUserToken(server.store.login(user))
        CommonInfo.saveUserId("" + user.id)
        CommonInfo.saveCommonCont(server.store.config.toString())
        CommonInfo.saveUserCont(Gson().toJson(user))
    }

    /** Lets the clock run (20 ms a step) until [done] holds: replies, timers and frames arrive meanwhile. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) = TestBackend.runUntil(timeoutMs, done = done)

    fun goodsJson(id: Long): String = Gson().toJson(state.goods.first { it.get("id").asLong == id })

    /** Adds the fragment to a plain FragmentActivity, as a host screen would. */
    fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** My codes for a goods in the open period, as if earned by watching ads. */
    fun join(goodsId: Long, vararg codes: String) {
        state.entries["${user.id}:$goodsId:${state.currentNo}"] = arrayListOf(*codes)
    }

    /** Runs the open period's draw now. */
    fun drawNow() {
        state.drawAt = System.currentTimeMillis() - 1
        state.drawDue(System.currentTimeMillis())
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogTexts(): List<String> = dialog()?.let { texts(it.window!!.decorView) } ?: emptyList()
}
