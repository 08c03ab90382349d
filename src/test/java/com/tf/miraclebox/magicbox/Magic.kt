package com.tf.miraclebox.magicbox

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.SurfaceView
import android.view.View
import backend.BackendServer
import backend.User
import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.magicbox.api.MagicBoxApi
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.utils.CommonInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The magic box tests' start: the stand-in, the config the splash saves, a signed-in user with coins. */
object Magic {
    lateinit var server: BackendServer
    lateinit var user: User

    fun start(coins: Int = 100000, login: Boolean = true, welcomed: Boolean = true): BackendServer {
        // The home tab runs an AnimationSet with an endless child, which an auto-advancing Choreographer
        // never lets idle() finish: frames come only as the clock is moved (idle/waitFor below).
        ShadowChoreographer.setPaused(true)
        if (::server.isInitialized) server.stop() // the previous test's
        server = TestBackend.start()
        server.store.config.addProperty("isOpenProphet", 1)
        server.store.config.addProperty("isOpenPropherList", 1)
        CommonInfo.saveCommonCont(server.store.config.toString())
        CommonInfo.saveProtocolFlag(true)
        CommonInfo.saveMagicGuideNum(4)
        CommonInfo.saveAppWelcome(if (welcomed) "welcome" else "") // the store outlives a test
        user = server.store.newUser("magic-test", "小明", "").also { it.totalCoins = coins }
        if (login) {
            CommonInfo.saveUserToken(server.store.login(user))
            CommonInfo.saveUserId("${user.id}")
            CommonInfo.saveUserCont(Gson().toJson(user))
        }
        // sounds and videos: the host plays each for 300 ms
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(300, 0) }
        return server
    }

    /** The box as the app passes it on ("goodsInfoJson"), fetched through the app's own API. */
    fun box(id: Long, discount: Boolean = false): String {
        val box = RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .getSingleGoods(mapOf("magicBoxId" to id)).blockingFirst().data!!
        box.isDiscountsFlag = discount
        return Gson().toJson(box)
    }

    /** Opens boxes through the app's own API as the signed-in user (or [token]'s user). */
    fun buy(box: Long, n: Int, guess: String = "", token: String = CommonInfo.userToken()): MagicBoxGoodsInfo {
        val mine = CommonInfo.userToken()
        CommonInfo.saveUserToken(token)
        return RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .magicBoxBuy(mapOf("magicBoxId" to box, "payNum" to n, "guessGoodsId" to guess)).blockingFirst().data!!
            .also { CommonInfo.saveUserToken(mine) }
    }

    const val ALL = "1001,1002,1003,1004,1005,1006" // every prize of box 1: a prophecy that always hits

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    fun <T : Activity> launch(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, "$v") }
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** A rotation: the activity is made anew from its saved state; frames run meanwhile, so its window attaches. */
    fun rotate(a: Activity) {
        ShadowChoreographer.setPaused(false)
        a.recreate()
        idle()
        ShadowChoreographer.setPaused(true)
    }

    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The next started activity of that class (skipping others), waiting for it. */
    fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        waitFor { generateSequence { next() }.firstOrNull { it.component?.className == cls.name }?.also { found = it } != null }
        return found!!
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun click(v: View) = v.performClick().also { idle() }

    fun idle(ms: Long = 300) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /** Moves the app's clock on in frames while replies arrive, until [done] holds. */
    fun waitFor(done: () -> Boolean) = TestBackend.runUntil(done = done)

    /** The open animation: taps the box, lets the video surface appear and the video play to its end. */
    fun playOpen(dialog: Dialog) {
        click(dialog.findViewById(R.id.magic_buy_anime_bg_layout))
        surface(dialog)
    }

    fun surface(dialog: Dialog) {
        val surface = dialog.findViewById<SurfaceView>(R.id.magic_buy_anime_video)
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        idle(1000)
    }
}
