/*
 * Shows a full-height lottery reward dialog that cannot be cancelled by back press or by tapping
 * outside. The dialog plays a coin animation and sound, and shows the coin count and reward code.
 * It loads a native feed ad into a banner container after a delay and keeps a gesture image
 * pulsing. After layout gives the reward container's width, a pointer image moves back and forth
 * along a segment chosen by rewardType. Each pair of translationX animators restarts the other
 * through the shared animationListener and the mIOnNextClickListener slot. stageVideoData uses
 * views bound in initView, and dismissing the dialog runs release() and detaches the animator
 * listeners.
 */
package com.tf.miraclebox.lottery.dialogs

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.MediaUtil
import com.tf.miraclebox.utils.Utils

import java.io.IOException

import pl.droidsonroids.gif.GifImageView

/**
 * Also acts as the ad interaction listener passed to the feed-ad loader, so the loader's render
 * callback lands in onNativeAdRenderSuccess.
 */
class LotteryStageVideoDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
  private lateinit var lottery_stage_reward_video_gesture: ImageView
  private lateinit var dialog_lsv_banner: FrameLayout
  private lateinit var lottery_goods_stage_video_close: ImageView
  private lateinit var lottery_goods_stage_reward_end: ImageView
  private lateinit var lottery_stage_video_cont: TextView
  private lateinit var lottery_stage_reward_cont: ImageView
  private lateinit var lottery_stage_reward_over: ImageView
  private lateinit var lottery_stage_reward_coin: TextView
  private lateinit var lottery_stage_reward_video_layout: FrameLayout
  private lateinit var lottery_stage_video_reward_layout: LinearLayout
  private lateinit var lottery_stage_video_coins_animation: GifImageView
  /**
   * The drawable of the coin GifImageView is cast to AnimationDrawable, and that cast throws if
   * the layout supplies another drawable type. stageVideoData starts it, and it is stopped after
   * 2800 ms or on dismiss.
   */
  var gifDrawableC: AnimationDrawable? = null

  /**
   * This is a single slot that each runAnimatorL call overwrites, so only the most recently
   * registered follow-up step runs when any animator ends.
   */
  protected var mIOnNextClickListener: IOnNextClickListener? = null
  val animationListener =   object : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    // Every chained animator shares this listener. Its end always calls whatever step
    // mIOnNextClickListener currently holds, which is what turns two one-second legs into an
    // endless back-and-forth.
    override fun onAnimationEnd(animation: Animator?) {
      if (mIOnNextClickListener != null) {
        mIOnNextClickListener!!.onNext()
      }
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {

    }
  }


  override fun initSize() {
    super.initSize()
    val mMetrics = context.resources.displayMetrics
    val screenHeight = mMetrics.heightPixels  //获取屏幕的高

    // The height is forced to the full screen height in pixels, and the width scale of 1f comes
    // from getWidthScale.
    window?.attributes?.height = screenHeight
    setCanceledOnTouchOutside(false)//点击外部不可dismiss
    setCancelable(false)
  }

  /**
   * The width w is 0 until the post in stageVideoData runs, and every translationX target is a
   * fraction of it.
   */
  private var h = 0f
  private var w = 0f
  override fun initView(bundle: Bundle?, view: View) {
    lottery_stage_reward_video_gesture = view.findViewById(R.id.lottery_stage_reward_video_gesture)
    dialog_lsv_banner = view.findViewById(R.id.dialog_lsv_banner)
    lottery_stage_reward_coin = view.findViewById(R.id.lottery_stage_reward_coin)
    lottery_goods_stage_video_close = view.findViewById(R.id.lottery_goods_stage_video_close)
    lottery_goods_stage_reward_end = view.findViewById(R.id.lottery_goods_stage_reward_end)
    lottery_stage_video_cont = view.findViewById(R.id.lottery_stage_video_cont)
    lottery_stage_reward_cont = view.findViewById(R.id.lottery_stage_reward_cont)
    lottery_stage_reward_over = view.findViewById(R.id.lottery_stage_reward_over)
    lottery_stage_reward_video_layout = view.findViewById(R.id.lottery_stage_reward_video_layout)
    lottery_stage_video_reward_layout = view.findViewById(R.id.lottery_stage_video_reward_layout)
    lottery_stage_video_coins_animation = view.findViewById(R.id.lottery_stage_video_coins_animation)
    gifDrawableC =  (lottery_stage_video_coins_animation.drawable as AnimationDrawable)
    setOnDismissListener {
      release()
      lottery_stage_reward_over.clearAnimation()
      // This uses !!, so it relies on initView having assigned gifDrawableC.
      gifDrawableC!!.stop()
      gestureAnimatorSet?.cancel()
      // Dismissing does not cancel the running leg. Removing the shared listener means that when
      // the leg ends, it no longer starts the opposite leg.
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
   * Clears the ad container, drops a still-pending delayed ad load, and cancels the banner
   * countdown. It also resets the global video-ad flag and tells the ad config to free resources
   * and record a close. It throws if App.nativeADConfigInstance is null.
   */
  fun release(){
    dialog_lsv_banner.removeAllViews()
    adLoadTask?.let { adHandler.removeCallbacks(it) }
    timer?.cancel()
    CommonUtil.isVideoAdShowFlag = false
    App.nativeADConfigInstance!!.destroyRes()
    App.nativeADConfigInstance!!.setADClosePoint()
  }

  var timer: MyCountDownTimer? = null
  private var adLoadTask: Runnable? = null
  private val adHandler = Handler(Looper.getMainLooper())
  private var gestureAnimatorSet: AnimatorSet? = null
  /**
   * This runs a 3000 ms countdown that ticks every 1000 ms, and only onFinish acts on it. The
   * banner becomes visible 3 s after an ad renders, and the earlier timer is cancelled so a
   * repeated render restarts the full delay.
   */
  fun timeDown(title: String) {
    //每隔1秒回调一次
    val intervalMillis: Long = 1000
    //倒计时的时长
    val countdownMillis: Long = 3000
    //新建一个倒计时对象
    timer?.cancel()
    timer = MyCountDownTimer(countdownMillis, intervalMillis, object : MyCountDownTimer.ICountDownListener {
      override fun onTick(millisUntilFinished: Long) {

      }
      override fun onFinish() {
        dialog_lsv_banner.visibility = View.VISIBLE
      }
    })
    timer!!.start()

  }
  /**
   * c0, c2 and c4 are one-shot moves from the current translationX to a fixed target (0, 0.508w
   * and w) with no chaining.
   */
  fun c0(){
    val c1t2Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      0f
    ).setDuration(1000)
    c1t2Animator.start()
  }

  fun c4(){
    val c1t2Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w
    ).setDuration(1000)
    c1t2Animator.start()
  }
  var c2t3Animator: ObjectAnimator? = null

  /**
   * Pairs with c3t2. With w = 1000 px, the pointer moves 173 to 415 px in 1 s, and c3t2 brings it
   * back.
   */
  fun c2t3(){
    c2t3Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.173f,w*0.415f
    ).setDuration(1000)
    runAnimatorL(c2t3Animator!!){
      c3t2()
    }
    c2t3Animator!!.start()

  }
  var c3t2Animator: ObjectAnimator? = null
  fun c3t2(){
    c3t2Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.415f,w*0.173f
    ).setDuration(1000)
    runAnimatorL( c3t2Animator!!){
      c2t3()
    }
    c3t2Animator!!.start()
  }
  var c1t2Animator: ObjectAnimator? = null
  /**
   * This is the segment for rewardType 1. It moves from 0 to 0.24w, so with w = 500 px it reaches
   * 120 px, and c2t1 returns it to 0.
   */
  fun c1t2(){
    c1t2Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      0f,w*0.24f
    ).setDuration(1000)
    runAnimatorL(c1t2Animator!!){
      c2t1()
    }
    c1t2Animator!!.start()

  }
  var c2t1Animator: ObjectAnimator? = null
   fun c2t1(){
    c2t1Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.24f,0f
    ).setDuration(1000)

     runAnimatorL(c2t1Animator!!){
    c1t2()
  }
     c2t1Animator!!.start()

  }

  /**
   * The wrapper must be installed and the listener attached before start() is called, as every
   * caller does. Because the slot is shared, starting a second chain replaces the follow-up of the
   * first chain.
   */
  fun runAnimatorL(c1t2Animator: ObjectAnimator, animationEnd: () -> Unit){

  mIOnNextClickListener = object : IOnNextClickListener {
    override fun onNext() {
      Log.i("DDDDMMM", "DDD:::====animationEnd===")
      //回调到这
      animationEnd()
    }
  }

    c1t2Animator.addListener(animationListener)
  }

  fun c2(){
    val c1t2Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.508f
    ).setDuration(1000)
    c1t2Animator.start()
  }
  var c3t4Animator: ObjectAnimator? = null
  /**
   * This is the segment for rewardType 3, between 0.36w and 0.59w, paired with c4t3.
   */
  fun c3t4(){
    c3t4Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.36f,w*0.59f
    ).setDuration(1000)
    runAnimatorL(c3t4Animator!!){
      c4t3()
    }
    c3t4Animator!!.start()
  }
  var c4t3Animator: ObjectAnimator? = null
  fun c4t3(){
    c4t3Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.59f,w*0.36f
    ).setDuration(1000)
    runAnimatorL(c4t3Animator!!){
      c3t4()
    }
    c4t3Animator!!.start()
  }
  var c4t5Animator: ObjectAnimator? = null
  /**
   * This is the segment for rewardType 4, between 0.534w and 0.772w, paired with c5t4.
   */
  fun c4t5(){
    c4t5Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.534f,w*0.772f
    ).setDuration(1000)
    runAnimatorL(c4t5Animator!!){
      c5t4()
    }
    c4t5Animator!!.start()
  }
  var c5t4Animator: ObjectAnimator? = null
  fun c5t4(){
    c5t4Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.772f,w*0.534f
    ).setDuration(1000)
    runAnimatorL(c5t4Animator!!){
      c4t5()
    }
    c5t4Animator!!.start()
  }
  var c5t6Animator: ObjectAnimator? = null
  /**
   * This is the segment for rewardType 5. It is shorter in time at 900 ms and runs from 0.716w to
   * the full width, paired with c6t5.
   */
  fun c5t6(){
    c5t6Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*0.716f,w*1f
    ).setDuration(900)
    runAnimatorL(c5t6Animator!!){
      c6t5()
    }
    c5t6Animator!!.start()
  }
  var c6t5Animator: ObjectAnimator? = null
  fun c6t5(){
    c6t5Animator = ObjectAnimator.ofFloat(
      lottery_stage_reward_over,
      "translationX",
      w*1f,w*0.716f
    ).setDuration(900)
    runAnimatorL(c6t5Animator!!){
      c5t6()
    }
    c6t5Animator!!.start()
  }
  @Throws(IOException::class)
  fun stageVideoData(
    activity: Activity,
    rewardType: Int,
    coinNum: Int,
    rewardCode: String,
    stageClose: () -> Unit,
    stageVideo: () -> Unit
  ) {
    Log.i("SVDR", "DDD:::====rewardType:::" + rewardType)
    lottery_stage_reward_coin.text = "+" + coinNum

    lottery_stage_video_coins_animation.visibility = View.VISIBLE
    gifDrawableC!!.start()
    // The reward sound plays once, and the media player is released when playback completes.
    MediaUtil.initMedia(activity, R.raw.lottery_reward_coins, object : MediaUtil.IMediaCompleListener {
      override fun onComple() {
        MediaUtil.release()
      }
    })
    // The coin animation is hidden and stopped after 2800 ms, independent of the sound length.
    lottery_stage_video_coins_animation.postDelayed(
      {
        lottery_stage_video_coins_animation.visibility = View.GONE
        gifDrawableC!!.stop()
      }, 2800)

    dialog_lsv_banner.removeAllViews()
    // The ad load waits 1000 ms. It is kept in adLoadTask so release() can remove it if the dialog
    // is dismissed first. It requests ad code 10001 at window width by 160 with this dialog as
    // listener.
    val loadAd = Runnable {
      App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode)
      App.nativeADConfigInstance!!.loadInfoFeedAdConfig(activity, 100164, dialog_lsv_banner,
        10001, Utils.getWindowWidth(activity), 160, this)
    }
    adLoadTask = loadAd
    adHandler.postDelayed(loadAd, 1000)


    val animatorSet = AnimatorSet()
    gestureAnimatorSet = animatorSet

    //设置缩放动画
    val animator1: ObjectAnimator = ObjectAnimator.ofFloat(lottery_stage_reward_video_gesture, "scaleX", 1f,0.97f, 1f)
    val animator2: ObjectAnimator = ObjectAnimator.ofFloat(lottery_stage_reward_video_gesture, "scaleY", 1f,0.97f, 1f)
    animator1.repeatCount = ObjectAnimator.INFINITE
    animator2.repeatCount = ObjectAnimator.INFINITE
    animator1.duration = 2000
    animator2.duration = 2000
    // Both scale animators repeat forever, so only gestureAnimatorSet.cancel() on dismiss stops
    // the pulse.
    animatorSet.interpolator = CycleInterpolator(2f)
    animatorSet.play(animator1).with(animator2)
    //开启动画
    animatorSet.start()
    // All commas are stripped before display, so "1,2,3" shows as "123".
    lottery_stage_video_cont.text = rewardCode.replace(",","")
    //布局完成后记录控件的宽高
    lottery_stage_reward_cont.post {
      h = lottery_stage_reward_cont.height.toFloat()
      w = lottery_stage_reward_cont.width.toFloat()
      // rewardType values 1 to 5 pick a segment, and any other value leaves the pointer still.
      when(rewardType){
        1->{
          c1t2()
        }
        2->{
          c2t3()
        }
        3->{
          c3t4()
        }
        4->{
          c4t5()
        }
        5->{
          c5t6()
        }
      }
    }

    // The caller's callback runs before dismiss, and dismiss then triggers release() through the
    // dismiss listener.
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
   * 信息流广告渲染成功回调
   *
   * @param view       数据视图
   */
  override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
    // Clearing first keeps a single ad view. The banner stays hidden until timeDown finishes 3 s
    // later.
    dialog_lsv_banner.removeAllViews()
    dialog_lsv_banner.addView(view )
    timeDown("")
  }

  override fun getContentViewId(bundle: Bundle?) = R.layout.dialog_lottery_stage_video

  override fun getWidthScale() = 1f
  override fun getDimAmount() = 0.5f
  override fun getAnimId() = R.style.CenterDialogAnimation

  /**
   * runAnimatorL fills this callback slot to chain the next animation leg.
   */
  interface IOnNextClickListener {
    /**
     * 下一闯点击事件
     */
    fun onNext()
  }
}
