/*
 * Follows the launch path from SplashActivity: the consent dialog on a fresh session, the hand-off
 * to MainActivity and its four bottom tabs, and the login gate on the last tab. It also covers the
 * splash ad on re-entry and on skip, and the app closing when consent is refused. Each test clears
 * the session first with freshSession. The second test presets the protocol flag and a token in
 * CommonInfo, so it handles no consent dialog.
 */
package com.tf.miraclebox.core

import android.Manifest
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.dialog.ProtocolDialog
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.ui.activity.SplashActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher's first run, consent, config, splash ad and the main screen's tabs and login gate. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The splash is built from the package manager's launcher intent; the re-entry case adds the
     * appIn extra to it.
     */
    private fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun firstRunConsentsAndEndsOnMainWithFourTabs() {
        freshSession()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        pauseFrames()
        val server = TestBackend.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        val consent = ShadowDialog.getLatestDialog() as ProtocolDialog
        consent.findViewById<TextView>(R.id.protocol_agree).performClick()

        var next: Intent? = null
        // Each call to nextStartedActivity removes the intent it returns, so the wait stops on the
        // first one and keeps it to build MainActivity.
        runUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<BottomTabLayout>(R.id.main_tabLayout)
        // Each tab is a LinearLayout whose second child is its title TextView; a change in the tab
        // layout breaks this cast chain.
        val titles = (0 until tabs.childCount).map { ((tabs.getChildAt(it) as LinearLayout).getChildAt(1) as TextView).text }
        assertEquals(listOf("盲盒", "仓库", "商城", "我的"), titles)

        // 我的 without a token: the login screen opens and the tab goes back to 盲盒
        tabs.getChildAt(3).performClick()
        assertEquals(LoginWXActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The switch back to the first tab happens after the click returns, so it is waited for
        // rather than asserted at once.
        runUntil { main.userFragment.isHidden }
        assertTrue(main.magicBoxMenuFragment.isAdded && !main.magicBoxMenuFragment.isHidden)
        server.stop()
    }

    @Test
    fun splashAdCountsDownSkipEntersAndReEntryOnlyFinishes() {
        freshSession()
        pauseFrames()
        val server = TestBackend.start()
        CommonInfo.saveProtocolFlag(true)
        CommonInfo.saveUserToken("t")
        // re-entry: the splash ad shows and counts down, then the splash only finishes
        val again = Robolectric.buildActivity(SplashActivity::class.java, launcher().putExtra("appIn", 1)).setup().get()
        val container = again.findViewById<android.widget.FrameLayout>(R.id.splash_container)
        runUntil { container.childCount > 0 }
        // The first child added to the container is expected to be a TextView reading AD.
        assertEquals("AD", (container.getChildAt(0) as TextView).text)
        runUntil { again.isFinishing }
        // With appIn set to 1, the splash finishes without starting any activity.
        assertNull(shadowOf(again).nextStartedActivity)
        // a first entry skipped by the user opens the main screen
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        // Without appIn, a tap on skip leads on to MainActivity.
        splash.findViewById<android.view.View>(R.id.splash_skip_layout).performClick()
        runUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        server.stop()
    }

    @Test
    fun refusingConsentClosesTheApp() {
        freshSession()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        (ShadowDialog.getLatestDialog() as ProtocolDialog).findViewById<TextView>(R.id.protocol_disagree).performClick()
        // Refusing consent finishes the splash and starts nothing; no server is started for this
        // test.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
