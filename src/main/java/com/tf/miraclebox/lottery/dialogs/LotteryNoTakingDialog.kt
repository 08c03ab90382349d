/*
 * Shows a full-height dialog that the user cannot cancel. It plays a frame animation, then after
 * four seconds tells a caller-supplied listener to go on and closes itself. initView finds the
 * animation view and its drawable. setNoTakingData must be called after that, because it starts
 * the drawable and posts the delayed callback on that view. Every dismissal stops the animation
 * and resets isEndFlag.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.presenter.MyCountDownTimer
import pl.droidsonroids.gif.GifImageView

class LotteryNoTakingDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    var mTTAd: TTNativeExpressAd? = null
    var gifDrawableC: AnimationDrawable? = null
    var timer: MyCountDownTimer? = null
    private lateinit var lottery_no_taking_animation: GifImageView

    var isEndFlag = false

    override fun initView(savedInstanceState: Bundle?, view: View) {
        lottery_no_taking_animation = view.findViewById(R.id.lottery_no_taking_animation)
        gifDrawableC = lottery_no_taking_animation.drawable as AnimationDrawable
        // This runs on any dismissal, including the timed one below, so the animation stops
        // whenever the dialog closes.
        setOnDismissListener {
            isEndFlag = false
            gifDrawableC!!.stop()
        }
    }
    protected var mIOnNextClickListener: IOnNextClickListener? =
        null

    interface IOnNextClickListener {
        fun onNext();
    }
    fun setNoTakingData(iOnNextClickListener: IOnNextClickListener) {
        this.mIOnNextClickListener = iOnNextClickListener
        gifDrawableC!!.start()
        // The listener is called before the dialog closes. If the showing check throws, the catch
        // still dismisses.
        lottery_no_taking_animation.postDelayed({
            mIOnNextClickListener!!.onNext()
            try {
                if (isShowing()) {
                    dismiss()
                }
            } catch (ex: Exception) {
                dismiss()
            }
        }, 4000)
    }
    override fun initSize() {
        super.initSize()
        // The window height is set to the full screen height in pixels. Back presses and outside
        // taps are disabled, so only code can close the dialog.
        val h = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = h
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getDimAmount(): Float = 0.5f

    override fun getContentViewId(savedInstanceState: Bundle?): Int =
        R.layout.dialog_lottery_no_taking
}
