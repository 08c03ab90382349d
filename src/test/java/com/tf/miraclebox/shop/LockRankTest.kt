/*
 * Exercises the lucky-value rank screen, which open() launches fresh in each test after
 * Shop.start. absorbOncePerDay absorbs from the first of four rows. It checks the reward dialog,
 * the shown balance and the box detail that the dialog links to, then checks that a second absorb
 * is refused and the balance stays at 300. exchange covers three states of the exchange button: a
 * balance below 10000, a full balance that is exchanged, and a balance that is full in the cached
 * user but empty on the server. strategyText checks that the strategy dialog closes on its button.
 */
package com.tf.miraclebox.shop

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.zhmoudle.activity.LockRankActivity
import com.tf.miraclebox.zhmoudle.dialog.ErrorLockExchangeDialog
import com.tf.miraclebox.zhmoudle.dialog.LockExchangeDialog
import com.tf.miraclebox.zhmoudle.dialog.LockRankSuccessDialog
import com.tf.miraclebox.zhmoudle.dialog.RaidersDialog
import com.tf.miraclebox.zhmoudle.dialog.ResultLockExchangeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Lucky-value rank and absorbing, exchange (result and error), strategy text. */
@RunWith(RobolectricTestRunner::class)
class LockRankTest {
    private fun open() = Shop.launch(Intent(RuntimeEnvironment.getApplication(), LockRankActivity::class.java), LockRankActivity::class.java)

    @Test
    fun absorbOncePerDay() {
        Shop.start()
        val a = open()
        val rv = a.findViewById<RecyclerView>(R.id.recyerview)
        until { rv.adapter?.itemCount == 4 }
        // This is a lambda because the same row button is tapped twice, and layOut runs on each
        // tap so that the row's view holder exists.
        val absorb = { Shop.click(layOut(rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tv_xoq)) }
        absorb()
        val got = dialog(LockRankSuccessDialog::class.java)
        assertEquals("欧气金币+300", got.findViewById<TextView>(R.id.tv_contis).text)
        // The header balance changes only after the absorb reply, so the test waits for it.
        until { a.findViewById<TextView>(R.id.tv_oqb).text == "300" }
        Shop.click(got.findViewById(R.id.bt_yes)) // 去开盒: the row's box detail
        // The dialog's intent is launched so the test can check that the detail loads the same
        // row's goods.
        val box = Shop.launch(started(MagicBoxGoodsInfoActivity::class.java), MagicBoxGoodsInfoActivity::class.java)
        assertEquals("移动硬盘", box.findViewById<TextView>(R.id.goods_info_name).text)
        absorb()
        assertEquals("今日已经吸取过了明日再来奥", Shop.toast())
        // The balance still reads 300 after the refused absorb, so a refusal changes nothing.
        assertEquals(300, Shop.user!!.oqCoin)
        Shop.server.stop()
    }

    @Test
    fun exchange() {
        Shop.start()
        val a = open()
        Shop.click(a.findViewById(R.id.tv_duihuan)) // 0 of 10000: only a notice
        val short = dialog(LockExchangeDialog::class.java)
        assertEquals("我知道了", short.findViewById<TextView>(R.id.tv_commit).text)
        Shop.click(short.findViewById(R.id.tv_commit))

        // The balance is set on the user and also saved as the cached user JSON, which is the copy
        // the screen reads before it lets an exchange through.
        Shop.user!!.oqCoin = 10000
        CommonInfo.saveUserCont(Gson().toJson(Shop.user))
        Shop.click(a.findViewById(R.id.tv_duihuan))
        Shop.click(dialog(LockExchangeDialog::class.java).findViewById(R.id.tv_commit))
        val done = dialog(ResultLockExchangeDialog::class.java)
        assertEquals("+10", done.findViewById<TextView>(R.id.tv_contis).text)
        // Exchanging the full 10000 leaves a lucky balance of 0, raises totalCoins to 1100 and
        // shows +10 in the result dialog.
        assertEquals(0, Shop.user!!.oqCoin)
        assertEquals(1100, Shop.user!!.totalCoins)
        done.dismiss()

        // The first also puts 10000 in the saved JSON and the second sets the user back to 0. The
        // screen's check therefore passes, but the request is refused and the error dialog opens.
        CommonInfo.saveUserCont(Gson().toJson(Shop.user!!.also { it.oqCoin = 10000 }).also { Shop.user!!.oqCoin = 0 })
        Shop.click(a.findViewById(R.id.tv_duihuan))
        Shop.click(dialog(LockExchangeDialog::class.java).findViewById(R.id.tv_commit))
        val error = dialog(ErrorLockExchangeDialog::class.java)
        assertEquals("欧气金币不足，快去开盒攒欧气吧", error.findViewById<TextView>(R.id.tv_isok).text)
        Shop.click(error.findViewById(R.id.tv_commit))
        // Committing the error dialog also finishes the rank screen.
        assertTrue(a.isFinishing)
        Shop.server.stop()
    }

    @Test
    fun strategyText() {
        Shop.start()
        val a = open()
        Shop.click(a.findViewById(R.id.iv_gl))
        val d = dialog(RaidersDialog::class.java)
        Shop.click(d.findViewById(R.id.tv_ido))
        // The dialog must be closed right after its button is clicked.
        assertFalse(d.isShowing)
        Shop.server.stop()
    }
}
