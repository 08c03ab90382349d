/*
 * Covers a user's first run of the home tab in one test: the welcome dialog, the category tabs,
 * the coin balance, the limited-time offer dialog and the intro video. Magic.start(welcomed =
 * false) clears the saved welcome flag, so the welcome dialog opens and saves the flag again.
 */
package com.tf.miraclebox.magicbox

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.dialogs.MagicBoxIntroDialog
import com.tf.miraclebox.magicbox.dialogs.MagicBoxLimitTipDialog
import com.tf.miraclebox.magicbox.dialogs.MagicBoxWelcomeDialog
import com.tf.miraclebox.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** First run of the home tab: welcome, categories as pages, balance, limited offer, video. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    @Test
    fun firstRun() {
        Magic.start(welcomed = false)
        val main = Magic.main()
        val welcome = Magic.dialog() as MagicBoxWelcomeDialog
        // Showing the welcome dialog has already saved the flag.
        assertEquals("welcome", CommonInfo.getAppWelcome())
        Magic.click(welcome.findViewById(R.id.magic_welcome_close))
        val tabs = main.findViewById<TabLayout>(R.id.magic_home_tabLayout)
        Magic.waitFor { tabs.tabCount == 3 }
        assertEquals("精选", tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tab_item_content).text)
        // The default 100000 coins show as 1000.
        Magic.waitFor { main.findViewById<TextView>(R.id.magic_home_current_integaral_num).text == "1000" }
        // the limited-time offer (A0002 runs) opens its box at the offer's price
        val offer = Magic.dialog() as MagicBoxLimitTipDialog
        Magic.click(offer.findViewById(R.id.magic_limit_tip_open))
        val detail = Magic.started(MagicBoxGoodsInfoActivity::class.java).getStringExtra("goodsInfoJson")!!
        // The box opens as discounted.
        assertTrue(detail.contains("\"isDiscountsFlag\":true") && detail.contains("\"boxTitle\":\"数码盲盒\""))
        Magic.click(main.findViewById(R.id.magic_home_video_intro))
        // The home video button opens the intro dialog.
        assertTrue(Magic.dialog() is MagicBoxIntroDialog)
    }
}
