/*
 * Shows a centered limit-tip dialog that fills the screen height, with a slogan icon and an open
 * button. setBoxLimitTipView fills in the content, wires the button to the caller's callback and
 * calls show() itself. It reads the views bound in initView, so the views must be bound before it
 * is called. The dialog cannot be cancelled by a back press or an outside tap, so only the close
 * icon or the open button closes it.
 */
package com.tf.miraclebox.magicbox.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.ImageDisplay

class MagicBoxLimitTipDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_magic_limit_tip
    }

    private lateinit var magic_limit_tip_open: TextView

    private lateinit var magic_limit_tip_tag: ImageView

    private lateinit var magic_welcome_close: ImageView

    override fun getWidthScale(): Float {
        return 1f
    }


    override fun getDimAmount(): Float {
        return 0.5f
    }


    /**
     * With setCancelable(false), back presses are ignored, unlike the intro dialog.
     */
    override fun initSize() {
        super.initSize()
        val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = height
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }


    override fun initView(savedInstanceState: Bundle?, mWindowView: View) {

        magic_welcome_close = mWindowView.findViewById(R.id.magic_limit_tip_close)
        magic_limit_tip_tag = mWindowView.findViewById(R.id.magic_limit_tip_tag)
        magic_limit_tip_open = mWindowView.findViewById(R.id.magic_limit_tip_open)
        magic_welcome_close.setOnClickListener {
            dismiss()
        }
        setOnDismissListener {

        }
    }


    /**
     * 设置开盒限制提示弹窗内容并显示
     */
    fun setBoxLimitTipView(tipOpen: () -> Unit) {
        // Throws if the app config is null, since each use of getAppConfig() here is
        // force-unwrapped.
        ImageDisplay.displayS(
            context,
            magic_limit_tip_tag,
            CommonInfo.getAppConfig()!!.slogonIcon,
            4,
            0
        )
        // Only a slogan of exactly four characters becomes the button text; a three- or
        // five-character slogan, or an empty one, falls back to "立即开盒".
        if (CommonInfo.getAppConfig()!!.slogon.length == 4) {
            magic_limit_tip_open.text = CommonInfo.getAppConfig()!!.slogon;
        } else {
            magic_limit_tip_open.text = "立即开盒"
        }

        // The caller's action runs first, then the dialog closes, so the action sees the dialog
        // still showing.
        magic_limit_tip_open.setOnClickListener {
            tipOpen.invoke()
            dismiss();
        }
        show()

    }
}
