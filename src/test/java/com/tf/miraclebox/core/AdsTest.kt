/*
 * Exercises three ad paths against the local server: rewarded-video callbacks, the timed
 * interstitial screen, and the reward-coins dialog. Each test saves the server's config first,
 * because the ad code reads it. Each test also drives the main looper with runUntil until the
 * expected callback, dialog or finish appears.
 */
package com.tf.miraclebox.core

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.dialog.XiaPiRewardDialog
import com.tf.miraclebox.ui.activity.ADOverTimeDActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Ad engine, timed interstitial screen, reward-coins dialog, over the ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun rewardedAdReportsShownVerifiedClosedToTheScreen() {
        val server = TestBackend.start()
        saveConfig(server)
        // A plain Activity is enough to host the ad.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = ArrayList<String>()
        val screen = object : IAdRewardVideoListener {
            override fun onRewardedAdShow() { heard += "shown" }
            override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
                heard += "verified $rewardVerify $rewardAmount $rewardName"
            }
            override fun onCSJRewardVAdClose() { heard += "closed" }
        }
        // The listener must be registered before showRewardAD, because the ad engine reports to
        // whichever listener is set.
        App.getADConfigInstance().setIAdRewardVideoListener(screen, 100001, 10001)
        App.getADConfigInstance().showRewardAD(activity)
        runUntil { "closed" in heard }
        // Checks the order of callbacks, and the verify callback's amount and reward name, as one
        // list.
        assertEquals(listOf("shown", "verified true 1.0 数量", "closed"), heard)
        server.stop()
    }

    @Test
    fun interstitialScreenClosesWithItsAd() {
        val server = TestBackend.start()
        saveConfig(server)
        val screen = Robolectric.buildActivity(ADOverTimeDActivity::class.java).setup().get()
        // The screen shows its ad as a dialog. Dismissing that dialog stands for closing the ad,
        // after which the screen must finish.
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        runUntil { screen.isFinishing }
        server.stop()
    }

    @Test
    fun rewardDialogShowsCoinsAndConfirms() {
        val server = TestBackend.start()
        saveConfig(server)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var confirmed = false
        val dialog = XiaPiRewardDialog(activity)
        // Sets the confirm text, an empty second text, 50 coins, a confirm callback and a second
        // callback that does nothing.
        dialog.setData(activity, "开心收下", "", 50, { confirmed = true }, {})
        dialog.show()
        val root = dialog.window!!.decorView
        // The coin count is shown with a leading plus, so 50 becomes "+50".
        assertEquals("+50", root.findViewById<TextView>(R.id.xiapi_reward_num).text)
        // The close button becomes visible only later, so the clock has to run before it can be
        // checked.
        runUntil { root.findViewById<View>(R.id.dialog_active_less_close).visibility == View.VISIBLE }
        // The banner frame must hold a TextView whose text is "AD", the ad placed there.
        assertEquals("AD", root.findViewById<FrameLayout>(R.id.dialog_active_less_banner).find<TextView>()!!.text)
        root.findViewById<View>(R.id.dialog_active_less_confirm).performClick()
        assertEquals(true, confirmed)
        // Confirm must run its callback and also dismiss the dialog.
        assertFalse(dialog.isShowing)
        server.stop()
    }
}
