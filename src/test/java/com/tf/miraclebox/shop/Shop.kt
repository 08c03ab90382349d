package com.tf.miraclebox.shop

import android.app.Activity
import android.view.View
import backend.BackendServer
import backend.User
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.BottomTabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The shop tests' start: the stand-in, the config the splash saves, a signed-in user (or none). */
object Shop {
    lateinit var server: BackendServer
    var user: User? = null

    fun start(login: Boolean = true): BackendServer {
        // MainActivity's box tab runs an endless animation: frames come only as the clock moves
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        server = TestBackend.start()
        CommonInfo.saveCommonCont(server.store.config.toString())
        CommonInfo.saveProtocolFlag(true)
        user = if (login) server.store.newUser("shop-test", "小明", "") else null
        CommonInfo.saveUserToken("") // CommonInfo and SPUtils outlive a test
        CommonInfo.saveUserCont("")
        com.tf.miraclebox.zhmoudle.utils.AppDatas.celarDefultAddres()
        user?.let {
            CommonInfo.saveUserToken(server.store.login(it))
            CommonInfo.saveUserId("${it.id}")
            CommonInfo.saveUserCont(com.google.gson.Gson().toJson(it))
        }
        return server
    }

    /** MainActivity with the tab of that title selected. */
    fun main(tab: String): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val titles = listOf("盲盒", "仓库", "商城", "我的")
        main.findViewById<BottomTabLayout>(R.id.main_tabLayout).getChildAt(titles.indexOf(tab)).performClick()
        until { true }
        return main
    }

    /** The next screen started (system permission requests, which have no component, skipped). */
    fun next(): android.content.Intent? {
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
            if (next.component != null) return next
        }
    }

    fun <T : Activity> launch(intent: android.content.Intent, cls: Class<T>): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun click(v: View) = v.performClick().also { until { true } }
}

/** Lets the app's clock run (20 ms steps) until [done] holds; replies arrive meanwhile. */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    do {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(5)
        org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end)
    } while (!done())
}

/** The shop page's list of goods (the first category), once loaded. */
fun shopList(main: MainActivity): androidx.recyclerview.widget.RecyclerView {
    val mall = main.supportFragmentManager.fragments.first { it is com.tf.miraclebox.zhmoudle.fragment.shopping.ShoppingMallFragment }
    lateinit var rv: androidx.recyclerview.widget.RecyclerView
    until {
        val f = mall.childFragmentManager.fragments.firstOrNull()?.view
        f?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyerview)?.also { rv = it }?.adapter?.itemCount ?: 0 > 0
    }
    return rv
}

/** Lays the list out, so that its rows have views. */
fun layOut(rv: androidx.recyclerview.widget.RecyclerView) = rv.apply {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 6000)
}

/** Taps the row at pos, laying the list out first. */
fun tapRow(rv: androidx.recyclerview.widget.RecyclerView, pos: Int) {
    Shop.click(layOut(rv).findViewHolderForAdapterPosition(pos)!!.itemView)
}

/** An address saved through the app's ShoppingApi, as the address screen saves it. */
fun saveAddress(name: String, mobile: String = "13800000000"): com.tf.miraclebox.entity.shopbeandata.AddresBean {
    val body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
        "{\"userName\":\"$name\",\"mobile\":\"$mobile\",\"address\":\"北京市海淀区\"}")
    return com.tf.miraclebox.netreq.RetrofitManagerUtil.getInstance(com.tf.miraclebox.zhmoudle.net.ShoppingApi::class.java)
        .saveAddress(body).blockingFirst().data!!
}

/** The first fragment of that class under the activity, searched through child fragments. */
fun <T : androidx.fragment.app.Fragment> fragment(a: androidx.fragment.app.FragmentActivity, cls: Class<T>, ok: (T) -> Boolean = { true }): T {
    fun walk(fm: androidx.fragment.app.FragmentManager): T? = fm.fragments.firstNotNullOfOrNull {
        if (cls.isInstance(it) && ok(cls.cast(it)!!)) cls.cast(it) else walk(it.childFragmentManager)
    }
    lateinit var f: T
    until { walk(a.supportFragmentManager)?.also { f = it }?.view != null }
    return f
}

/** The latest dialog shown, of that class. */
fun <T : android.app.Dialog> dialog(cls: Class<T>): T {
    until { cls.isInstance(org.robolectric.shadows.ShadowDialog.getLatestDialog()) }
    return cls.cast(org.robolectric.shadows.ShadowDialog.getLatestDialog())!!
}

/** The next activity started, of that class. */
fun started(cls: Class<*>): android.content.Intent {
    var i: android.content.Intent? = null
    until { Shop.next()?.also { i = it }?.component?.className == cls.name }
    return i!!
}

val shopApi get() = com.tf.miraclebox.netreq.RetrofitManagerUtil.getInstance(com.tf.miraclebox.zhmoudle.net.ShoppingApi::class.java)
