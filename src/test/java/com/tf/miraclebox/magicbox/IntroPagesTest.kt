/*
 * Checks two guide screens of the magic box. The buff intro is opened from the box detail and
 * closed by its back button. The home guide overlay counts taps in CommonInfo and removes itself
 * on the fourth.
 */
package com.tf.miraclebox.magicbox

import android.view.View
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.BufferIntroActivity
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.api.MagicBoxInfoPresenter
import com.tf.miraclebox.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Buff intro (its back button), the home guide overlay tapped through. */
@RunWith(RobolectricTestRunner::class)
class IntroPagesTest {
    @Test
    fun buffIntroBack() {
        Magic.start()
        val a = Magic.launch(MagicBoxGoodsInfoActivity::class.java, "goodsInfoJson" to Magic.box(1))
        Magic.click(a.findViewById(R.id.goods_info_buffer_layout))
        // The started intent is only recorded, so the intro screen is built from it.
        val buff = Robolectric.buildActivity(BufferIntroActivity::class.java, Magic.started(BufferIntroActivity::class.java)).setup().get()
        Magic.click(buff.findViewById(R.id.magic_box_buffer_back))
        assertTrue(buff.isFinishing)
    }

    @Test
    fun homeGuide() {
        Magic.start()
        val main = Magic.main()
        val guide = MagicBoxInfoPresenter()
        // The presenter is bound to the main activity first; the overlay then lands in that
        // activity's window, where the tag is looked up.
        guide.initBottomMenuFlag(main)
        guide.addPageGuide()
        val tag = main.window.decorView.findViewById<View>(R.id.guide_guide_tag)
        // Three taps move the stored count to 3 and leave the overlay in place.
        repeat(3) { Magic.click(tag); Magic.idle() }
        assertEquals(3, CommonInfo.getWTGuideNum())
        Magic.click(tag)
        // The fourth tap completes the guide.
        assertEquals(4, CommonInfo.getWTGuideNum())
        assertNull(main.window.decorView.findViewById<View>(R.id.guide_guide_tag)) // the overlay is gone
    }
}
