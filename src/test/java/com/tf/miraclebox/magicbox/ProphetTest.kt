/*
 * Covers the prophet feature from several entry points: the user centre's record list, the
 * featured page's intro banner, and the detail screen's ranking, challenge and unlock controls.
 * Each test first sets up state through Magic (user flags, purchases, a second user) and then
 * drives real activities and dialogs. Screens that the app starts by intent are built by hand from
 * the captured intent with Robolectric. Two private helpers keep the waiting in one place:
 * detail() opens box 1 and waits for its user and challenge data, and rows() waits until a list
 * has laid out at least one row.
 */
package com.tf.miraclebox.magicbox

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.FormalOpenMagicActivity
import com.tf.miraclebox.magicbox.activitys.FragmentContActivity
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.activitys.MagicForetellActivity
import com.tf.miraclebox.magicbox.dialogs.ForetellChallengeDialogFragment
import com.tf.miraclebox.magicbox.dialogs.ForetellIntroStrategyDialog
import com.tf.miraclebox.magicbox.dialogs.ForetellRankingDialogFragment
import com.tf.miraclebox.magicbox.dialogs.ForetellSuccessDialog
import com.tf.miraclebox.magicbox.dialogs.ForetellUnlockDialog
import com.tf.miraclebox.magicbox.fragments.MagicBoxItemFragment
import com.tf.miraclebox.magicbox.fragments.MagicBoxMenuFragment
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.BottomTabLayout
import com.tf.miraclebox.widget.RBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The prophet: records, intro, ranking, challenges, unlocking, a foretold prize. */
@RunWith(RobolectricTestRunner::class)
class ProphetTest {
    /**
     * The foretell controls read mUser and mForetellChallengeInfo, so clicks on them are only
     * meaningful after both replies have arrived.
     */
    private fun detail() = Magic.launch(MagicBoxGoodsInfoActivity::class.java, "goodsInfoJson" to Magic.box(1))
        .also { a -> Magic.waitFor { a.mUser != null && a.mForetellChallengeInfo != null } }

    /**
     * It waits on childCount, not itemCount, so getChildAt(0) on the result is never null.
     */
    private fun rows(v: View, id: Int) = v.findViewById<RecyclerView>(id).let { rv -> Magic.waitFor { rv.childCount > 0 }; rv }

    @Test
    fun recordsFromTheUserCentre() {
        Magic.start()
        val main = Magic.main()
        Magic.click(main.findViewById<BottomTabLayout>(R.id.main_tabLayout).getChildAt(3)) // 我的
        Magic.click(main.findViewById(R.id.tl_foretell))
        // guessStatus is still locked here, so the tap only shows the notice and starts nothing.
        assertEquals("您还未解锁预言家功能哦~", Magic.toast())
        Magic.user.guessStatus = 1
        Magic.buy(1, 1, Magic.ALL) // foretold: the user now holds box 1
        // The saved user JSON is rewritten with guessStatus 1 so the second tap below no longer
        // meets the locked notice.
        CommonInfo.saveUserCont(Gson().toJson(Magic.user))
        Magic.click(main.findViewById(R.id.tl_foretell))
        // The app only records the start intent, so the record screen is built from that intent to
        // render it.
        val shell = Robolectric.buildActivity(FragmentContActivity::class.java, Magic.started(FragmentContActivity::class.java)).setup().get()
        assertEquals("预言家战绩", shell.findViewById<TextView>(R.id.fragment_cont_title).text)
        val row = rows(shell.window.decorView, R.id.foretell_recored_recyerview).getChildAt(0)
        assertEquals("数码盲盒", row.findViewById<TextView>(R.id.item_magic_foretell_record_title).text)
        assertEquals("0分钟", row.findViewById<TextView>(R.id.item_magic_foretell_record_duration).text)
        // With no extras, the same container activity shows the warehouse title.
        val warehouse = Magic.launch(FragmentContActivity::class.java)
        assertEquals("仓库", warehouse.findViewById<TextView>(R.id.fragment_cont_title).text)
    }

    @Test
    fun introFromTheFeaturedPage() {
        Magic.start()
        val main = Magic.main()
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MagicBoxMenuFragment>()[0]
        // Both lambdas re-read the child fragment on each poll, because the page may not exist
        // yet; the ?.let below yields null until it does.
        val page = { menu.childFragmentManager.fragments.filterIsInstance<MagicBoxItemFragment>().firstOrNull()?.view }
        val list = { page()!!.findViewById<RecyclerView>(R.id.goods_recyclerView) }
        Magic.waitFor { page()?.let { list().childCount == 3 } == true } // 精选: two boxes and the banner row
        // Row 1 is the banner row, between the two box rows.
        val banner = list().getChildAt(1).findViewById<RBannerView>(R.id.item_magic_box_goods_bannerView)
        Magic.click((banner.getChildAt(0) as ViewGroup).getChildAt(0))
        val intro = Robolectric.buildActivity(MagicForetellActivity::class.java, Magic.started(MagicForetellActivity::class.java)).setup().get()
        val boxes = rows(intro.window.decorView, R.id.magic_foretell_intro_recyclerView)
        Magic.waitFor { boxes.adapter!!.itemCount == 4 }
        Magic.click(boxes.getChildAt(0).findViewById(R.id.item_magic_box_goods_layout))
        // The trailing comma makes the match exact, so an id such as 10 or 11 would not pass.
        assertTrue(Magic.started(MagicBoxGoodsInfoActivity::class.java).getStringExtra("goodsInfoJson")!!.contains("\"id\":1,"))
    }

