/*
 * Shows a modal, centered tip dialog whose message and action-button text come from the caller.
 * initView binds the views and makes the close icon dismiss the dialog. setGoodsData then fills in
 * the texts and wires the button to run the caller's callback before dismissing.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog

class WithdrawGoodsTipDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var dialog_bind_payway_tip_close: ImageView
    private lateinit var payway_tip_do: TextView
    private lateinit var dialog_bind_payway_tip_cont: TextView
    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_bind_payway_tip_close = view.findViewById(R.id.dialog_bind_payway_tip_close)
        payway_tip_do = view.findViewById(R.id.dialog_bind_payway_tip_do)
        dialog_bind_payway_tip_cont = view.findViewById(R.id.dialog_bind_payway_tip_cont)

        dialog_bind_payway_tip_close.setOnClickListener { dismiss() }
        setOnDismissListener{
        }
    }

    /**
     * The fields are lateinit and only assigned in initView, so this works only after initView has
     * run; calling it earlier throws UninitializedPropertyAccessException. Calling it again
     * replaces both texts and the callback.
     */
    fun setGoodsData(tipCont:String, tibBtn:String, btnClick:()->Unit){
        dialog_bind_payway_tip_cont.text = tipCont
        payway_tip_do.text = tibBtn

        payway_tip_do.setOnClickListener {
            btnClick()
            dismiss()
        }

    }

    /**
     * Uses the full screen height and turns off cancelling by back key and outside touch, so only
     * the close icon or the action button can close the dialog.
     */
    override fun initSize() {
        super.initSize()
        val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = height
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int = R.style.CenterDialogAnimation
    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_lottery_withdraw_goods_tip

    override fun getDimAmount(): Float = .5f
    override fun getWidthScale(): Float = 1f

}
