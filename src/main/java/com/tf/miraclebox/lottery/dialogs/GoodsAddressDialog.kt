/*
 * Shows a full-screen centred dialog that collects two text fields of a delivery address and
 * passes them to a caller-supplied callback. initView must run before setBindData, because
 * setBindData attaches click listeners to the lateinit views found there, and reaching them
 * earlier throws. The confirm button shows a toast and keeps the dialog open when either field is
 * empty.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.utils.Utils

class GoodsAddressDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_goods_address
    }

    private lateinit var payway_toast: TextView
    private lateinit var payway_name: EditText
    private lateinit var payway_uname: EditText
    private lateinit var payway_do: TextView
    private lateinit var dialog_bind_payway_tip_close: ImageView

    override fun initView(savedInstanceState: Bundle?, view: View) {
        payway_toast = view.findViewById(R.id.dialog_bind_payway_toast)
        payway_name = view.findViewById(R.id.dialog_bind_payway_name)
        payway_uname = view.findViewById(R.id.dialog_bind_payway_uname)
        payway_do = view.findViewById(R.id.dialog_bind_payway_do)
        dialog_bind_payway_tip_close = view.findViewById(R.id.dialog_bind_payway_tip_close)

        setOnDismissListener {
        }
    }

    /**
     * Each call replaces both click listeners, so only the callbacks from the latest call take
     * effect.
     */
    fun setBindData(
        wayName: String,
        wayUName: String,
        bindPayWay: (String, String) -> Unit,
        close: () -> Unit
    ) {
        dialog_bind_payway_tip_close.setOnClickListener {
            dismiss()
            close()
        }
        payway_do.setOnClickListener {
            val name = payway_name.text.toString()
            val uname = payway_uname.text.toString()
            // Only zero-length text is rejected, so a field holding just spaces such as "  " still
            // passes.
            if (name.isEmpty() || uname.isEmpty()) {
                Utils.showLong("请输入收货地址信息~")
                return@setOnClickListener
            }
            // The dialog closes only after bindPayWay returns.
            bindPayWay(name, uname)

            dismiss()
        }
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * The height is set to the display height in pixels, and width scale 1 fills the width. Back
     * presses and outside touches are disabled, so only an explicit dismiss closes the dialog.
     */
    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val measuredHeight = dm.heightPixels
        window?.attributes?.height = measuredHeight
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }


}
