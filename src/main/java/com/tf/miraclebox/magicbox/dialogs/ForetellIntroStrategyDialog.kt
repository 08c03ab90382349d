/*
 * Shows a full-width modal from the dialog_foretell_intro layout that can only be closed through
 * its OK view. initView wires that view to dismiss(). initSize runs the base sizing first, then
 * stretches the window to the display height and turns off both outside-touch and back-key
 * cancelling, so that click is the only way out.
 */
package com.tf.miraclebox.magicbox.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.dialog.CCenterDialog

class ForetellIntroStrategyDialog(context: Context?): CCenterDialog(context) {

    private lateinit var dialog_foretell_intro_ok: TextView

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_foretell_intro

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        dialog_foretell_intro_ok = contentView.findViewById(R.id.dialog_foretell_intro_ok)
        dialog_foretell_intro_ok.setOnClickListener {
            dismiss()
        }
    }

    override fun getDimAmount(): Float = 0.5f

    override fun getWidthScale(): Float {
        return 1.0f
    }

    override fun initSize() {
        super.initSize()

        // Display height in pixels overrides the window height after super.initSize(), so this
        // must stay after the super call; width comes from getWidthScale.
        val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.apply {
            this.height = height
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int = R.style.CenterDialogAnimation
}
