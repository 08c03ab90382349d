/*
 * Walks the magic box detail screen for box 1 in one test: the first-visit guide, the name and
 * prices, the recent buyers, the prize pool dialog, the intro video, the login gate on buying, and
 * the pool dialog surviving a rotation. Magic.start provides a fresh backend and a signed-in user,
 * and each Magic.click idles the looper so dialogs and requests can settle.
 */
package com.tf.miraclebox.magicbox

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.dialogs.MagicBoxIntroDialog
import com.tf.miraclebox.magicbox.dialogs.MiNiGoodsDialogFragment
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.view.MHVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Box detail: first-visit guide, name, prices, users, prize pool; buying needs a login. */
@RunWith(RobolectricTestRunner::class)
class BoxDetailTest {
    @Test
    fun detail() {
        Magic.start()
        // Magic.start set the guide count to 4; resetting it to 0 makes the guide show on this
        // visit.
        CommonInfo.saveMagicGuideNum(0)
        val a = Magic.launch(MagicBoxGoodsInfoActivity::class.java, "goodsInfoJson" to Magic.box(1))
        // Each tap advances the guide by one step, so after four taps the stored count is back at
        // 4.
        repeat(4) { Magic.idle(); Magic.click(a.guideView!!) }
        assertEquals(4, CommonInfo.getMagicGuideNum())
        assertEquals("移动硬盘", a.findViewById<TextView>(R.id.goods_info_name).text)
        assertEquals("9.90", a.findViewById<TextView>(R.id.magic_goods_info_price_one).text)
        // Five boxes at the single price: 5 × 9.90 = 49.50.
        assertEquals("49.50", a.findViewById<TextView>(R.id.magic_goods_info_price_five_former).text)
        // The buyers list fills from a request, so it is awaited.
        Magic.waitFor { a.findViewById<RecyclerView>(R.id.goods_info_users_recyclerView).adapter?.itemCount == 3 }
        Magic.click(a.findViewById(R.id.goods_info_mini_look_layout))
        // The pool dialog is a fragment; [0] fails if the tap did not add it.
        val pool = a.supportFragmentManager.fragments.filterIsInstance<MiNiGoodsDialogFragment>()[0]
        assertEquals("共6款（3个传说款/史诗款/稀有款)",
            pool.requireView().findViewById<TextView>(R.id.magic_box_info_minishow_toast).text)
        pool.dismiss()
        Magic.click(a.findViewById(R.id.goods_info_video_laylut)) // 玩法: the intro video at the config's URL
        val intro = Magic.dialog() as MagicBoxIntroDialog
        // The player's source is the backend's base URL followed by the file path.
        assertEquals(Magic.server.baseUrl() + "files/intro.mp4", intro.findViewById<MHVideoPlayer>(R.id.magic_box_intro_video).jzDataSource.currentUrl)
        intro.dismiss()
        // With the saved token cleared, the one-box buy goes to the login screen.
        CommonInfo.saveUserToken("")
        Magic.click(a.findViewById(R.id.goods_info_one_layout))
        Magic.started(LoginWXActivity::class.java)
        Magic.click(a.findViewById(R.id.goods_info_mini_look_layout))
        Magic.rotate(a) // the open pool is rebuilt: it lost its goods, and closing it crashed
        // After the recreate, the latest dialog is the rebuilt pool.
        val again = Magic.dialog()!!.window!!.decorView
        assertEquals("共6款（3个传说款/史诗款/稀有款)", again.findViewById<TextView>(R.id.magic_box_info_minishow_toast).text)
        Magic.click(again.findViewById(R.id.magic_box_goods_minishow_close))
    }
}
