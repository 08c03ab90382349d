/*
 * Shows a modal, centered dialog from a fixed layout whose only control is a confirm button.
 * Tapping it sets the shared CommonUtil.isVideoAdShowFlag to false and then dismisses the dialog.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.utils.CommonUtil

class WithdrawRuleStrategyDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_free_strategy_ok: TextView
    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_free_strategy_ok = view.findViewById(R.id.dialog_withdraw_rule_strategy_ok)
        // Because initSize makes the dialog non-cancelable, this handler is the only exit, and it
        // always clears the flag before dismiss.
        dialog_free_strategy_ok.setOnClickListener {
            CommonUtil.isVideoAdShowFlag = false
            dismiss()
        }
    }

    /**
     * Sizes the window to the full screen height and disables cancelling by back key or outside
     * touch.
     */
    override fun initSize() {
        super.initSize()
        val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = height
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int = R.style.CenterDialogAnimation
    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_withdraw_rule_strategy

    override fun getDimAmount(): Float = .5f
    override fun getWidthScale(): Float = 1f

}
