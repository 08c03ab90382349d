/*
 * Covers a goods entry from detail to claimed prize with LotteryFixture's signed-in user and
 * server state. A rewarded ad on the detail screen yields a draw code. A forced draw makes an
 * entry a winner, which LotteryContFragment lists for claiming. The history screen lists past draw
 * numbers. Entries for the later tests are written straight into fx.state with join, and drawNow
 * runs the draw in the test, so only the first test goes through an ad.
 */
package com.tf.miraclebox.lottery

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.activitys.MineRewardHistoryActivity
import com.tf.miraclebox.lottery.fragments.LotteryContFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoodsDrawTest {
    /**
     * Each test instance gets a fresh fixture with its own server and user; tearDown stops that
     * server after every test.
     */
    private val fx = LotteryFixture()

    @After
    fun tearDown() = fx.server.stop()

    /**
     * Returns null while the row at pos has no bound view holder, so callers can poll it through
     * waitFor.
     */
    private fun RecyclerView.text(pos: Int, id: Int) = findViewHolderForAdapterPosition(pos)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    /** Opening a goods plays a rewarded ad, then a draw code arrives and fills a slot. */
    @Test
    fun watchingAnAdGivesACode() {
        val intent = Intent().putExtra("goodsInfoJson", fx.goodsJson(101))
        val activity = Robolectric.buildActivity(GoodsInfoActivity::class.java, intent).setup().get()
        // The button text changes once the ad and the code request are done; the ad flow gets 20
        // seconds instead of the default 10.
        fx.waitFor(20_000) { activity.findViewById<TextView>(R.id.goods_info_lottery).text == "增加中奖率" }
        // Codes are stored comma-joined, as join shows, while the slot shows them without commas;
        // for example, 3,3,3,3,3 is shown as 33333.
        val code = fx.state.entries.values.first { it.isNotEmpty() }.first().replace(",", "")
        val slots = activity.findViewById<RecyclerView>(R.id.goods_info_rewards_recycler)
        fx.waitFor { slots.text(0, R.id.item_lottery_goods_reward) == code }
        // Only one code was earned, so the second slot still shows its placeholder.
        assertEquals("待获取", slots.text(1, R.id.item_lottery_goods_reward))
        // A fresh user shows 100 coins on the tab, so the total of 110 means the watched ad added
        // 10 on the server.
        assertEquals(110, fx.server.store.users[fx.user.id]!!.totalCoins)
    }

    /** After the draw the results page shows the period, the winners once each, my winning entry, and claiming it. */
    @Test
    fun wonEntryIsClaimedFromTheResults() {
        fx.join(101, "3,3,3,3,3")
        fx.join(102, "5,5,5,5,5")
        // The period number is read before drawNow, so the heading is compared with the period
        // that was drawn.
        val no = fx.state.currentNo
        fx.drawNow()
        val activity = fx.host(LotteryContFragment())
        val mine = activity.findViewById<RecyclerView>(R.id.mine_lottery_recyclerView)
        fx.waitFor { mine.text(0, R.id.item_lottery_cont_mine_order_do) == "去领奖" }
        assertEquals("${no}期开奖码", activity.findViewById<TextView>(R.id.lottery_cont_no_toast).text)
        mine.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.item_lottery_cont_mine_order_do).performClick()
        // Waits for both the server marking the last win as claimed and a dialog showing.
        fx.waitFor { fx.state.wins.last().claimed && fx.dialog() != null }
        assertTrue(fx.dialogTexts().contains("领奖成功！奖品将于3个工作日内包邮寄出"))
        // the page loads on creation and again on resume: each winner used to be listed twice
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.prizes_lottery_recyclerView).adapter!!.itemCount)
    }

    /** Past draw numbers, newest period first. */
    @Test
    fun pastDrawNumbersAreListed() {
        val activity = Robolectric.buildActivity(MineRewardHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mine_conver_recycler)
        fx.waitFor { list.text(0, R.id.icon_lottery_reward_history_no) != null }
        assertEquals("1023期", list.text(0, R.id.icon_lottery_reward_history_no))
        assertEquals(2, list.adapter!!.itemCount)
    }
}
