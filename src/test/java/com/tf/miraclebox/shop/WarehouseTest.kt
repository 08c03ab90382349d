/*
 * Signs in, gives the user coins and buys 15 prizes in three purchases, then opens the "仓库" tab's
 * child list with childtype 1. The test first pages through the list and recycles one prize,
 * checking the confirm sheet's count, the shown amount and the coins credited. It then ships two
 * prizes: it checks the checkout intent's extras, saves an address and pays, then follows the
 * unpaid result to the order detail. Last, it checks through shopApi that 14 prizes remain and
 * that the recycled one appears on the tab picked by setSelect(4).
 */
package com.tf.miraclebox.shop

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.magicbox.api.MagicBoxApi
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity
import com.tf.miraclebox.zhmoudle.activity.OrdersInfoActivtiy
import com.tf.miraclebox.zhmoudle.activity.PaySuccessfulActivity
import com.tf.miraclebox.zhmoudle.adatapter.OrdersAdatapter
import com.tf.miraclebox.zhmoudle.adatapter.OrdersInfoAdatapter
import com.tf.miraclebox.zhmoudle.dialog.RecoveryDialog
import com.tf.miraclebox.zhmoudle.fragment.warehouse.WareHouseOrdersInfoChildFragment
import com.tf.miraclebox.zhmoudle.fragment.warehouse.WarehouseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The opened boxes' prizes in the warehouse, 10 a page; recycle (confirm sheet, coins) and ship (checkout, order detail). */
@RunWith(RobolectricTestRunner::class)
class WarehouseTest {
    private fun list(f: WareHouseOrdersInfoChildFragment) = f.view!!.findViewById<RecyclerView>(R.id.recyerview)

    @Test
    fun recycleAndShip() {
        Shop.start()
        // 100000 coins has to be enough for three purchases of 5; a lower balance could make the
        // blockingFirst calls below buy fewer than 15 prizes.
        Shop.user!!.totalCoins = 100000
        repeat(3) { RetrofitManagerUtil.getInstance(MagicBoxApi::class.java).magicBoxBuy(mapOf("magicBoxId" to 1, "payNum" to 5)).blockingFirst() }
        val main = Shop.main("仓库")
        // The warehouse holds several child fragments, and the filter keeps only the one whose
        // arguments have childtype 1.
        val page = fragment(main, WareHouseOrdersInfoChildFragment::class.java) { it.arguments!!.getInt("childtype") == 1 }
        val rv = list(page)
        until { rv.adapter?.itemCount == 10 }
        // 15 prizes are two pages of 10: the second loads, then no more is offered
        val more = page.view!!.findViewById<SmartRefreshLayout>(R.id.smrtrefreshlayout)
        until { more.state == RefreshState.None }
        // autoLoadMore returns true only because a further page was still on offer; with 10 of 15
        // prizes shown, it fetches the last 5.
        assertTrue(more.autoLoadMore())
        until { rv.adapter?.itemCount == 15 && more.state == RefreshState.None }
        assertFalse(more.autoLoadMore())
        // The adapter's list is kept by reference, so the check after recycling sees its reloaded
        // contents.
        val items = (rv.adapter as OrdersAdatapter).data
        Shop.click(page.view!!.findViewById(R.id.tv_ljhs))
        assertEquals("请选择要回收商品", Shop.toast())
        tapRow(rv, 0)
        val price = items[0].orderPrice
        val recycledId = items[0].id
        Shop.click(page.view!!.findViewById(R.id.tv_ljhs))
        val sheet = dialog(RecoveryDialog::class.java)
        assertEquals("回收商品1件", sheet.findViewById<TextView>(R.id.magic_recycle_open_warehouse).text)
        // The sheet shows price × 70 / 10000 to two places, rounded HALF_DOWN. For example, an
        // orderPrice of 1999 gives 139930 / 10000 = 13.993, shown as "13.99".
        val shown = java.math.BigDecimal(price * 70).divide(java.math.BigDecimal(10000), 2, java.math.RoundingMode.HALF_DOWN)
        assertEquals("$shown", sheet.findViewById<TextView>(R.id.magic_recycle_open_price).text)
        val coins = Shop.user!!.totalCoins
        Shop.click(sheet.findViewById(R.id.magic_recycle_open_continue_cvt))
        // After recycling, the list reloads to a first page of 10 out of the 14 left, and the
        // recycled id must be gone from it.
        until { Shop.toast() == "回收成功" && rv.adapter!!.itemCount == 10 && items.none { it.id == recycledId } }
        // The credit is 70% of the price, truncated: 1999 × 70 / 100 gives 1399 coins, which is
        // the 13.99 on the sheet times 100.
        assertEquals(coins + (price * 70 / 100).toInt(), Shop.user!!.totalCoins)

        Shop.click(page.view!!.findViewById(R.id.tv_ljfh))
        assertEquals("请选择要发货商品", Shop.toast())
        tapRow(rv, 0)
        tapRow(rv, 1)
        val shipped = "${items[0].goodsInfo.title}、${items[1].goodsInfo.title}"
        while (Shop.next() != null) Unit
        // Two rows are selected, so the checkout intent below carries numb 2 and both ids, in row
        // order and joined by a comma.
        Shop.click(page.view!!.findViewById(R.id.tv_ljfh))
        val ship = started(BuyGoodsActivity::class.java)
        assertEquals(2, ship.getIntExtra("type", 0))
        assertEquals(2, ship.getIntExtra("numb", 0))
        assertEquals("${items[0].id},${items[1].id}", ship.getStringExtra("orderIds"))
        // The address is saved before BuyGoodsActivity launches, so the address list it loads has
        // exactly one entry.
        saveAddress("张三")
        val buy = Shop.launch(ship, BuyGoodsActivity::class.java)
        until { buy.findViewById<RecyclerView>(R.id.rv_addres).adapter?.itemCount == 1 }
        Shop.click(buy.findViewById(R.id.tv_pay))
        val done = Shop.launch(started(PaySuccessfulActivity::class.java), PaySuccessfulActivity::class.java)
        // The success screen is reached even though the order is still unpaid, and its tv_ok text
        // says so.
        assertEquals("支付未完成，订单待支付", done.findViewById<TextView>(R.id.tv_ok).text)
        // the shipping order's detail shows the shipped items, postage only paid
        Shop.click(done.findViewById(R.id.tv_look))
        val info = Shop.launch(started(OrdersInfoActivtiy::class.java), OrdersInfoActivtiy::class.java)
        fun text(v: Int) = info.findViewById<TextView>(v).text.toString()
        until { text(R.id.tv_numbertitle) == "(共2件商品)" }
        assertEquals("0.00元", text(R.id.tv_goodsmoney))
        // Both shipped prizes appear as one row whose title joins their titles with "、", in
        // selection order.
        assertEquals(shipped, (info.findViewById<RecyclerView>(R.id.goods_list).adapter as OrdersInfoAdatapter).data.single().title)
        assertFalse(info.findViewById<android.view.View>(R.id.tv_sf).isShown)
        // unpaid: the items stay in the warehouse; the recycled one is listed under 已回收
        assertEquals(14, shopApi.orderList(1, 20, 0, 1).blockingFirst().data!!.list.size)
        fragment(main, WarehouseFragment::class.java).setSelect(4)
        val recycled = fragment(main, WareHouseOrdersInfoChildFragment::class.java) {
            it.arguments!!.getInt("orderStatus") == 4 && it.arguments!!.getInt("childtype") == 1 }
        until { list(recycled).adapter?.itemCount == 1 }
        Shop.server.stop()
    }
}
