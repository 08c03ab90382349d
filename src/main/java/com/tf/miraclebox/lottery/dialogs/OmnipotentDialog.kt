/*
 * Shows a full-screen, non-cancelable centered dialog that offers a 万能号 in one of three modes:
 * watching videos, inviting a friend, or opening a box. initView binds the child views into
 * lateinit fields, and then exactly one setOmnipotent*View method fills the shared views and wires
 * the action area to the caller's callback. The setters read fields that initView assigns, so
 * calling one before the dialog has created its content view throws
 * UninitializedPropertyAccessException.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.widget.RSpannableTextView

class OmnipotentDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    /**
     * Assigned only in initView; each setter below reads these fields and needs initView to have
     * run first.
     */
    private lateinit var new_openb_close: ImageView

    private lateinit var omnipotent_toast: RSpannableTextView
    private lateinit var dialog_omnipotent_num_toast: RSpannableTextView
    private lateinit var omnipotent_video_layout: LinearLayout
    private lateinit var dialog_omnipotent_type_toast: RSpannableTextView
    private lateinit var dialog_omnipotent_one_tag: TextView
    private lateinit var dialog_omnipotent_two_tag: TextView
    private lateinit var omnipotent_btn_do: TextView

    var mTTAd: TTNativeExpressAd? = null
    var timer: MyCountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        new_openb_close = contentView.findViewById(R.id.omnipotent_close)
        omnipotent_toast = contentView.findViewById(R.id.omnipotent_toast)
        dialog_omnipotent_num_toast = contentView.findViewById(R.id.dialog_omnipotent_num_toast)
        omnipotent_video_layout = contentView.findViewById(R.id.omnipotent_video_layout)
        dialog_omnipotent_type_toast = contentView.findViewById(R.id.dialog_omnipotent_type_toast)
        dialog_omnipotent_one_tag = contentView.findViewById(R.id.dialog_omnipotent_one_tag)
        dialog_omnipotent_two_tag = contentView.findViewById(R.id.dialog_omnipotent_two_tag)
        omnipotent_btn_do = contentView.findViewById(R.id.omnipotent_btn_do)

        // The close icon is the only control that dismisses the dialog in every mode, because
        // initSize turns off back-key and outside-touch cancelling.
        new_openb_close.setOnClickListener {
            dismiss()
        }
        setOnDismissListener {

        }
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_omnipotent
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * 万能号领取界面
     */
    fun setOmnipotentView(num: Int, onOmnipotent: () -> Unit) {
        // Only the values 1, 2 and 3 change the tag image; any other num leaves the layout's
        // default background in place.
        when (num) {
            1 -> {
                dialog_omnipotent_one_tag.setBackgroundResource(R.drawable.icon_dialog_omnipotent_one_two)
            }

            2 -> {
                dialog_omnipotent_one_tag.setBackgroundResource(R.drawable.icon_dialog_omnipotent_one_yi)
            }

            3 -> {
                dialog_omnipotent_one_tag.setBackgroundResource(R.drawable.icon_dialog_omnipotent_one_nor)
            }
        }

        // For num = 2 this builds "再看2次视频可获得1个万能号", and num.toString() is passed alongside it as
        // the first argument.
        val toast = "再看" + num + "次视频可获得1个万能号"

        omnipotent_btn_do.setText("看视频，得万能号")

        dialog_omnipotent_type_toast.setText("三个视频", "观看三个视频获得一个万能号")

        dialog_omnipotent_num_toast.setText("0", "已有万能号：0个")

        omnipotent_toast.setText(num.toString(), toast)

        // Unlike the invite and box modes, this listener does not dismiss, so the dialog stays
        // open after a tap unless the callback closes it.
        omnipotent_video_layout.setOnClickListener {
            onOmnipotent()
        }
    }

    /**
     * 万能号邀请界面
     */
    fun setOmnipotentInviteView(onOmnipotent: () -> Unit) {
        dialog_omnipotent_one_tag.setBackgroundResource(R.drawable.icon_dialog_omnipotent_one)

        dialog_omnipotent_type_toast.setText("一位好友", "邀请一位好友激活获得一个万能号")

        dialog_omnipotent_num_toast.setText("1", "已有万能号：1个")

        omnipotent_btn_do.setText("邀好友，得万能号")

        omnipotent_toast.setText("1", "邀请1位好友即可再获得1个万能号")

        // The callback runs before dismiss, so it executes while the dialog is still showing.
        omnipotent_video_layout.setOnClickListener {
            onOmnipotent()
            dismiss()
        }
    }

    /**
     * 开宝箱领万能号界面
     */
    fun setOmnipotentBoxView(onOmnipotent: () -> Unit) {
        dialog_omnipotent_one_tag.setBackgroundResource(R.drawable.icon_dialog_omnipotent_one)
        dialog_omnipotent_two_tag.setBackgroundResource(R.drawable.icon_dialog_omnipotent_two_nor)

        // These views are hidden here and no other setter makes them visible again, so reusing one
        // instance for another mode keeps them hidden.
        dialog_omnipotent_type_toast.visibility = View.GONE

        omnipotent_toast.visibility = View.GONE

        dialog_omnipotent_num_toast.setText("2", "已有万能号：2个")

        omnipotent_btn_do.setText("开宝箱，领万能号")

        omnipotent_video_layout.setOnClickListener {
            onOmnipotent()
            dismiss()
        }
    }

    override fun initSize() {
        super.initSize()

        // Sets the window height to the screen height; together with a width scale of 1, the
        // dialog covers the whole display.
        val clientWidth = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = clientWidth
        // With both flags off, a tap outside the dialog or the back key does not close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

    }
}