    @Test
    fun rankingAndRules() {
        Magic.start()
        Magic.user.guessStatus = 1
        Magic.buy(1, 1, Magic.ALL)
        val a = detail()
        Magic.click(a.findViewById(R.id.goods_info_foretell_ranking_layout))
        val v = a.supportFragmentManager.fragments.filterIsInstance<ForetellRankingDialogFragment>()[0].requireView()
        // The status text only reaches the first place once the ranking reply has been bound, so
        // the wait comes before reading rows.
        Magic.waitFor { v.findViewById<TextView>(R.id.magic_box_foretell_ranking_status).text == "第1名" }
        val row = rows(v, R.id.magic_box_foretell_ranking_recyerview).getChildAt(0)
        assertEquals("小明", row.findViewById<TextView>(R.id.item_foretell_ranking_nick).text)
        // The rules dialog is built directly on the activity, and its ok button alone is expected
        // to dismiss it.
        val rules = ForetellIntroStrategyDialog(a).also { it.show() }
        Magic.click(rules.findViewById(R.id.dialog_foretell_intro_ok))
        assertFalse(rules.isShowing)
    }

    @Test
    fun challengeBoard() { // another user holds box 1; this user's prophecy misses
        Magic.start()
        val holder = Magic.server.store.newUser("holder", "欧皇", "").also { it.guessStatus = 1; it.totalCoins = 100000 }
        // Passing the holder's login makes that purchase count for the holder instead of the
        // signed-in user.
        Magic.buy(1, 1, Magic.ALL, Magic.server.store.login(holder))
        Magic.user.guessStatus = 1
        Magic.buy(1, 1, "9999")
        val a = detail()
        // The detail screen shows the box holder's nick, not the current user's.
        assertEquals("欧皇", a.findViewById<TextView>(R.id.goods_info_foretell_nick).text)
        Magic.click(a.findViewById(R.id.goods_info_foretell_challenge_layuot))
        val v = a.supportFragmentManager.fragments.filterIsInstance<ForetellChallengeDialogFragment>()[0].requireView()
        val row = rows(v, R.id.magic_box_foretell_ranking_recyerview).getChildAt(0)
        assertEquals("发起挑战，遗憾落败", row.findViewById<TextView>(R.id.item_magic_foretell_record_toast).text)
        assertEquals("小明", row.findViewById<TextView>(R.id.item_magic_foretell_record_pre_nick).text)
        // Worked numbers: the holder starts at 100000 coins, pays 990 for the box and gains 100
        // from the challenge, giving 99110.
        assertEquals(100000 - 990 + 100, holder.totalCoins) // the holder won the challenge reward
        Magic.rotate(a) // the open sheet is rebuilt, which crashed without its infos
        val again = Magic.dialog()!!.window!!.decorView
        // After the rotation the rebuilt sheet still shows the holder's nick.
        assertEquals("欧皇", again.findViewById<TextView>(R.id.magic_box_foretell_ranking_nick).text)
        Magic.click(again.findViewById(R.id.magic_foretell_mini_challenge))
    }

    @Test
    fun unlockAndFortoldPrize() {
        Magic.start()
        Magic.user.guessRestBoxNums = 2
        val a = detail()
        Magic.click(a.findViewById(R.id.goods_info_foretell_unlock_layout))
        val unlock = Magic.dialog() as ForetellUnlockDialog
        // The count in the text follows guessRestBoxNums, which is set to 2 above.
        assertEquals("再抽取2次解锁预言功能", unlock.findViewById<TextView>(R.id.foretell_unlock_dialog_toast).text)
        Magic.click(unlock.findViewById(R.id.foretell_unlock_dialog_right)) // buys one box
        Robolectric.buildActivity(FormalOpenMagicActivity::class.java, Magic.started(FormalOpenMagicActivity::class.java)).setup()
        Magic.playOpen(Magic.dialog()!!)
        // One box opened, so the remaining count drops from 2 to 1.
        Magic.waitFor { Magic.user.guessRestBoxNums == 1 }
        // unlocked, a prophecy over the whole pool always comes true
        Magic.user.guessStatus = 1
        Magic.launch(FormalOpenMagicActivity::class.java, "goodsInfoJson" to Magic.box(1), "guessGoodsId" to Magic.ALL)
        Magic.playOpen(Magic.dialog()!!)
        // The success dialog appears only after the open animation has been played through.
        Magic.waitFor { Magic.dialog() is ForetellSuccessDialog }
    }
}
