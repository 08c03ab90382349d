/*
 * A non-cancelable dialog whose three text rows are built by setData; each row closes the dialog
 * before it runs its action.
 */
package com.tf.miraclebox.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.miraclebox.R

/**
 * Asked on leaving the app: watch a video for coins, leave, or stay.
 */
class ExitDialog(activity: Activity) : Dialog(activity, R.style.CCenterDialogStyle) {
    private val layout = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.bg_core_dialog)
    }

    init {
        setContentView(layout)
        // Back cannot close it, so the user must pick one of the rows.
        setCancelable(false)
    }

    fun setData(activity: Activity, onVideo: () -> Unit, onExit: () -> Unit, onCancel: () -> Unit) {
        // Clears the earlier rows, so a repeated setData replaces them rather than adding to them.
        layout.removeAllViews()
        // mapOf keeps insertion order, so the rows appear in the order listed.
        mapOf("看视频领金币" to onVideo, "狠心离开" to onExit, "再玩一会" to onCancel).forEach { (title, action) ->
            layout.addView(TextView(activity).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    dismiss()
                    action()
                }
            })
        }
    }
}
