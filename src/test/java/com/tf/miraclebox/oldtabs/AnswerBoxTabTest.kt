package com.tf.miraclebox.oldtabs

import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.ui.activity.AnswerActivity
import com.tf.miraclebox.ui.fragment.AnswerBoxFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The answer box tab: a formal card answered right wins a copper box, opened after a video for 100 coins. */
@RunWith(RobolectricTestRunner::class)
class AnswerBoxTabTest {
    @Test
    fun answerAndOpen() {
        OldTabs.start()
        val tab = OldTabs.host(AnswerBoxFragment())
        val v = tab.requireView()
        OldTabs.until { v.findViewById<TextView>(R.id.answer_box_cont_fh).text == "3" }
        v.findViewById<TextView>(R.id.answer_box_cont_doto).performClick()
        val card = OldTabs.started(AnswerActivity::class.java)
        assertEquals(1, card.getIntExtra("answerCardNum", 0))
        val answer = Robolectric.buildActivity(AnswerActivity::class.java, card).setup().get()
        val content = answer.findViewById<android.view.View>(R.id.old_screen_content)
        OldTabs.tap(content, "B. 四个")
        OldTabs.tap(content, "A. 东边")
        OldTabs.until { OldTabs.find(content, "答对 2/2") != null }
        // Android hands the receiver the Activity that registered it (Robolectric: its base context, which
        // cannot start activities), so the tab's receiver gets the broadcast from here
        val receiver = AnswerBoxFragment.mAnswerBoxReceiver!!
        tab.requireContext().unregisterReceiver(receiver)
        OldTabs.tap(answer.findViewById(R.id.old_screen_action), "下一张")
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == "tf.mini.answer.box" }
        assertEquals(2, sent.getIntExtra("answerType", 0))
        receiver.onReceive(tab.requireActivity(), sent)
        // the tab hears of it: the box counts refresh and card two opens
        assertEquals(2, OldTabs.started(AnswerActivity::class.java).getIntExtra("answerCardNum", 0))
        OldTabs.until { v.findViewById<TextView>(R.id.answer_box_reward_three_double).text == "×1" }
        assertEquals("2", v.findViewById<TextView>(R.id.answer_box_cont_fh).text)
        v.findViewById<TextView>(R.id.answer_box_reward_three_doto).performClick()
        OldTabs.until { OldTabs.user.totalCoins == 200 }
        OldTabs.until { OldTabs.dialogHas("+100 金币") }
        OldTabs.until { v.findViewById<TextView>(R.id.answer_box_reward_three_double).text == "×0" }
        OldTabs.server.stop()
    }
}
