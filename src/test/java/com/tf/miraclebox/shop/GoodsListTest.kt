/*
 * Loads the shop tab with no user signed in and checks the first category's mixed list. The first
 * page of twelve goods gets box rows at indices 1, 5 and 9, which makes 15 items. A load-more then
 * brings the count of goods to 14. Tapping a goods row must then start the login screen.
 */
package com.tf.miraclebox.shop

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.ui.activity.LoginWXActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A category's goods in pages of 12 with a box row every four goods; goods need a login. */
@RunWith(RobolectricTestRunner::class)
class GoodsListTest {
    @Test
    fun pagesBoxRowsAndLoginGate() {
        Shop.start(login = false)
        val rv = shopList(Shop.main("商城"))
        @Suppress("UNCHECKED_CAST") val data = (rv.adapter as com.chad.library.adapter.base.BaseDelegateMultiAdapter<ShopBean, *>).data
        // Twelve goods plus three box rows come to 15 items.
        until { data.size == 15 }
        assertEquals(listOf(1, 5, 9), data.indices.filter { data[it].boxBean != null })
        val srl = rv.parent as SmartRefreshLayout
        // Load-more is started only after the first refresh has returned to the None state.
        until { srl.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        srl.autoLoadMore()
        // Two more goods arrive, and no further box row is added for them.
        until { data.count { it.boxBean == null } == 14 }
        // Earlier starts are drained, so the next intent read is the one from the tap.
        while (Shop.next() != null) Unit
        tapRow(rv, 0)
        assertEquals(LoginWXActivity::class.java.name, Shop.next()!!.component!!.className)
        Shop.server.stop()
    }
}
