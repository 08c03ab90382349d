package com.tf.miraclebox.oldtabs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.ui.fragment.FreeFragment
import com.tf.miraclebox.widget.WaterView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The free tab: balances, banners, water drops; 25 activity converted (200 coins); a video raises the activity. */
@RunWith(RobolectricTestRunner::class)
class FreeTabTest {
    @Test
    fun convertAndUpgrade() {
        OldTabs.start(activity = 25)
        val tab = OldTabs.host(FreeFragment())
        val v = tab.requireView()
        OldTabs.until { v.findViewById<TextView>(R.id.free_active).text == "活跃度 25" }
        OldTabs.until { v.findViewById<RecyclerView>(R.id.free_activity_recycler).adapter!!.itemCount == 2 }
        OldTabs.until { v.findViewById<WaterView>(R.id.free_task_water).childCount == 3 }
        OldTabs.tap(v.findViewById(R.id.free_conver), "兑换")
        assertTrue(OldTabs.dialogHas("确定要兑换200个金币吗"))
        OldTabs.tapDialog("兑换")
        OldTabs.until { v.findViewById<TextView>(R.id.free_active).text == "活跃度 5" }
        assertEquals(100 + 200, OldTabs.user.totalCoins)
        // below 10 nothing is sent: only the notice
        OldTabs.tap(v.findViewById(R.id.free_conver), "兑换")
        assertTrue(OldTabs.dialogHas("您当前活跃度不足"))
        tab.isClickFlag = true // an ad was asked for and failed to load: it blocked every later tap
        tab.onKSADLoadError(4)
        // the video (ad stand-in) raises the activity by 10 and pays 20 coins on its close
        v.findViewById<android.view.View>(R.id.free_offset_active_up).performClick()
        OldTabs.until { v.findViewById<TextView>(R.id.free_active).text == "活跃度 15" }
        OldTabs.until { OldTabs.user.totalCoins == 320 }
        OldTabs.server.stop()
    }
}
