/*
 * Opens magic boxes from the detail screen and checks coins and prizes against the backend user.
 * detail launches a box's detail and waits until the user has loaded. open taps one of its buy
 * buttons and builds the open screen from the recorded intent. Magic.playOpen then plays the
 * opening animation, during which the buy is made. Prices are shown in units of 100 coins, so 9.90
 * is 990 coins.
 */
package com.tf.miraclebox.magicbox

import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.FiveOrdersOpenMagicActivity
import com.tf.miraclebox.magicbox.activitys.FormalOpenMagicActivity
import com.tf.miraclebox.magicbox.activitys.IntegralPayActivity
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.activitys.TryOpenMagicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Opening boxes from the box detail: coins spent, prizes shown and put in the warehouse. */
@RunWith(RobolectricTestRunner::class)
class OpenBoxTest {
    /**
     * Waiting for mUser makes sure the buy taps see the signed-in user.
     */
    private fun detail(box: Long = 1) = Magic.launch(MagicBoxGoodsInfoActivity::class.java, "goodsInfoJson" to Magic.box(box))
        .also { a -> Magic.waitFor { a.mUser != null } }

    private fun <T : android.app.Activity> open(button: Int, cls: Class<T>, box: Long = 1): T {
        Magic.click(detail(box).findViewById(button))
        // Magic.started skips unrelated intents and waits for one of cls.
        return Robolectric.buildActivity(cls, Magic.started(cls)).setup().get().also { Magic.idle() }
    }

    @Test
    fun openOne() {
        Magic.start()
        val a = open(R.id.goods_info_one_layout, FormalOpenMagicActivity::class.java)
        Magic.playOpen(Magic.dialog()!!)
        val name = a.findViewById<TextView>(R.id.magic_formal_open_name)
        val coins = a.findViewById<TextView>(R.id.magic_formal_open_integaral_num)
        // the user's coins come back in their own reply, after the prize and the warehouse count
        Magic.waitFor { name.text != "——" && a.findViewById<TextView>(R.id.magic_formal_open_warehouse_total).text == "1" && coins.text !in listOf("0", "1000") }
        // Box 1 costs 990 coins: 100000 − 990 = 99010, shown as 990.10.
        assertEquals(100000 - 990, Magic.user.totalCoins)
        assertEquals("990.10", coins.text)
    }

    @Test
    fun openFive() {
        Magic.start()
        val a = open(R.id.goods_info_five_layout, FiveOrdersOpenMagicActivity::class.java, box = 2) // the detail shows 84.58 for five
        val dialog = Magic.dialog()!!
        Magic.playOpen(dialog)
        // The five slots are awaited in turn, each filled as its video ends.
        for (n in listOf("one", "two", "three", "four", "five")) {
            val slot = a.findViewById<TextView>(a.resources.getIdentifier("magic_five_orders_open_cont_${n}_name", "id", a.packageName))
            Magic.waitFor {
                if (slot.text == "——" && dialog.isShowing) Magic.surface(dialog) // the next slot's video
                slot.text != "——"
            }
        }
        Magic.waitFor { a.findViewById<TextView>(R.id.magic_five_orders_open_warehouse_total).text == "5" }
        // Five boxes of box 2 at 84.58 cost 8458 coins.
        assertEquals(100000 - 8458, Magic.user.totalCoins)
    }

    @Test
    fun tooFewCoinsLeadsToRecharge() {
        // 500 coins against box 1's price of 990.
        Magic.start(coins = 500)
        Magic.click(detail().findViewById(R.id.goods_info_one_layout))
        // The shortfall, 990 − 500 = 490 coins, is passed to the recharge screen as 4.90.
        assertEquals("4.90", Magic.started(IntegralPayActivity::class.java).getStringExtra("payNeed"))
    }

    @Test
    fun refusedBuyThenRecycle() {
        Magic.start()
        val a = open(R.id.goods_info_one_layout, FormalOpenMagicActivity::class.java)
        Magic.user.totalCoins = 500 // spent elsewhere meanwhile: the buy is refused
        Magic.playOpen(Magic.dialog()!!)
        Magic.waitFor { Magic.toast() == "神奇石不足，请先充值" }
        // tapping 回收 after the refused buy crashed the screen
        Magic.click(a.findViewById(R.id.magic_formal_open_recycle_layout))
        // After the refused buy, the recycle tap does nothing: the screen stays open and no
        // recovery dialog appears.
        assertFalse(a.isFinishing || Magic.dialog() is com.tf.miraclebox.zhmoudle.dialog.RecoveryDialog)
    }

    @Test
    fun tryOpenSpendsNothing() {
        Magic.start()
        val a = open(R.id.goods_info_try_layout, TryOpenMagicActivity::class.java)
        Magic.playOpen(Magic.dialog()!!)
        val type = a.findViewById<TextView>(R.id.magic_try_open_type).text
        // The try open still shows a prize tier.
        assertTrue(type in listOf("传说款", "史诗款", "稀有款"))
        // The try open takes no coins.
        assertEquals(100000, Magic.user.totalCoins)
    }
}
