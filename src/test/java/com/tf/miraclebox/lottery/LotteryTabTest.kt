/*
 * Exercises the lottery tab hosted by LotteryFixture. It covers LotteryFragment's coin count, its
 * three-page pager and draw results, and the coins broadcast refresh. It also covers the goods
 * menu's category pages and GoodsFragment's list, detail link and attendance format. Data comes
 * from fx.server's store, so tests either read its seeded goods and users or change them through
 * join, drawNow or totalCoins before the screen reads them.
 */
package com.tf.miraclebox.lottery

import android.content.Intent
import android.os.SystemClock
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.fragments.GoodsFragment
import com.tf.miraclebox.lottery.fragments.LotteryFragment
import com.tf.miraclebox.lottery.fragments.LotteryGoodsMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LotteryTabTest {
    private val fx = LotteryFixture()

    @After
    fun tearDown() = fx.server.stop()

    /** The tab shows my coins and opens on the goods page of its three pages; the win and reviews pages, there and back, keep their views. */
    @Test
    fun tabShowsCoinsAndPages() {
        // A drawn entry gives the prizes list exactly one winner to show.
        fx.join(201, "0,0,0,0,1")
        fx.drawNow()
        val activity = fx.host(LotteryFragment())
        // 100 is the coin total the fixture's new user shows before any change.
        fx.waitFor { activity.findViewById<TextView>(R.id.lottery_title_withdraw_num).text == "100" }
        val pager = activity.findViewById<ViewPager>(R.id.lottery_pager)
        assertEquals(3, pager.adapter!!.count)
        // The pager opens on the middle page, index 1, not the first.
        assertEquals(1, pager.currentItem)
        val banner = activity.findViewById<TextView>(R.id.lottery_cont_cont)
        val prizes = activity.findViewById<RecyclerView>(R.id.prizes_lottery_recyclerView)
        fx.waitFor { banner.text.isNotEmpty() && prizes.adapter!!.itemCount == 1 }
        // Page 2 is two steps from page 0, beyond ViewPager's default offscreen limit of one, so
        // each swing can drop and rebuild a side page. After every swing the prizes list must
        // still hold exactly one winner, so a reload must not append duplicates.
        for (page in listOf(0, 2, 0, 2)) {
            pager.setCurrentItem(page, false)
            // The end time comes from the Robolectric clock that waitFor advances, so each wait
            // lasts at least 3000 ms of that clock.
            val end = SystemClock.uptimeMillis() + 3000
            fx.waitFor { SystemClock.uptimeMillis() > end && prizes.adapter!!.itemCount == 1 }
        }
        // assertSame checks for the very same view object, so the banner was kept rather than
        // inflated again.
        assertSame(banner, activity.findViewById<TextView>(R.id.lottery_cont_cont))
    }

    /** The coins broadcast makes the tab fetch the count again. */
    @Test
    fun coinsBroadcastRefreshesTheCount() {
        val activity = fx.host(LotteryFragment())
        val coins = activity.findViewById<TextView>(R.id.lottery_title_withdraw_num)
        fx.waitFor { coins.text == "100" }
        fx.server.store.users[fx.user.id]!!.totalCoins = 250
        // The server total was changed first, so a count of 250 can only come from a request made
        // after this broadcast with its lottreyType extra.
        activity.sendBroadcast(Intent("lottery.home.coins").putExtra("lottreyType", 0))
        fx.waitFor { coins.text == "250" }
    }

    /** The goods menu has a page of goods per category. */
    @Test
    fun menuHasAPagePerCategory() {
        val activity = fx.host(LotteryGoodsMenuFragment())
        val pager = activity.findViewById<ViewPager>(R.id.lottery_goods_menu_pager)
        // The adapter is filled once the categories arrive, so the page count is awaited.
        fx.waitFor { pager.adapter?.count == 3 }
        assertEquals("美妆", pager.adapter!!.getPageTitle(1))
        assertTrue(pager.adapter!!.instantiateItem(pager, 0) is GoodsFragment)
    }

    /** A category's goods are listed; a tap opens the goods detail. */
    @Test
    fun goodsListOpensTheDetail() {
        val activity = fx.host(GoodsFragment.newInstance(0, 2))
        val list = activity.findViewById<RecyclerView>(R.id.goods_recyclerView)
        // Waiting for row 1 means both rows are bound before the count is read.
        fx.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, list.adapter!!.itemCount)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("口红礼盒", item.findViewById<TextView>(R.id.item_lottery_goods_name).text)
        item.findViewById<TextView>(R.id.item_lottery_goods_handle).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsInfoActivity::class.java.name, started.component!!.className)
        // The click passes the goods serialized as JSON, so the extra contains its name.
        assertTrue(started.getStringExtra("goodsInfoJson")!!.contains("口红礼盒"))
    }

    /** Attendance past 20,000 is shown in 万 with two decimals. */
    @Test
    fun goodsListShowsAttendanceInWan() {
        // 25300 players showed as "已有2.50万人参与" instead of 2.53万.
        val activity = fx.host(GoodsFragment.newInstance(0, 1))
        val list = activity.findViewById<RecyclerView>(R.id.goods_recyclerView)
        fx.waitFor { list.findViewHolderForAdapterPosition(2) != null }
        val item = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("充电宝 10000mAh", item.findViewById<TextView>(R.id.item_lottery_goods_name).text)
        // 2.53 comes from 25300 / 10000 with both decimals kept.
        assertEquals("已有2.53万人参与", item.findViewById<TextView>(R.id.item_lottery_goods_num).text)
    }
}
