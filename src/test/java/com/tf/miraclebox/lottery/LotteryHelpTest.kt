/*
 * Checks the lottery help screens. The rule screen has a four-page pager, where a title tap
 * switches pages and a page button opens ServiceDialog. LotteryFragment's title opens the strategy
 * dialog. LotteryFixture supplies the signed-in user and server, and its dialog() returns only a
 * dialog that is still showing.
 */
package com.tf.miraclebox.lottery

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.tf.miraclebox.R
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.lottery.activitys.LotteryGoodsRuleActivity
import com.tf.miraclebox.lottery.fragments.LotteryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LotteryHelpTest {
    private val fx = LotteryFixture()

    @After
    fun tearDown() = fx.server.stop()

    /** The rules have four pages; a title switches the page, its button opens customer service. */
    @Test
    fun rulePagesAndService() {
        val activity = Robolectric.buildActivity(LotteryGoodsRuleActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager)
        assertEquals(4, pager.adapter!!.count)
        activity.findViewById<TextView>(R.id.lottery_goods_rule_title_win).performClick()
        // The win title moves the pager to index 2, and the button lives on that page, so the wait
        // also needs the page's view to exist before it is clicked.
        fx.waitFor { pager.currentItem == 2 && activity.findViewById<TextView>(R.id.icon_lottery_goods_rule_win_btn) != null }
        activity.findViewById<TextView>(R.id.icon_lottery_goods_rule_win_btn).performClick()
        fx.waitFor { fx.dialog() is ServiceDialog }
    }

    /** The strategy link of the tab opens the strategy help, worded after the discount. */
    @Test
    fun strategyHelpDialog() {
        val activity = fx.host(LotteryFragment())
        activity.findViewById<LinearLayout>(R.id.lottery_title_strategy_layout).performClick()
        fx.waitFor { fx.dialog() != null }
        // The text is compared with the string resource itself, so the check follows the
        // resource's wording.
        assertTrue(fx.dialogTexts().contains(activity.getString(R.string.dialog_lottery_omnipotent_strategy_flowz)))
    }
}
