/*
 * Shows the current user's avatar in a full-screen-height modal after a foretell succeeds.
 * initView only looks up the two image views. setForetellSuccess loads the avatar and attaches the
 * close listener. Because initSize makes the dialog non-cancelable, skipping setForetellSuccess
 * leaves no way to close it.
 */
package com.tf.miraclebox.magicbox.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.tf.miraclebox.R
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.ImageDisplay

class ForetellSuccessDialog(context: Context?): CCenterDialog(context) {

    private lateinit var goods_foretell_avatar: ImageView
    private lateinit var magic_foretell_tip_close: ImageView

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_magic_foretell_success

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        goods_foretell_avatar = contentView.findViewById(R.id.goods_foretell_avatar)
        magic_foretell_tip_close = contentView.findViewById(R.id.magic_foretell_tip_close)
    }

    /**
     * Needs initView to have run first, or the lateinit views throw
     * UninitializedPropertyAccessException. CommonInfo.user!! throws NullPointerException when no
     * user is set.
     */
    fun setForetellSuccess() {
        // 头像
        ImageDisplay.displayS(context, goods_foretell_avatar, CommonInfo.user!!.avatar, 360, 0)
        // 关闭
        magic_foretell_tip_close.setOnClickListener {
            dismiss()
        }
    }

    override fun getHeightScale(): Float = 1.0f

    override fun getWidthScale(): Float = 1.0f

    override fun getDimAmount(): Float = 0.5f

    override fun initSize() {
        super.initSize()

        val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.apply {
            this.height = height
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int = R.style.CenterDialogAnimation
}
