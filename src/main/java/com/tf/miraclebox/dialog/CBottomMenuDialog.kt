/*
 * Builds a bottom-anchored list dialog in code. The Builder collects menu titles and a click
 * listener, and create() adds one centred row per title plus a trailing "取消" row.
 */
package com.tf.miraclebox.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.miraclebox.R

/**
 * A menu at the bottom of the screen; a tap on an entry reports its position and closes the menu.
 */
class CBottomMenuDialog private constructor(context: Context) : Dialog(context, R.style.CCenterDialogStyle) {

    interface OnBottomDialogClickListener {
        fun onBottomDialogClick(dialog: CBottomMenuDialog, position: Int)
    }

    class Builder(private val context: Context) {
        private var menus: Array<String> = emptyArray()
        private var listener: OnBottomDialogClickListener? = null

        /**
         * apply returns the Builder, so the setters chain.
         */
        fun setMenus(menus: Array<String>) = apply { this.menus = menus }

        fun setOnBottomDialogClickListener(listener: OnBottomDialogClickListener) = apply { this.listener = listener }

        /**
         * With no menus set, the result holds only the cancel row; the listener may be null.
         */
        fun create(): CBottomMenuDialog {
            val dialog = CBottomMenuDialog(context)
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            layout.setBackgroundResource(R.drawable.bg_core_dialog)
            (menus + "取消").forEachIndexed { i, menu ->
                layout.addView(TextView(context).apply {
                    text = menu
                    gravity = Gravity.CENTER
                    setPadding(0, 36, 0, 36)
                    setOnClickListener {
                        // The cancel row's index equals menus.size, so it only closes the dialog.
                        // For example, with two menus, taps on rows 0 and 1 are reported and a tap
                        // on row 2 is not.
                        if (i < menus.size) listener?.onBottomDialogClick(dialog, i)
                        dialog.dismiss()
                    }
                })
            }
            dialog.setContentView(layout)
            // Pins the window to the bottom edge at full width, with its height wrapping the rows.
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return dialog
        }
    }
}
