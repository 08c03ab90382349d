/*
 * Tests the withdrawal side of the lottery: binding WeChat or Alipay, applying for cash, redeeming
 * goods with coins, the withdrawal history and one withdrawal's invite progress. Tests act on the
 * screens and then check the fixture server's records. They read the user through the server's
 * store, so coin changes made by requests are visible. Withdrawals with invitees are planted in
 * the fixture state before a screen loads them. Dialogs are reached through fx.dialog(), the
 * latest one shown, and buttons inside them are clicked by their visible text.
 */
package com.tf.miraclebox.lottery

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.LotteryRoutes
import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.LotteryWithdrawActivity
import com.tf.miraclebox.lottery.activitys.MineWithdrawHistoryActivity
import com.tf.miraclebox.lottery.activitys.MineWithdrawInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private val fx = LotteryFixture()
    /**
     * Re-read from the server's store on every access, so it reflects debits made by requests and
     * edits reach the server's copy; the !! fails if the fixture user is missing.
     */
    private val user get() = fx.server.store.users[fx.user.id]!!

    @After
    fun tearDown() = fx.server.stop()

    /**
     * Clicks the first view in the latest dialog whose text matches. It throws if no dialog is
     * showing or nothing matches.
     */
    private fun clickInDialog(text: String) = fx.dialog()!!.window!!.decorView.findViewsWithText(text).let { views ->
        views.first().performClick()
    }

    /**
     * This takes one argument, so the call inside resolves to the platform's three-argument
     * View.findViewsWithText, which fills the new list with the matches.
     */
    private fun android.view.View.findViewsWithText(text: String): List<android.view.View> {
        val out = ArrayList<android.view.View>()
        findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return out
    }

    private fun withdrawal(cash: Int, need: Int, vararg friends: Pair<String, Boolean>) = LotteryRoutes.Withdrawal().apply {
        // Ids run 1, 2, … in creation order.
        id = fx.state.withdrawals.size + 1L
        userId = fx.user.id
        cashNum = cash
        totalNeed = need
        // Each later record lies a further second in the past: id 1 gets now − 1000 ms and id 2
        // gets now − 2000 ms.
        createTime = System.currentTimeMillis() - 1000 * id
        // Each pair is a nickname and whether that invitee is active.
        friends.forEach { (nick, on) -> invitees.add(LotteryRoutes.Invitee().apply { nickname = nick; active = on }) }
        // The record is added to the fixture state, where the history and detail screens load it;
        // apply returns the record itself.
        fx.state.withdrawals.add(this)
    }

    /** WeChat is bound through the sign-in, then cash is applied for (too few coins first). */
    @Test
    fun bindWeChatAndApplyForCash() {
        val activity = Robolectric.buildActivity(LotteryWithdrawActivity::class.java).setup().get()
        val bind = activity.findViewById<TextView>(R.id.lottery_withdraw_way_bind)
        // The unbound label appears once the account info has loaded.
        fx.waitFor { bind.text == "去绑定" }
        assertEquals("1.00", activity.findViewById<TextView>(R.id.lottery_withdraw_cont_amount).text)
        bind.performClick()
        // The sign-in completes, the label flips to bound, and the openid is saved on the server's
        // user.
        fx.waitFor { bind.text == "已绑定" }
        assertEquals("wx-standin-user", user.wxOpenid)
        activity.findViewById<TextView>(R.id.lottery_withdraw_do).performClick()
        fx.waitFor { fx.dialog() != null }
        // With the default coins the application is refused with a not-enough-coins dialog.
        assertTrue(fx.dialogTexts().any { it.startsWith("金币不足") })
        fx.dialog()!!.dismiss()
        // Set on the server's copy through the user getter, so the next request sees 2500.
        user.totalCoins = 2500
        activity.findViewById<TextView>(R.id.lottery_withdraw_do).performClick()
        fx.waitFor { fx.dialog() != null && fx.dialogTexts().contains("立即邀请") }
        // 2500 − 500 shows that the cash-20 withdrawal cost 2000 coins, and exactly one withdrawal
        // record was created.
        assertEquals(500, user.totalCoins)
        assertEquals(20, fx.state.withdrawals.single().cashNum)
        // The dialog's invite button leads to the withdrawal history.
        clickInDialog("立即邀请")
        assertEquals(MineWithdrawHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A goods is redeemed with coins; too few coins are refused in a tip. */
    @Test
    fun redeemGoodsWithCoins() {
        // With 800 coins, the goods at row 1 is 700 short (it costs 1500), while the goods at row
        // 0 is affordable.
        user.totalCoins = 800
        val activity = Robolectric.buildActivity(LotteryWithdrawActivity::class.java).setup().get()
        val goods = activity.findViewById<RecyclerView>(R.id.wathdraw_goods_recommends_recycler)
        fx.waitFor { goods.findViewHolderForAdapterPosition(1) != null }
        goods.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.item_lottery_goods_handle).performClick()
        fx.waitFor { fx.dialog() != null }
        assertTrue(fx.dialogTexts().contains("金币不足，还差700金币，去赚金币吧~"))
        fx.dialog()!!.dismiss()
        goods.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.item_lottery_goods_handle).performClick()
        fx.waitFor { fx.state.redeemed.isNotEmpty() }
        // 800 − 300 shows that the row-0 goods cost 500.
        assertEquals(300, user.totalCoins)
    }

    /** The hidden Alipay binding: tip, form (empty refused), then the account is kept. */
    @Test
    fun bindAlipay() {
        val activity = Robolectric.buildActivity(LotteryWithdrawActivity::class.java).setup().get()
        // wayBind is private and has no button on the screen, so it is invoked by reflection. It
        // shows a tip dialog first.
        LotteryWithdrawActivity::class.java.getDeclaredMethod("wayBind").apply { isAccessible = true }.invoke(activity)
        // Confirming the tip opens the form dialog, which becomes the latest dialog.
        fx.dialog()!!.findViewById<TextView>(R.id.dialog_bind_payway_tip_do).performClick()
        val form = fx.dialog()!!
        // Submitting with empty fields is refused with a toast.
        form.findViewById<TextView>(R.id.dialog_bind_payway_do).performClick()
        assertEquals("请输入支付宝账号信息~", ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.dialog_bind_payway_name).setText("pay@mail.example")
        form.findViewById<EditText>(R.id.dialog_bind_payway_uname).setText("张三")
        form.findViewById<TextView>(R.id.dialog_bind_payway_do).performClick()
        fx.waitFor { fx.state.alipay[fx.user.id] != null }
        // The account reaches the server percent-encoded ('@' as %40), and the state keeps it as
        // received, at index 0.
        assertEquals("pay%40mail.example", fx.state.alipay[fx.user.id]!![0])
        fx.waitFor { ShadowToast.getTextOfLatestToast() == "绑定成功" }
    }

    /** My withdrawals, newest first, paid when enough friends are active; one opens its detail. */
    @Test
    fun withdrawHistory() {
        // Cash 20 needs 1 active friend and has one, so it shows as paid. Cash 50 needs 2 and has
        // none, so it stays pending.
        withdrawal(20, 1, "阿明" to true)
        withdrawal(50, 2)
        val activity = Robolectric.buildActivity(MineWithdrawHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mine_withdraw_recycler)
        fx.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // Row 0 holds the cash-50 withdrawal, the second one created (id 2).
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("-50", newest.findViewById<TextView>(R.id.item_lottery_history_withdraw_amount).text)
        assertEquals("待入账", newest.findViewById<TextView>(R.id.item_lottery_history_withdraw_status).text)
        assertEquals("已入账", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.item_lottery_history_withdraw_status).text)
        newest.findViewById<android.view.View>(R.id.history_withdraw_layout).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MineWithdrawInfoActivity::class.java.name, next.component!!.className)
        // The detail extra carries cashNum as a JSON string.
        assertTrue(next.getStringExtra("widthdrwaInfo")!!.contains("\"cashNum\":\"50\""))
    }

    /** The invite progress of a withdrawal; the invited tab lists the active friends. */
    @Test
    fun inviteProgress() {
        // It needs 2, and one of its two invitees is active, so the progress reads 1/2.
        val w = withdrawal(20, 2, "阿明" to true, "小美" to false)
        // The extra is built by hand in the same shape the history passes, with cashNum as a
        // string.
        val info = Gson().toJson(mapOf("id" to w.id, "cashNum" to "20", "cashStatus" to 0, "createTime" to w.createTime))
        val activity = Robolectric.buildActivity(MineWithdrawInfoActivity::class.java, Intent().putExtra("widthdrwaInfo", info)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.withdraw_info_recycler)
        // Null-safe, because row 0 may not be bound yet or may be rebinding after the tab switch.
        val nick = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.invite_award_nick)?.text }
        // The default tab lists the inactive invitee.
        fx.waitFor { nick() == "小美" }
        assertEquals("(1/2)", activity.findViewById<TextView>(R.id.lottery_withdraw_info_progress_toast).text)
        // The invited tab switches the list to the active invitee.
        activity.findViewById<TextView>(R.id.withdraw_info_invited_tab).performClick()
        fx.waitFor { nick() == "阿明" }
    }
}
