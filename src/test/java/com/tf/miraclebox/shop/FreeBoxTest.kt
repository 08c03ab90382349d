/*
 * Three tests walk the free-box flow, each starting with Shop.start and ending by stopping the
 * server. offerFromTheBoxTab taps the free entry on the box tab and expects the offer dialog's
 * commit to start the share screen. shareLeadsToTheFreeBox expects a share to show a success
 * dialog whose commit starts the opening screen and finishes the share screen.
 * openIntoCouponOncePerDay opens the box twice: the first time must yield the coupon and a link to
 * the box detail, and the second must be refused with the daily-limit toast.
 */
package com.tf.miraclebox.shop

import android.content.Intent
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.dialogs.MagicBoxBuyAnimeDialog
import com.tf.miraclebox.zhmoudle.activity.FreeShareActivity
import com.tf.miraclebox.zhmoudle.activity.FreeShareSuccessActivity
import com.tf.miraclebox.zhmoudle.dialog.FreeBoxDialog
import com.tf.miraclebox.zhmoudle.dialog.FreeBoxSuccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The free box offer, sharing for it, opening it into a coupon (once a day). */
@RunWith(RobolectricTestRunner::class)
class FreeBoxTest {
    @Test
    fun offerFromTheBoxTab() {
        Shop.start()
        val main = Shop.main("盲盒")
        // until runs its loop body before it checks the condition, so each call with true is a
        // single 20 ms step; fifty calls move the looper about one second, which lets the
        // free-count reply arrive before the entry is tapped.
        repeat(50) { until { true } } // the free times arrive
        Shop.click(main.findViewById(R.id.magic_home_free))
        Shop.click(dialog(FreeBoxDialog::class.java).findViewById(R.id.tv_commit))
        started(FreeShareActivity::class.java)
        Shop.server.stop()
    }

    @Test
    fun shareLeadsToTheFreeBox() {
        Shop.start()
        val a = Shop.launch(Intent(RuntimeEnvironment.getApplication(), FreeShareActivity::class.java), FreeShareActivity::class.java)
        Shop.click(a.findViewById(R.id.ll_share_wx))
        Shop.click(dialog(FreeBoxSuccessDialog::class.java).findViewById(R.id.tv_commit))
        // The started intent is rebuilt into a controller that the test holds, so that the
        // activity's lifecycle can be driven through destroy below.
        val free = Robolectric.buildActivity(FreeShareSuccessActivity::class.java, started(FreeShareSuccessActivity::class.java)).setup()
        assertTrue(a.isFinishing)
        // Back is tapped before the box is opened, and the next line then runs pause, stop and
        // destroy to cover an early exit through a full teardown.
        Shop.click(free.get().findViewById(R.id.iv_back)) // leaving before opening the box
        free.pause().stop().destroy()
        Shop.server.stop()
    }

    @Test
    fun openIntoCouponOncePerDay() {
        Shop.start()
        // Every data source is given a 300 ms duration and no preparation delay, so the shadow
        // MediaPlayer can play the opening video.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(300, 0) }
        // Launches the opening screen and taps the animation dialog. It then calls surfaceCreated
        // on the video's fake holder by hand, because Robolectric does not create a surface. The
        // callbacks are copied to a list first, so a callback that edits them cannot disturb the
        // loop.
        fun open(): FreeShareSuccessActivity {
            val a = Shop.launch(Intent(RuntimeEnvironment.getApplication(), FreeShareSuccessActivity::class.java), FreeShareSuccessActivity::class.java)
            val anime = dialog(MagicBoxBuyAnimeDialog::class.java)
            Shop.click(anime.findViewById(R.id.magic_buy_anime_bg_layout))
            val holder = shadowOf(anime.findViewById<SurfaceView>(R.id.magic_buy_anime_video)).fakeSurfaceHolder
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            return a
        }
        val a = open()
        // The coupon text is set only after the open request replies, so the comparison waits for
        // it to be non-empty.
        until { a.findViewById<TextView>(R.id.tv_cont).text.isNotEmpty() }
        assertEquals("免费开盒券\n开价值9.9元的盲盒可用", a.findViewById<TextView>(R.id.tv_cont).text)
        Shop.click(a.findViewById(R.id.tv_ljsy))
        started(MagicBoxGoodsInfoActivity::class.java)
        // A second open on the same day runs through the same animation steps.
        val again = open()
        // The refused open finishes its screen, and the limit toast is then checked.
        until { again.isFinishing }
        assertEquals("今日次数已用完，请明日再来哦～", Shop.toast())
        Shop.server.stop()
    }
}
