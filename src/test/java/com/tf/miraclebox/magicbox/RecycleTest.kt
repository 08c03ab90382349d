/*
 * Recycles opened prizes back into coins at 70% of their value. It reaches this from the open
 * screen's sheet, from the single and five-order recycle screens, and checks the recycle list and
 * the box list opened from a packet of boxes. Each recycle test checks the shown price, the coins
 * credited and, where relevant, that the order list reports nothing left. The assertions take the
 * starting balance as 100000 coins and count coins as hundredths of the shown amount.
 */
package com.tf.miraclebox.magicbox

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.FiveOrdersRecycleMagicActivity
import com.tf.miraclebox.magicbox.activitys.FormalOpenMagicActivity
import com.tf.miraclebox.magicbox.activitys.FormalRecycleMagicActivity
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.activitys.MagicDolaMoreActivity
import com.tf.miraclebox.magicbox.activitys.MagicRecyclesActivity
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Recycling opened prizes into coins at the recycle discount (70%), and the box list. */
@RunWith(RobolectricTestRunner::class)
class RecycleTest {
    /**
     * Reads the total the order list reports for this query, straight from the API, so the tests
     * see the server's count rather than a screen's.
     */
    private fun warehouse() = RetrofitManagerUtil.getInstance(ShoppingApi::class.java).orderList(1, 10, 0, 1).blockingFirst().data!!.total

    @Test
    fun recycleListAfterAnOpen() { // from the open screen's recycle sheet
        Magic.start()
        val open = Magic.launch(FormalOpenMagicActivity::class.java, "goodsInfoJson" to Magic.box(1), "payNeed" to "9.9")
        Magic.playOpen(Magic.dialog()!!)
        // The name starts as the placeholder dash and changes only once the open's result has been
        // bound.
        Magic.waitFor { open.findViewById<TextView>(R.id.magic_formal_open_name).text != "——" }
        Magic.click(open.findViewById(R.id.magic_formal_open_recycle_layout))
        val sheet = Magic.dialog()!!
        Magic.click(sheet.findViewById(R.id.magic_recycle_open_look))
        val list = Robolectric.buildActivity(MagicRecyclesActivity::class.java, Magic.started(MagicRecyclesActivity::class.java)).setup().get()
        Magic.idle()
        val row = list.findViewById<RecyclerView>(R.id.magic_recycle_recyclerView).getChildAt(0)
        // Worked numbers: 9.90 × 0.7 = 6.93.
        assertEquals("6.93", row.findViewById<TextView>(R.id.tv_money_zk).text)
        Magic.click(sheet.findViewById(R.id.magic_recycle_open_continue_cvt))
        Magic.waitFor { Magic.toast() == "回收成功" }
        // Worked numbers: 100000 − 990 paid + 693 recycled = 99703 coins.
        assertEquals(100000 - 990 + 693, Magic.user.totalCoins)
        // Zero means the recycled order no longer counts in the list.
        assertEquals(0, warehouse())
    }

    @Test
    fun recycleOne() {
        Magic.start()
        val a = Magic.launch(FormalRecycleMagicActivity::class.java, "goodsInfoJson" to Gson().toJson(Magic.buy(1, 1)))
        assertEquals("6.93", a.findViewById<TextView>(R.id.magic_recycle_open_price).text)
        // The balance shows in hundredths: 100000 − 990 = 99010 coins, displayed as 990.10.
        Magic.waitFor { a.findViewById<TextView>(R.id.magic_recycle_open_integaral_num).text == "990.10" }
        Magic.click(a.findViewById(R.id.magic_recycle_open_do_layout))
        Magic.waitFor { a.isFinishing }
        assertEquals("回收成功", Magic.toast())
        assertEquals(100000 - 990 + 693, Magic.user.totalCoins)
        Magic.click(a.findViewById(R.id.magic_recycle_open_look)) // 回收明细: the recycled orders, from the server
        val list = Robolectric.buildActivity(MagicRecyclesActivity::class.java, Magic.started(MagicRecyclesActivity::class.java)).setup().get()
        // The recycle list is filled from the server, so the single recycled order appears as one
        // item.
        Magic.waitFor { list.findViewById<RecyclerView>(R.id.magic_recycle_recyclerView).adapter!!.itemCount == 1 }
    }

    @Test
    fun recycleFive() {
        Magic.start()
        val a = Magic.launch(FiveOrdersRecycleMagicActivity::class.java, "goodsInfoJson" to Gson().toJson(Magic.buy(1, 5)))
        assertEquals("29.45", a.findViewById<TextView>(R.id.magic_recycle_five_price).text) // 42.07 × 0.7
        Magic.click(a.findViewById(R.id.magic_recycle_five_do_layout))
        Magic.waitFor { a.isFinishing }
        // The credit follows the rounded 29.45 shown, 2945 coins, not the exact 29.449.
        assertEquals(100000 - 4207 + 2945, Magic.user.totalCoins) // as shown
        assertEquals(0, warehouse())
    }

    @Test
    fun boxListFromItsPacket() {
        Magic.start()
        // The packet is JSON holding two box objects, so the list shows exactly two rows.
        val a = Magic.launch(MagicDolaMoreActivity::class.java, "magicDolaPacket" to "{\"magicDolas\":[${Magic.box(1)},${Magic.box(2)}]}")
        val list = a.findViewById<RecyclerView>(R.id.magic_dola_more_recyclerView)
        Magic.waitFor { list.childCount == 2 }
        Magic.click(list.getChildAt(1).findViewById(R.id.item_magic_box_goods_layout))
        // Row 1 is the second box in the packet.
        assertTrue(Magic.started(MagicBoxGoodsInfoActivity::class.java).getStringExtra("goodsInfoJson")!!.contains("美妆盲盒"))
    }
}
