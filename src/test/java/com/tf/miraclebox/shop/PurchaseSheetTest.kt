/*
 * Opens the shop tab and taps the goods in row 4. In the purchase sheet it lowers the quantity and
 * then raises it to 2. The test checks the checkout intent for quantity 2, postage 800 and goods
 * 104, then launches it and expects a postage of 8.00 and a total of 47.80, which is 2 × 19.90
 * plus 8.00.
 */
package com.tf.miraclebox.shop

import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.shopbeandata.ShopsParms
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity
import com.tf.miraclebox.zhmoudle.dialog.ShoppingInfoDialog
import com.tf.miraclebox.zhmoudle.view.NumbView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The purchase sheet's quantity and the stand-in's postage reach the checkout. */
@RunWith(RobolectricTestRunner::class)
class PurchaseSheetTest {
    @Test
    fun quantityAndPostageToCheckout() {
        Shop.start()
        val rv = shopList(Shop.main("商城"))
        // Twelve goods plus three box rows, as in the goods list test.
        until { rv.adapter!!.itemCount == 15 }
        tapRow(rv, 4) // 数据线, 19.90
        val sheet = ShadowDialog.getLatestDialog() as ShoppingInfoDialog
        val numb = sheet.findViewById<NumbView>(R.id.nubview)
        // Child 0 of the NumbView is the minus control and child 2 the plus, so starting from 1
        // the two clicks end at 2.
        numb.getChildAt(0).performClick() // "-" stops at 1
        numb.getChildAt(2).performClick()
        assertEquals(2, numb.numb)
        sheet.findViewById<TextView>(R.id.tv_commit).performClick()
        var intent: android.content.Intent? = null
        // The sheet's commit starts checkout asynchronously, so the test steps until an intent
        // appears and keeps it.
        until { Shop.next()?.also { intent = it } != null }
        assertEquals(BuyGoodsActivity::class.java.name, intent!!.component!!.className)
        assertEquals(2, intent!!.getIntExtra("numb", 0))
        assertEquals(800L, intent!!.getLongExtra("youfei", 0)) // under 99.00 the postage is 8.00
        assertEquals(104L, (intent!!.getSerializableExtra("shop") as ShopsParms).list[0].id)
        val checkout = Shop.launch(intent!!, BuyGoodsActivity::class.java)
        // One step lets the checkout bind its texts from the extras before they are read.
        until { true }
        assertEquals("8.00元", checkout.findViewById<TextView>(R.id.tv_youfei).text)
        assertEquals("￥47.80", checkout.findViewById<TextView>(R.id.tv_total).text)
        Shop.server.stop()
    }
}
