/*
 * Runs one single open on the box detail screen with the prophet switch on and checks each step of
 * the prophecy picker. An empty commit and a second pick are refused, the open screen starts with
 * one goods id, and the sheet survives a rotation. The steps must run in this order: the switch
 * has to read on before the buy tap, and the picker fragment exists only after that tap.
 */
package com.tf.miraclebox.magicbox

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.FormalOpenMagicActivity
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.dialogs.MiNiGoodsForetellDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With the prophet on, buying asks for prophecies: one for a single open, none is refused. */
@RunWith(RobolectricTestRunner::class)
class ProphecyPickTest {
    @Test
    fun singleOpenTakesOneProphecy() {
        Magic.start()
        Magic.user.guessStatus = 1 // unlocked
        val a = Magic.launch(MagicBoxGoodsInfoActivity::class.java, "goodsInfoJson" to Magic.box(1))
        Magic.waitFor { a.foretellSwitchFlag == 0 } // the switch is on
        Magic.click(a.findViewById(R.id.goods_info_one_layout))
        // Index 0 only exists if the buy tap above added the picker, so a failed tap shows up here
        // rather than later.
        val pick = a.supportFragmentManager.fragments.filterIsInstance<MiNiGoodsForetellDialogFragment>()[0]
        val v = pick.requireView()
        Magic.click(v.findViewById(R.id.magic_foretell_mini_commit))
        assertEquals("预言至少需要选择一款商品", Magic.toast())
        Magic.click(v.findViewById(R.id.magic_box_minishow_put_layout)) // two 福利 prizes
        val grid = v.findViewById<RecyclerView>(R.id.goods_info_minishow_recycler)
        Magic.click(grid.getChildAt(0).findViewById(R.id.item_magic_box_goods_minis_layout))
        Magic.click(grid.getChildAt(1).findViewById(R.id.item_magic_box_goods_minis_layout))
        // The second row is refused for a single open, so only the row tapped first stays picked.
        assertEquals("一发入魂只能选择一款商品进行预言", Magic.toast())
        Magic.click(v.findViewById(R.id.magic_foretell_mini_commit))
        val open = Magic.started(FormalOpenMagicActivity::class.java)
        // Because the second pick was refused, the started intent carries the first row's goods
        // id.
        assertEquals("1004", open.getStringExtra("guessGoodsId"))
        // The default of -1 separates a missing extra from the 0 the screen sends.
        assertEquals(0, open.getIntExtra("isOpenProphet", -1))
        // a rotation rebuilds an open sheet: it lost its goods, and its video tab crashed
        Magic.click(a.findViewById(R.id.goods_info_one_layout))
        Magic.rotate(a)
        val again = Magic.dialog()!!.window!!.decorView
        // The count text shows that the rebuilt sheet still holds the box's goods.
        assertEquals("共6款（3个传说款/史诗款/稀有款)", again.findViewById<TextView>(R.id.magic_box_info_minishow_toast).text)
        // This tap runs the tab's handler on the rebuilt sheet, and the test passes only if it
        // does not throw.
        Magic.click(again.findViewById(R.id.magic_box_minishow_yinc_layout))
    }
}
