/*
 * Drives the old mine tab, hosted alone, through the video sign-in, its video doubling and the
 * first task's video reward. Balances are checked after each step. Each step waits on a dialog
 * text or a coin total, because rewards arrive from replies and delayed posts.
 */
package com.tf.miraclebox.oldtabs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.ui.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old mine tab: sign-in and its doubling after videos; the video task's coins. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    @Test
    fun signInAndVideoTask() {
        OldTabs.start()
        val tab = OldTabs.host(MineFragment())
        val v = tab.requireView()
        val tasks = v.findViewById<RecyclerView>(R.id.mine_user_task_recycle)
        // The tap below needs both the task list and the loaded user, so it waits for both
        // together.
        OldTabs.until { tasks.adapter!!.itemCount == 4 && v.findViewById<TextView>(R.id.mine_user_nick).text == "小红" }
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.mine_user_signin_dot).visibility)
        v.findViewById<View>(R.id.mine_user_signin_layout).performClick()
        OldTabs.tapDialog("看视频签到")
        // Worked numbers: the user starts at 100 coins, and day one adds 10, giving 110.
        OldTabs.until { OldTabs.user.totalCoins == 110 }
        OldTabs.until { OldTabs.dialogHas("签到成功") }
        // The dot hides once today's sign-in is done.
        assertEquals(View.GONE, v.findViewById<View>(R.id.mine_user_signin_dot).visibility)
        v.findViewById<View>(R.id.mine_user_signin_layout).performClick()
        assertTrue(OldTabs.dialogHas("第1天  +10  已签") && OldTabs.dialogHas("第2天  +20"))
        OldTabs.tapDialog("看视频金币翻倍")
        // Doubling adds day one's 10 again, giving 120.
        OldTabs.until { OldTabs.user.totalCoins == 120 }
        // the video task: asked first, then the video's 50 coins are credited
        tasks.measure(0, 0); tasks.layout(0, 0, 1000, 1000)
        OldTabs.tap(tasks.getChildAt(0), "去完成")
        OldTabs.tapDialog("去观看")
        // The video task adds 50, from 120 to 170.
        OldTabs.until { OldTabs.user.totalCoins == 170 }
        OldTabs.server.stop()
    }
}
