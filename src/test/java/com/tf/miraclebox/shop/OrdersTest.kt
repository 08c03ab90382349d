/*
 * Both tests create an unpaid order directly through the API and then check how the order screens
 * show it. unpaidOrderPaysAgain expects the list row to show the total. Tapping the row must start
 * checkout with the order id and a postage of 800, and the launched checkout must show the same
 * total. detailCountsTheQuantity opens the detail by order id and compares its goods, postage,
 * paid and item-count texts.
 */
package com.tf.miraclebox.shop

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity
import com.tf.miraclebox.zhmoudle.activity.OrdersInfoActivtiy
import com.tf.miraclebox.zhmoudle.activity.UserOrdersActivity
import com.tf.miraclebox.zhmoudle.fragment.ordes.OrdesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My orders (an unpaid one counts down and pays again) and the order detail. */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * Saves an address, requests a code for its phone, then pays goods 104 with the code that the
     * server stored. It returns the new order's id. Both tests expect this order to carry 39.80 of
     * goods and 8.00 of postage, for 47.80 in all.
     */
    private fun unpaidOrder(): Long {
        val addr = saveAddress("张三")
        shopApi.smscode(addr.mobile).blockingFirst()
        // The code can be read from the store only because blockingFirst waited for the smscode
        // reply.
        return shopApi.payOrder(104, addr.id!!, "", 2, addr.mobile, Shop.server.store.smsCodes[addr.mobile]).blockingFirst().data!!.orderId
    }

    @Test
    fun unpaidOrderPaysAgain() {
        Shop.start()
        val id = unpaidOrder()
        val a = Shop.launch(Intent(RuntimeEnvironment.getApplication(), UserOrdersActivity::class.java), UserOrdersActivity::class.java)
        val rv = fragment(a, OrdesFragment::class.java).view!!.findViewById<RecyclerView>(R.id.recyerview)
        until { rv.adapter?.itemCount == 1 }
        // The row total 47.80 is 39.80 of goods plus 8.00 of postage.
        assertEquals("￥47.80", layOut(rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_youpic).text)
        tapRow(rv, 0)
        val pay = started(BuyGoodsActivity::class.java)
        assertEquals(id, pay.getLongExtra("payid", 0))
        assertEquals(800L, pay.getLongExtra("youfei", 0))
        // The started intent is launched as it is, so the checkout's total comes only from the
        // extras the row passed.
        val buy = Shop.launch(pay, BuyGoodsActivity::class.java)
        assertEquals("￥47.80", buy.findViewById<TextView>(R.id.tv_total).text)
        Shop.server.stop()
    }

    @Test
    fun detailCountsTheQuantity() {
        Shop.start()
        val id = unpaidOrder()
        val a = Shop.launch(Intent(RuntimeEnvironment.getApplication(), OrdersInfoActivtiy::class.java).putExtra("orderId", id), OrdersInfoActivtiy::class.java)
        fun text(v: Int) = a.findViewById<TextView>(v).text.toString()
        // The detail fills after its request replies, so the test waits until the goods amount is
        // non-empty.
        until { text(R.id.tv_goodsmoney).isNotEmpty() }
        assertEquals(listOf("39.80元", "8.00元", "47.80元", "(共2件商品)"),
            listOf(text(R.id.tv_goodsmoney), text(R.id.tv_youfei), text(R.id.tv_shifu), text(R.id.tv_numbertitle)))
        Shop.server.stop()
    }
}
