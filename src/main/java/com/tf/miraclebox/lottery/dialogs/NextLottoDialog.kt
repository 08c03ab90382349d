/*
 * Shows a centered, full-height modal dialog with a recommended number and a button that runs a
 * caller-supplied lottery action. The base dialog calls initView, which binds the views.
 * setNextData then fills the text and wires both buttons, so it must run after initView or the
 * lateinit fields throw. Each button dismisses the dialog.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog

class NextLottoDialog(context: Context?) : CCenterDialog(context),IAdInteractionListener {

    private lateinit var lottery_goods_next_close: ImageView
    private lateinit var lottery_goods_next_to: TextView
    private lateinit var lottery_goods_next_num_toast: TextView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        lottery_goods_next_close = view.findViewById(R.id.lottery_goods_next_close)
        lottery_goods_next_to = view.findViewById(R.id.lottery_goods_next_to)

        lottery_goods_next_num_toast = view.findViewById(R.id.lottery_goods_next_num_toast)

        setOnDismissListener {

        }

    }

    /**
     * Each call replaces the earlier click listeners. On the go button, freeLottery runs before
     * dismiss, so the callback executes while the dialog is still showing.
     */
    fun setNextData(recommNum: String, freeLottery: () -> Unit) {
        lottery_goods_next_num_toast.text = recommNum

        lottery_goods_next_to.setOnClickListener {
            freeLottery()

            dismiss()
        }

        lottery_goods_next_close.setOnClickListener {
            dismiss()
        }
    }


    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_goods_next
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * After the base sizing, the window height is set to the full display height. Cancel is
     * switched off so that neither the back press nor a tap outside closes the dialog.
     */
    override fun initSize() {
        super.initSize()
        val window: Window? = window
        val mm = context.resources.displayMetrics
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.height = mm.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
