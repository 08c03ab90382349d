/*
 * Covers main-screen tab events, the video widget, image encoding and copying, and device-id
 * lookup. Tab tests post EventBus events and then read fragment visibility on MainActivity. The
 * other tests use a bare Activity as their context and check results at once, or compare bytes
 * with files written to the cache.
 */
package com.tf.miraclebox.core

import android.app.Activity
import android.graphics.Bitmap
import android.util.Base64
import com.blankj.utilcode.util.SPUtils
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.OaidUtils
import com.tf.miraclebox.view.MHVideoPlayer
import com.github.gzuliyujiang.oaid.IGetter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Main-screen events, video player widget, image display, device id. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainEventsTest {

    @Test
    fun pageEventsSelectTheirTab() {
        pauseFrames()
        val server = TestBackend.start()
        saveConfig(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Posting IntentPageEvent(3) must show the user fragment and hide the box fragment.
        EventBus.getDefault().post(CommonEvent.IntentPageEvent(3))
        // The fragment switch happens on the looper, so the test waits until the fragment is both
        // added and visible.
        runUntil { main.userFragment.isAdded && !main.userFragment.isHidden }
        assertTrue(main.magicBoxMenuFragment.isHidden)
        // IntentPageGoodsEvent(0) switches back to the box fragment.
        EventBus.getDefault().post(CommonEvent.IntentPageGoodsEvent(0))
        runUntil { !main.magicBoxMenuFragment.isHidden }
        assertTrue(main.userFragment.isHidden)
        server.stop()
    }

    @Test
    fun videoPlayerPlaysTheBundledVideo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val player = MHVideoPlayer(activity)
        activity.setContentView(player)
        val video = File(activity.cacheDir, "intro.mp4")
        // setUp takes a file path, so the bundled raw clip is copied into the cache first.
        activity.resources.openRawResource(R.raw.res_magic_open_anima).use { input -> video.outputStream().use { input.copyTo(it) } }
        player.setUp(video.path, "", cn.jzvd.Jzvd.SCREEN_WINDOW_NORMAL)
        player.startButton.performClick()
        // After the start click the player is preparing. The test does not wait for playback.
        assertEquals(cn.jzvd.Jzvd.CURRENT_STATE_PREPARING, player.currentState)
    }

    @Test
    fun imageIsEncodedAndCopiedToTheGallery() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val png = File(activity.cacheDir, "a.png")
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Decoding the NO_WRAP Base64 must give back exactly the PNG's bytes.
        assertTrue(Base64.decode(ImageDisplay.imageToBase64(png.path), Base64.NO_WRAP).contentEquals(png.readBytes()))
        // An empty path gives null, not an empty string.
        assertEquals(null, ImageDisplay.imageToBase64(""))
        // The !! requires a copied file, whose bytes must match the source PNG.
        val copy = ImageDisplay.onFile2Gallery(png.inputStream(), activity, activity.filesDir.path + "/gallery/", "b.png")!!
        assertTrue(copy.readBytes().contentEquals(png.readBytes()))
    }

    @Test
    fun deviceIdIsFoundAndCached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        android.provider.Settings.Secure.putString(activity.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        var id = ""
        OaidUtils.getOAID(activity, object : IGetter {
            override fun onOAIDGetComplete(result: String) { id = result }
            override fun onOAIDGetError(error: Exception) {}
        })
        // The callback has already run here, so the lookup completes synchronously in this setup,
        // using ANDROID_ID.
        assertEquals("a1b2c3", id)
        // The id is also cached under "oaid" in the default SPUtils store.
        assertEquals(id, SPUtils.getInstance().getString("oaid"))
    }
}
