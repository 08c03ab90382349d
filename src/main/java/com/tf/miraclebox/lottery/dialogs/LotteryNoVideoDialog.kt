/*
 * Shows a full-height dialog that the user cannot cancel and that plays a frame animation until
 * code dismisses it. setNoVideoData stores the listener and starts the animation, so initView must
 * run first. Unlike the no-taking dialog, nothing here schedules a callback or closes the dialog.
 * Dismissal stops the animation and resets isEndFlag.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import pl.droidsonroids.gif.GifImageView

class LotteryNoVideoDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    var gifDrawableC: AnimationDrawable? = null
    private lateinit var lottery_no_video_animation: GifImageView
    var isEndFlag = false

    override fun initView(savedInstanceState: Bundle?, view: View) {
        lottery_no_video_animation = view.findViewById(R.id.lottery_no_video_animation)
        gifDrawableC = lottery_no_video_animation.drawable as AnimationDrawable
        setOnDismissListener {
            isEndFlag = false
            gifDrawableC!!.stop()
        }
    }
    protected var mIOnNextClickListener: IOnNextClickListener? = null
    interface IOnNextClickListener {
        fun onNext()
    }
    /**
     * The listener is only stored here; nothing in this class calls onNext.
     */
    fun setNoVideoData(iOnNextClickListener: IOnNextClickListener) {
        this.mIOnNextClickListener = iOnNextClickListener

        gifDrawableC!!.start()
    }
    override fun initSize() {
        super.initSize()
        // The window height is set to the full screen height in pixels. Cancel by back press or
        // outside tap is turned off.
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
        R.layout.dialog_lottery_no_video
}
