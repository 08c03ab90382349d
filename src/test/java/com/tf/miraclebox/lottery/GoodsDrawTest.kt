package com.tf.miraclebox.lottery

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoodsDrawTest {
    private val fx = LotteryFixture()

    @After
    fun tearDown() = fx.server.stop()

    /** L4: opening a goods plays a rewarded ad, then a draw code arrives and fills a slot. */
    @Test
    fun watchingAnAdGivesACode() {
        val intent = Intent().putExtra("goodsInfoJson", fx.goodsJson(101))
        val activity = Robolectric.buildActivity(GoodsInfoActivity::class.java, intent).setup().get()
        fx.waitFor(20_000) { activity.findViewById<TextView>(R.id.goods_info_lottery).text == "增加中奖率" }
        val code = fx.state.entries.values.first { it.isNotEmpty() }.first().replace(",", "")
        val slots = activity.findViewById<RecyclerView>(R.id.goods_info_rewards_recycler)
        fx.waitFor { slots.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.item_lottery_goods_reward)?.text == code }
        assertEquals(110, fx.server.store.users[fx.user.id]!!.totalCoins)
    }
}
