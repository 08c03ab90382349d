/*
 * Shows a full-height dialog that cannot be closed by outside touch or the back key; it slides a
 * reward marker back and forth across a container and fills a banner slot with a native info-feed
 * ad. stageVideoData is the entry point: it schedules the ad load one second later, waits for
 * layout to read the container width, starts the leg pair chosen by rewardType, and wires the
 * close and video buttons to their callbacks. Each leg stores its opposite leg in
 * mIOnNextClickListener, and the shared animationListener runs it when the leg ends, so the two
 * legs alternate. When an ad renders, a three-second countdown sets the banner visible. Dismissal
 * runs release and detaches the shared listener from every stored animator, which stops the loop.
 */
package com.tf.miraclebox.lottery.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

class LotteryStageInfoBackDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    /**
     * Width of lottery_stage_reward_cont in pixels, read after layout; every leg scales its end
     * points from it, and it stays 0 until the posted callback in stageVideoData runs.
     */
    private var w = 0f
    private var h = 0f
    private lateinit var lottery_stage_reward_over: ImageView
    private lateinit var lottery_stage_reward_cont: ImageView
    private lateinit var lottery_goods_stage_video_close: ImageView
    private lateinit var lottery_stage_reward_video_layout: FrameLayout
    private lateinit var dialog_lsv_banner: FrameLayout
    /**
     * Holds only the next leg to run; each runAnimatorL call overwrites it, so the end of the
     * latest animator decides what follows.
     */
    protected var mIOnNextClickListener: IOnNextClickListener? = null
    var timer: MyCountDownTimer? = null
    /**
     * Kept so release can remove the delayed ad load if the dialog closes within its one-second
     * delay.
     */
    private var pendingAdLoad: Runnable? = null
    private val adHandler = Handler(Looper.getMainLooper())
    /**
     * One field per leg direction, each holding its latest animator, so the dismiss listener can
     * detach animationListener from any leg that may still be running.
     */
    var c1t2Animator: ObjectAnimator? = null
    var c2t1Animator: ObjectAnimator? = null
    var c2t3Animator: ObjectAnimator? = null
    var c3t2Animator: ObjectAnimator? = null
    var c3t4Animator: ObjectAnimator? = null
    var c4t3Animator: ObjectAnimator? = null
    var c4t5Animator: ObjectAnimator? = null
    var c5t4Animator: ObjectAnimator? = null
    var c5t6Animator: ObjectAnimator? = null
    var c6t5Animator: ObjectAnimator? = null
    override fun initView(savedInstanceState: Bundle?, view: View) {
        lottery_goods_stage_video_close = view.findViewById(R.id.lottery_goods_stage_video_close)
        lottery_stage_reward_over = view.findViewById(R.id.lottery_stage_reward_over)
        lottery_stage_reward_cont = view.findViewById(R.id.lottery_stage_reward_cont)
        lottery_stage_reward_video_layout = view.findViewById(R.id.lottery_stage_reward_video_layout)
        dialog_lsv_banner = view.findViewById(R.id.dialog_lsv_banner)
        // Detaching the shared listener here matters: a running animator that ends after dismissal
        // would otherwise start the next leg and keep animating the closed dialog's view.
        setOnDismissListener {
            release()
            lottery_stage_reward_over.clearAnimation()
            c1t2Animator?.removeListener(animationListener)
            c2t1Animator?.removeListener(animationListener)
            c2t3Animator?.removeListener(animationListener)
            c3t2Animator?.removeListener(animationListener)
            c3t4Animator?.removeListener(animationListener)
            c4t3Animator?.removeListener(animationListener)
            c4t5Animator?.removeListener(animationListener)
            c5t4Animator?.removeListener(animationListener)
            c5t6Animator?.removeListener(animationListener)
            c6t5Animator?.removeListener(animationListener)
        }
    }

    /**
     * Frees the banner, timer, pending ad load and ad resources; it throws if
     * App.nativeADConfigInstance is null, because of the !! calls.
     */
    fun release(){
        dialog_lsv_banner.removeAllViews()
        timer?.cancel()
        pendingAdLoad?.let { adHandler.removeCallbacks(it) }
        CommonUtil.isVideoAdShowFlag = false
        App.nativeADConfigInstance!!.destroyRes()
        App.nativeADConfigInstance!!.setADClosePoint()
    }

    /**
     * Cancelling the old timer first means a second ad render restarts the 3000 ms wait instead of
     * running two timers; the banner is made visible only in onFinish.
     */
    fun timeDown(title: String) {
        timer?.cancel()
        timer = MyCountDownTimer(3000, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
            }

            override fun onFinish() {
                dialog_lsv_banner.visibility = View.VISIBLE
            }
        })
        timer!!.start()
    }

    /**
     * With a single value the animator runs from the marker's current position to 0 in one second,
     * and it adds no listener, so it does not join the back-and-forth loop.
     */
    fun c0(){
        ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            0.0F
        )
            .setDuration(1000).start()
    }

    fun c4(){
        ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w
        )
            .setDuration(1000).start()
    }

    /**
     * Worked example with w = 1000: this leg moves from 173 to 415 px in one second, then c3t2
     * moves back from 415 to 173, and the two alternate.
     */
    fun c2t3(){
        c2t3Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.173F,
            w * 0.415F
        )
            .setDuration(1000)
        // The listener is added before start so the end of this leg is observed.
        runAnimatorL(c2t3Animator!!, ::c3t2)
        c2t3Animator!!.start()
    }

    fun c3t2(){
        c3t2Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.415F,
            w * 0.173F
        )
            .setDuration(1000)
        runAnimatorL(c3t2Animator!!, ::c2t3)
        c3t2Animator!!.start()
    }

    /**
     * Started for reward types 0 and 1; it runs from 0 to 0.24w, so with w = 1000 from 0 to 240
     * px.
     */
    fun c1t2(){
        c1t2Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            0.0F,
            w * 0.24F
        )
            .setDuration(1000)
        runAnimatorL(c1t2Animator!!, ::c2t1)
        c1t2Animator!!.start()
    }

    fun c2t1(){
        c2t1Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.24F,
            0.0F
        )
            .setDuration(1000)
        runAnimatorL(c2t1Animator!!, ::c1t2)
        c2t1Animator!!.start()
    }

    // Stores the callback for the shared listener, which runs it when the animator ends
    fun runAnimatorL(c1t2Animator: ObjectAnimator, animationEnd:()->Unit){
        mIOnNextClickListener = object : IOnNextClickListener {
            override fun onNext() {
                Log.i("DDDDMMM", "DDD:::====animationEnd===")
                animationEnd()
            }
        }
        // Adds the one shared listener object; it reads mIOnNextClickListener only when an
        // animator ends, so it runs whichever leg was stored last.
        c1t2Animator.addListener(animationListener)
    }

    fun c2(){
        ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w*0.508F
        )
            .setDuration(1000)
            .start()
    }

    fun c3t4(){
        c3t4Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.36F,
            w * 0.59F
        )
            .setDuration(1000)
        runAnimatorL(c3t4Animator!!, ::c4t3)
        c3t4Animator!!.start()
    }

    fun c4t3(){
        c4t3Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.59F,
            w * 0.36F
        )
            .setDuration(1000)
        runAnimatorL(c4t3Animator!!, ::c3t4)
        c4t3Animator!!.start()
    }

    fun c4t5(){
        c4t5Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.534F,
            w * 0.772F
        )
            .setDuration(1000)
        runAnimatorL(c4t5Animator!!, ::c5t4)
        c4t5Animator!!.start()
    }

    fun c5t4(){
        c5t4Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.772F,
            w * 0.534F
        )
            .setDuration(1000)
        runAnimatorL(c5t4Animator!!, ::c4t5)
        c5t4Animator!!.start()
    }

    /**
     * This pair runs 900 ms instead of 1000 and reaches the full width w; with w = 1000 it moves
     * from 716 to 1000 px.
     */
    fun c5t6(){
        c5t6Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w * 0.716F,
            w
        )
            .setDuration(900)
        runAnimatorL(c5t6Animator!!, ::c6t5)
        c5t6Animator!!.start()
    }

    fun c6t5(){
        c6t5Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            w,
            w * 0.716F
        )
            .setDuration(900)
        runAnimatorL(c6t5Animator!!, ::c5t6)
        c6t5Animator!!.start()
    }

    val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
        }
        // Android also calls onAnimationEnd after onAnimationCancel, so a cancelled leg still
        // starts the next one while this listener is attached.
        override fun onAnimationEnd(animation: Animator?) {
            if (mIOnNextClickListener != null) {
                mIOnNextClickListener!!.onNext()
            }
        }
        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
    }

    interface IOnNextClickListener {
        fun onNext()
    }

    /**
     * initView must already have run, because the lateinit views are used here and in the posted
     * callback.
     */
    fun stageVideoData(activity: Activity, rewardType: Int, stageClose:()->Unit, stageVideo:()->Unit) {
        Log.i("SVD", "DDD:rewardType:${rewardType}")
        dialog_lsv_banner.removeAllViews()
        // The ad code is looked up for id 10001 in the app config, and the same id goes to the
        // loader; passing this registers the dialog as the load's IAdInteractionListener.
        val adLoad = Runnable {
            App.nativeADConfigInstance!!.setMInfoFeedAdId(
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).getCsjMergeCode())
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity,
                100164,
                dialog_lsv_banner, 10001, Utils.getWindowWidth(activity),
                160, this)
        }
        pendingAdLoad = adLoad
        // Runs on the main looper after 1000 ms; release removes it through pendingAdLoad.
        adHandler.postDelayed(adLoad, 1000L)
        // Width and height are known only after layout, so they are read in a posted callback. The
        // animators take their end points from w, so they start there once w is known.
        lottery_stage_reward_cont.post{
            h = lottery_stage_reward_cont.height.toFloat()
            w = lottery_stage_reward_cont.width.toFloat()
            // rewardType picks the starting pair: 0 and 1 both start c1t2, 2 to 5 start c2t3
            // through c5t6, and any other value leaves the marker still.
            when(rewardType){
                0 ->{
                    c1t2()
                }
                1 ->{
                    c1t2()
                }
                2 ->{
                    c2t3()
                }
                3 ->{
                    c3t4()
                }
                4 ->{
                    c4t5()
                }
                5 ->{
                    c5t6()
                }
            }
        }

        // Each button runs its callback before dismiss, so release and the listener cleanup happen
        // after the caller's code.
        lottery_goods_stage_video_close.setOnClickListener {
            stageClose()
            dismiss()
        }
        lottery_stage_reward_video_layout.setOnClickListener {
            stageVideo()
            dismiss()
        }
    }

    /**
     * Sets the window height to the full screen height and blocks outside touches and the back
     * key, so within this class only the two buttons dismiss the dialog.
     */
    override fun initSize() {
        super.initSize()
        val heightPixels: Int = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = heightPixels
        setCanceledOnTouchOutside(false)//外部不可点击
        setCancelable(false)
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_stage_info
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    /**
     * Clearing first keeps exactly one ad view in the banner; the countdown then sets it visible
     * after three seconds.
     */
    override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
        dialog_lsv_banner.removeAllViews()
        dialog_lsv_banner.addView(view)
        timeDown("")
    }
}
