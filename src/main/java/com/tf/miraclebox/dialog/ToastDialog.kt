package com.tf.miraclebox.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.tf.miraclebox.R

/**
 * A short message in a centred box.
 */
class ToastDialog(context: Context) : Dialog(context, R.style.CCenterDialogStyle) {
    private val message = TextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(48, 32, 48, 32)
        setBackgroundResource(R.drawable.bg_core_dialog)
    }

    init {
        setContentView(message)
    }

    fun setMessage(text: String) {
        message.text = text
    }
}
