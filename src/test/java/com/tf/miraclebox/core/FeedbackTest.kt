/*
 * Drives the feedback screen through its input checks and one accepted submission. Every refusal
 * is read from the latest toast. The accepted entry is then read from the server's feedback store.
 */
package com.tf.miraclebox.core

import android.widget.EditText
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.TestBackend
import com.tf.miraclebox.ui.activity.FeedBackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Feedback is checked, capped at 100 characters and stored by the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun emptyTextIsRefusedAndTextIsStored() {
        val server = TestBackend.start()
        val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val cont = page.findViewById<EditText>(R.id.feedback_cont)
        val commit = page.findViewById<TextView>(R.id.feedback_commit)
        // With the content field empty, commit must be refused with a toast.
        commit.performClick()
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast())

        cont.setText("x".repeat(120))
        // Setting 120 characters leaves 100, so the field caps its input and shows a toast.
        assertEquals(100, cont.text.length)
        assertEquals("不能超过100个字~", ShadowToast.getTextOfLatestToast())
        cont.setText("盒子太少")
        page.findViewById<EditText>(R.id.feedback_qq).setText("12345")
        // "12345" is refused as a contact number. The 11-digit number below is accepted.
        commit.performClick()
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast())
        page.findViewById<EditText>(R.id.feedback_qq).setText("13800000000")
        commit.performClick()
        runUntil { page.isFinishing }
        // single() proves that the refused commits stored nothing and that the accepted one stored
        // exactly one entry.
        assertEquals("盒子太少", server.store.feedback.single()["content"])
        assertTrue(server.store.feedback.single()["contact"] == "13800000000")
        server.stop()
    }
}
