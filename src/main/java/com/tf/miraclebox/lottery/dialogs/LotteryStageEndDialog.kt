/*
 * Shows a full-height, non-cancelable dialog at the end of a lottery stage. It plays a coin
 * animation and sound and fills in the coin reward and reward code. After 2.8 seconds it hides the
 * animation and runs a three-second countdown. initView must run before stageEndData, since it
 * binds the lateinit views and the AnimationDrawable that later methods use. When the countdown
 * finishes, the registered next-listener is called and the dialog dismisses itself; any dismissal
 * stops the animation and cancels a pending timer.
 */
package com.tf.miraclebox.lottery.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.utils.MediaUtil
import java.io.IOException
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifImageView

class LotteryStageEndDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var lottery_stage_reward_coin: TextView
    private lateinit var lottery_goods_stage_video_time_down: TextView
    private lateinit var lottery_goods_stage_reward_end: ImageView
    private lateinit var lottery_goods_stage_video_close: ImageView
    private lateinit var lottery_stage_reward_cont: ImageView
    private lateinit var lottery_stage_video_cont: TextView
    private lateinit var lottery_stage_reward_video_layout: FrameLayout
    private lateinit var lottery_stage_reward_over: ImageView
    private lateinit var lottery_stage_end_coins_animation: GifImageView
    private var w = 0F
    private var h = 0F

    var timer: MyCountDownTimer? = null
    var gifDrawableC: AnimationDrawable? = null

    /**
     * 初始化控件
     */
    override fun initView(bundle: Bundle?, view: View) {
        lottery_stage_reward_coin = view.findViewById(R.id.lottery_stage_reward_coin)
        lottery_goods_stage_video_time_down = view.findViewById(R.id.lottery_goods_stage_video_time_down)
        lottery_goods_stage_video_close = view.findViewById(R.id.lottery_goods_stage_video_close)

        lottery_goods_stage_reward_end = view.findViewById(R.id.lottery_goods_stage_reward_end)
        lottery_stage_video_cont = view.findViewById(R.id.lottery_stage_video_cont)
        lottery_stage_reward_cont = view.findViewById(R.id.lottery_stage_reward_cont)
        lottery_stage_reward_over = view.findViewById(R.id.lottery_stage_reward_over)
        lottery_stage_reward_video_layout = view.findViewById(R.id.lottery_stage_reward_video_layout)
        lottery_stage_end_coins_animation = view.findViewById(R.id.lottery_stage_end_coins_animation)
        // The cast throws if the layout's image drawable is not an AnimationDrawable. The
        // reference is kept so stageEndData and the dismiss handler start and stop the same
        // frames.
        gifDrawableC = lottery_stage_end_coins_animation.drawable as AnimationDrawable

        // Stops the coin frames and cancels a countdown still in progress, so a timer started by
        // stageEndData does not keep updating a closed dialog.
        setOnDismissListener {
            gifDrawableC!!.stop()
            if (timer!=null){
                timer!!.cancel()
            }
        }
    }
    @SuppressLint("SetTextI18n")
    fun timeDown(){
        // The single D is the placeholder for the seconds left, so the first display reads (3s)
        // before any tick arrives.
        val text = "恭喜！解锁本商品最大中奖率(Ds)"
        lottery_goods_stage_video_time_down.text = text.replace("D", "3",)
        timer = MyCountDownTimer(3000, 1000,object: MyCountDownTimer.ICountDownListener{
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors to whole seconds, e.g. 1999 ms becomes 1 and shows (1s).
                val time = millisUntilFinished/1000
                lottery_goods_stage_video_time_down.text =  text.replace("D", time.toString(),)
            }

            override fun onFinish() {
                timer!!.cancel()
                timer = null
                // Without a registered listener the countdown ends but the dialog stays open
                // showing the last text.
                if (mIOnNextClickListener!=null){
                    mIOnNextClickListener!!.onNext()
                    this@LotteryStageEndDialog.dismiss()
                }

            }

        })
        timer!!.start()
    }


    @Throws(IOException::class)
    fun stageEndData(coinNum:Int, rewardCode:String){
        lottery_stage_end_coins_animation.visibility=View.VISIBLE

        gifDrawableC!!.start()
        // The media player is released only from its completion callback.
        MediaUtil.initMedia(context,R.raw.lottery_reward_coins,object : MediaUtil.IMediaCompleListener{
            override fun onComple() {
                MediaUtil.release()
            }
        })
        // After 2800 ms the coin animation is hidden and stopped and the countdown begins. A stage
        // end therefore runs about 5.8 seconds before onNext.
        lottery_stage_end_coins_animation.postDelayed({
            timeDown()
            lottery_stage_end_coins_animation.visibility=View.GONE
            gifDrawableC!!.stop()
        },2800)



        // Shows the coin amount with a plus sign, e.g. 50 becomes +50.
        lottery_stage_reward_coin.text = "+"+coinNum
        var rewardCodeStr = rewardCode
        // Commas are stripped, so a code of 1,2,3 is shown as 123.
        rewardCodeStr = rewardCodeStr.replace(",","")
        lottery_stage_video_cont.text = rewardCodeStr


        lottery_stage_reward_cont.post {
            h = lottery_stage_reward_cont.height.toFloat()
            w = lottery_stage_reward_cont.width.toFloat()
        }


    }
    var listener: AnimationListener = object : AnimationListener {
        override fun onAnimationCompleted(i: Int) {
            Log.i("noVideo","VVF:-loopNumber:$i")
        }
    }

    /**
     * Sets the window height to the full screen height in pixels and blocks back-press and outside
     * taps. The dialog then closes through the countdown or an explicit dismiss call.
     */
    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val h = dm.heightPixels
        val attributes = window?.attributes
        attributes?.height = h
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getWidthScale(): Float {
        return 1F
    }

    override fun getDimAmount(): Float {
        return 0.5F
    }

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_lottery_stage_end
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * Registers the step that runs when the countdown ends. Setting it again before then replaces
     * the listener that gets called.
     */
    fun setOnINextClickListener(iOnNextClickListener: IOnNextClickListener){
        mIOnNextClickListener = iOnNextClickListener
    }
    /**
     * Stays null until setOnINextClickListener is called.
     */
    protected var mIOnNextClickListener: IOnNextClickListener? = null

    interface IOnNextClickListener{
        fun onNext()
    }
}
