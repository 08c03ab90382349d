/*
 * Covers the user's own lottery screens. MineLotteryGoodsActivity has a today page and a history
 * page, found through the loadData argument of their fragments. The first test seeds a drawn win
 * for goods 201 and an entry for 301 made after that draw, so today's page lists one entry and
 * page 2 lists the win to claim. The second test stores favourites from GoodsInfoActivity and
 * checks them in MineGoodsCollectActivity and in CollectGoodsUtils.
 */
package com.tf.miraclebox.lottery

import android.content.Intent
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.activitys.MineGoodsCollectActivity
import com.tf.miraclebox.lottery.activitys.MineLotteryGoodsActivity
import com.tf.miraclebox.lottery.dao.CollectGoodsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineLotteryTest {
    private val fx = LotteryFixture()

    @After
    fun tearDown() = fx.server.stop()

    /** Today's tab lists my entry once; swiped to history and back, yesterday's tab lists my won entry; tapping it claims the prize. */
    @Test
    fun entriesTabClaimsAWin() {
        fx.join(201, "0,0,0,0,1")
        fx.drawNow()
        // Joined after the draw, this entry is still open and is the only one today's page lists.
        fx.join(301, "0,0,0,0,2")
        val activity = Robolectric.buildActivity(MineLotteryGoodsActivity::class.java).setup().get()
        // Pages are looked up by loadData, 1 for today and 2 for the other list, and give null
        // until the fragment has a view.
        val page = { n: Int -> activity.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("loadData") == n }?.view }
        // Counts 0 while the page or its adapter is missing, so the wait can poll it without
        // throwing.
        val today = { page(1)?.findViewById<RecyclerView>(R.id.goods_recyclerView)?.adapter?.itemCount ?: 0 }
        // The extra second lets a repeated load land, so the exact count of one catches a
        // duplicated list.
        val end = SystemClock.uptimeMillis() + 1000
        fx.waitFor { SystemClock.uptimeMillis() > end && today() > 0 }
        assertEquals(1, today())
        // The clicks move the pager away and back; the last click, on the ytoday title, must leave
        // the pager at index 1 with page 2 built.
        for (tab in listOf(R.id.lottery_goods_mine_title_ytoday, R.id.lottery_goods_mine_title_history, R.id.lottery_goods_mine_title_ytoday))
            activity.findViewById<TextView>(tab).performClick()
        val pager = activity.findViewById<ViewPager>(R.id.lottery_goods_mine_view_pager)
        fx.waitFor { pager.currentItem == 1 && page(2) != null }
        val list = page(2)!!.findViewById<RecyclerView>(R.id.goods_recyclerView)
        fx.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("去领奖", item.findViewById<TextView>(R.id.item_lottery_cont_mine_order_do).text)
        item.findViewById<TextView>(R.id.item_lottery_cont_mine_order_do).performClick()
        fx.waitFor { fx.state.wins.last().claimed && fx.dialog() != null }
        assertTrue(fx.dialogTexts().contains("领奖成功！奖品将于3个工作日内包邮寄出"))
    }

    /** Goods are kept as favourites from their detail, listed newest first and removed from the list. */
    @Test
    fun favouritesAreKeptAndRemoved() {
        for (id in listOf(102L, 301L)) {
            val detail = Robolectric.buildActivity(GoodsInfoActivity::class.java, Intent().putExtra("goodsInfoJson", fx.goodsJson(id))).setup().get()
            detail.findViewById<android.view.View>(R.id.goods_info_collect_layout).performClick()
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
            // The short sleep puts the two saves at different times, so the newest-first order is
            // defined.
            Thread.sleep(5)
        }
        val activity = Robolectric.buildActivity(MineGoodsCollectActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mine_collect_recycler)
        fx.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Goods 301 was collected last, so it heads the newest-first list.
        assertEquals("香薰加湿器", first.findViewById<TextView>(R.id.item_lottery_goods_name).text)
        first.findViewById<ImageView>(R.id.item_lottery_goods_collect_tag).performClick()
        // Tapping the tag removes the favourite from CollectGoodsUtils and from the adapter at
        // once, leaving only goods 102.
        assertEquals(listOf(102L), CollectGoodsUtils.select()!!.map { it.id })
        assertEquals(1, list.adapter!!.itemCount)
    }
}
