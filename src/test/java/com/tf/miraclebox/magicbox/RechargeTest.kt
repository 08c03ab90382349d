/*
 * Follows a purchase the balance cannot cover. A 50-coin user with one coupon taps buy, and the
 * pay screen shows the balance, shortfall, coupon and payable amount. The coupon picker returns
 * and closes. A pay attempt without and then with the pay way ticked leaves the activity open and
 * the balance unchanged. The coupon is created over the API first, so it exists before any screen
 * loads.
 */
package com.tf.miraclebox.magicbox

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.IntegralPayActivity
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.activitys.MagicSelectedDiscountActivity
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Paying a shortfall: amounts, the coupon and its picker, the pay way; billing answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    @Test
    fun shortfallWithCoupon() {
        Magic.start(coins = 50)
        // blockingFirst waits for the reply, so the coupon is in place before the detail screen
        // asks for it.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).submitFreeBox(Magic.user.id).blockingFirst() // a coupon: 5 off from 9.90
        val detail = Magic.launch(MagicBoxGoodsInfoActivity::class.java, "goodsInfoJson" to Magic.box(1))
        // The buy tap checks the loaded user's balance, so it must not run before mUser is set.
        Magic.waitFor { detail.mUser != null }
        Magic.click(detail.findViewById(R.id.goods_info_one_layout))
        val pay = Robolectric.buildActivity(IntegralPayActivity::class.java, Magic.started(IntegralPayActivity::class.java)).setup().get()
        val price = pay.findViewById<TextView>(R.id.magic_box_integral_pay_price)
        // Worked numbers: a price of 9.90 minus the balance of 0.50 leaves 9.40 needed, and minus
        // the 5.00 coupon leaves 4.40 to pay.
        Magic.waitFor { price.text == "4.40" }
        assertEquals("9.40", pay.findViewById<TextView>(R.id.magic_box_integral_pay_need_num).text)
        assertEquals("满9.90减5.00元", pay.findViewById<TextView>(R.id.integral_pay_discounts_toast).text)
        assertEquals(6, pay.findViewById<RecyclerView>(R.id.lottery_withdraw_select_recycler).adapter!!.itemCount)
        // the coupon picker lists the coupon; picking it hands it back and closes
        Magic.click(pay.findViewById(R.id.integral_pay_discounts_layout))
        val picker = Robolectric.buildActivity(MagicSelectedDiscountActivity::class.java,
            Magic.started(MagicSelectedDiscountActivity::class.java)).setup().get()
        Magic.idle()
        val row = picker.findViewById<RecyclerView>(R.id.goods_recyclerView).getChildAt(0)
        // getGlobalVisibleRect returns true only when some part of the row is visible on screen.
        assertTrue(row.getGlobalVisibleRect(android.graphics.Rect())) // on screen, under the status bar
        assertEquals("￥5.00", row.findViewById<TextView>(R.id.item_magic_box_discount_price).text)
        Magic.click(row.findViewById<View>(R.id.item_magic_box_discount_layout))
        // Choosing a coupon ends the picker at once.
        assertTrue(picker.isFinishing)
        // paying needs the pay way ticked; the billing stand-in leaves the charge unpaid
        Magic.click(pay.findViewById(R.id.magic_box_integral_pay_do_layout))
        assertEquals("请勾选支付方式", Magic.toast())
        Magic.click(pay.findViewById(R.id.lottery_withdraw_way_layout))
        // Tapping the pay-way row is what ticks the box; the box itself is not clicked.
        assertTrue(pay.findViewById<CheckBox>(R.id.magic_box_integral_pay_check).isChecked)
        Magic.click(pay.findViewById(R.id.magic_box_integral_pay_do_layout))
        Magic.idle(2000)
        // After the charge comes back unpaid, the latest toast is still the earlier one and the
        // screen stays open.
        assertEquals("请勾选支付方式", Magic.toast())
        assertFalse(pay.isFinishing)
        assertEquals("0.50", pay.findViewById<TextView>(R.id.lottery_withdraw_cont_amount).text)
        // Worked numbers: 50 coins shows as 0.50 above and is left untouched by the failed charge.
        assertEquals(50, Magic.user.totalCoins)
    }
}
