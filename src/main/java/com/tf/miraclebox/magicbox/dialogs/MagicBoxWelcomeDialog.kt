/*
 * A full-screen welcome dialog whose only control is a close button. initView binds that button,
 * and initSize sizes the window to the full display height and blocks back-press and outside-touch
 * cancelling. setWelcomeView then records the welcome through CommonInfo, wires the button and
 * shows the dialog. It reads the lateinit button, so initView's binding must exist before it is
 * called.
 */
package com.tf.miraclebox.magicbox.dialogs

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.RSpannableTextView

class MagicBoxWelcomeDialog(context: Context?) :

    CCenterDialog(context), IAdInteractionListener {

    private lateinit var magic_welcome_close: ImageView

    private var omnipotent_toast: RSpannableTextView? = null

    override fun getContentViewId(savedInstanceState: Bundle?): Int {

        return R.layout.dialog_magic_welcome;
    }

    override fun initView(bundle: Bundle?, inflate: View) {


        magic_welcome_close = inflate.findViewById(R.id.magic_welcome_close)

        setOnDismissListener {

        }

    }


    /**
     * The caller's callback runs before dismiss, so it executes while the dialog is still
     * attached.
     */
    fun setWelcomeView(close: () -> Unit) {

        CommonInfo.saveAppWelcome("welcome")

        magic_welcome_close.setOnClickListener {

            close.invoke()

            dismiss()
        }

        show()
    }


    override fun initSize() {
        super.initSize()

        val resources: Resources = context.resources

        val heightPixels: Int = resources.displayMetrics.heightPixels
        //设置窗口高度
        window?.attributes?.height = (heightPixels)
        // With both cancel paths disabled, the close button is left as the dialog's own way to go
        // away.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

    }

    override fun getDimAmount(): Float = 0.5f

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    override fun getWidthScale(): Float = 1.0f

}
