/*
 * Opens, one after another, the screens the old tabs start, within one backend session. It checks
 * the gather-card draw and its once-a-day refusal, a conversion's record and balance, the invite
 * link copied to the clipboard, and the web game loading its URL. The steps share the user and
 * coins, so the balance checked after the conversion depends on what ran before it.
 */
package com.tf.miraclebox.oldtabs

import android.content.Intent
import android.webkit.WebView
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.api.CommonApi
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.ui.activity.GatherCardActivity
import com.tf.miraclebox.ui.activity.InviteActivity
import com.tf.miraclebox.ui.activity.MineConverActivity
import com.tf.miraclebox.ui.activity.RoundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The screens the old tabs start: cards (one draw a day), conversion records, the invite link, the web games. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun cardsRecordsGames() {
        OldTabs.start(activity = 30)
        val cards = Robolectric.buildActivity(GatherCardActivity::class.java).setup().get()
        val content = cards.findViewById<android.view.View>(R.id.old_screen_content)
        // The count row reads ×0 before any draw, so the later ×1 proves that one card was added.
        OldTabs.until { OldTabs.find(content, "福  ×0") != null }
        OldTabs.tap(cards.findViewById(R.id.old_screen_action), "抽一张卡")
        OldTabs.until { OldTabs.find(content, "福  ×1") != null }
        OldTabs.tap(cards.findViewById(R.id.old_screen_action), "抽一张卡")
        OldTabs.until { ShadowToast.getTextOfLatestToast() != null }
        // A second draw on the same day is refused with this toast, and the count stays at one.
        assertEquals("今天已经抽过卡了，明天再来吧", ShadowToast.getTextOfLatestToast())

        // a conversion (30 activity), then its record
        RetrofitManagerUtil.getInstance(CommonApi::class.java).converHandleF().blockingFirst()
        val records = Robolectric.buildActivity(MineConverActivity::class.java).setup().get()
        val rows = records.findViewById<android.view.ViewGroup>(R.id.old_screen_content)
        OldTabs.until { rows.childCount == 1 }
        // Only the end of the row is compared, so the row's leading text is not checked.
        assertTrue((rows.getChildAt(0) as android.widget.TextView).text.endsWith("活跃度 -30   金币 +300"))
        // Worked numbers: 100 starting coins plus the conversion's 300 gives 400.
        assertEquals(400, OldTabs.user.totalCoins)

        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        OldTabs.tap(invite.findViewById(R.id.old_screen_action), "复制邀请链接")
        // The copied link ends with the signed-in user's id as the inviteId query value.
        assertTrue(invite.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
            .endsWith("?inviteId=${OldTabs.user.id}"))

        // open() only starts the activity, so the intent it sent is captured and built below.
        RoundActivity.open(cards, OldTabs.server.baseUrl() + "game/round")
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val round = Robolectric.buildActivity(RoundActivity::class.java, intent).setup().get()
        // The WebView's last loaded URL is exactly the URL passed to open().
        assertEquals(OldTabs.server.baseUrl() + "game/round", shadowOf(round.findViewById<WebView>(R.id.old_screen_web)).lastLoadedUrl)
        assertNotNull(round)
        OldTabs.server.stop()
    }
}
