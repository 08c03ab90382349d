package com.tf.miraclebox.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tf.miraclebox.R

/**
 * A centred box of text lines and buttons, built in code; every button closes it. Given lines are
 * shown at once, followed by a "知道了" button.
 */
open class LinesDialog(context: Context?, vararg lines: String) : Dialog(context!!, R.style.CCenterDialogStyle) {
    private val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(48, 32, 48, 32)
        setBackgroundResource(R.drawable.bg_core_dialog)
    }

    init {
        setContentView(layout)
        if (lines.isNotEmpty()) {
            lines.forEach { line(it) }
            button("知道了")
        }
    }

    protected fun clear() = layout.removeAllViews()

    protected fun line(text: String): TextView = TextView(context).also {
        it.text = text
        it.gravity = Gravity.CENTER
        it.setPadding(0, 16, 0, 16)
        layout.addView(it)
    }

    protected fun button(text: String, action: () -> Unit = {}): TextView = line(text).also {
        it.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        it.setOnClickListener { dismiss(); action() }
    }
}
