package com.tf.miraclebox.oldtabs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.User
import com.google.gson.Gson
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.utils.CommonInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The old tabs' tests: the stand-in, the saved config, a signed-in user; a plain host for a tab. */
object OldTabs {
    lateinit var server: BackendServer
    lateinit var user: User

    fun start(activity: Int = 0): BackendServer {
        server = TestBackend.start()
        server.store.config.addProperty("cashHidder", 0)
        CommonInfo.saveCommonCont(server.store.config.toString())
        user = server.store.newUser("old-tabs", "小红", "").also { it.totalActivite = activity }
        CommonInfo.saveUserToken(server.store.login(user))
        CommonInfo.saveUserId("${user.id}")
        CommonInfo.saveUserCont(Gson().toJson(user))
        return server
    }

    /** Adds the fragment to a plain FragmentActivity, as a host would. */
    fun <F : Fragment> host(fragment: F): F {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /** Waits for done, letting the replies in and the main looper's clock run (delayed posts too). */
    fun until(done: () -> Boolean) = TestBackend.waitFor(20_000) {
        done() || false.also { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    fun idle(ms: Long = 300) {
        TestBackend.waitFor { true }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        TestBackend.waitFor { true }
    }

    /** The first TextView under root whose text starts with text. */
    fun find(root: View, text: String): TextView? = when {
        root is TextView && root.text.startsWith(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    fun tap(root: View, text: String) = find(root, text)!!.performClick().also { idle(1500) }

    /** The showing dialog holding that text. */
    fun dialog(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && find(it.window!!.decorView, text) != null }

    fun dialogHas(text: String) = dialog(text) != null

    fun tapDialog(text: String) {
        until { dialogHas(text) }
        tap(dialog(text)!!.window!!.decorView, text)
    }

    fun started(cls: Class<*>): Intent {
        var found: Intent? = null
        until {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }?.also { found = it } != null
        }
        return found!!
    }
}
