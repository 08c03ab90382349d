/*
 * Shows a full-screen reward dialog with a gained amount. It loads an info-feed ad into a banner
 * frame one second after data is set, and can hide the close button behind a three-second
 * countdown. initView binds the views, then setData or setExitCoinsData fills the texts, wires
 * both buttons and schedules the ad load. The dialog passes itself as the ad listener, so a
 * rendered ad lands in onNativeAdRenderSuccess, which starts timeDown; the countdown's finish
 * reveals the close button. Both buttons run release before their callback and dismiss.
 */
package com.tf.miraclebox.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.MediaUtil
import com.tf.miraclebox.utils.Utils
import pl.droidsonroids.gif.GifImageView

/**
 * Views are lateinit and bound in initView, so initView must run before setData, setExitCoinsData,
 * timeDown or release, or Kotlin throws UninitializedPropertyAccessException.
 */
class XiaPiRewardDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var xiapi_reward_num: TextView
    private lateinit var xiapi_btn_cont: TextView
    private lateinit var dialog_active_less_time_down: TextView
    private lateinit var dialog_active_less_banner: FrameLayout
    /**
     * release destroys this ad when it is non-null; nothing in this class assigns it.
     */
    var mTTAd: TTNativeExpressAd? = null

    // 延迟加载广告的任务
    private var adLoadRunnable: Runnable? = null

    // 声明一个倒计时的计时器变量
    var timer: MyCountDownTimer? = null

    /**
     * 释放资源
     */
    fun release() {
        // Removes the pending one-second ad load, so closing the dialog within that second keeps
        // the load from running against a dismissed dialog.
        adLoadRunnable?.let { dialog_active_less_banner.removeCallbacks(it) }
        adLoadRunnable = null
        if (mTTAd != null) {
            // 移除已经缓存的广告
            mTTAd!!.destroy();
        }
        // 设置正在展示广告标志
        CommonUtil.isVideoAdShowFlag = false
        // 可在关闭弹窗时remove并销毁广告
        dialog_active_less_banner.removeAllViews()
        // Stops a running countdown, so onTick and onFinish do not touch the views after the
        // dialog closes.
        if (timer != null) {
            timer!!.cancel();
        }
        /**
         * 保存广告关闭的时间点
         */
        App.nativeADConfigInstance!!.destroyRes()
        App.nativeADConfigInstance!!.setADClosePoint()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initView(bundle: Bundle?, view: View) {
        lottery_video_reward_coins_animation = view.findViewById(R.id.lottery_video_reward_coins_animation)
        dialog_active_less_close = view.findViewById(R.id.dialog_active_less_close)
        dialog_xiapi_reward_toast = view.findViewById(R.id.dialog_xiapi_reward_toast)
        dialog_active_less_toast = view.findViewById(R.id.dialog_active_less_toast)
        dialog_active_less_confirm = view.findViewById(R.id.dialog_active_less_confirm)
        dialog_active_less_banner = view.findViewById(R.id.dialog_active_less_banner)
        dialog_active_less_time_down = view.findViewById(R.id.dialog_active_less_time_down)
        xiapi_reward_num = view.findViewById(R.id.xiapi_reward_num)
        xiapi_btn_cont = view.findViewById(R.id.xiapi_btn_cont)
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        gifDrawableC = lottery_video_reward_coins_animation.drawable as AnimationDrawable

        setOnDismissListener {
            // Dismissing by any path stops the coin animation, even if the 2800 ms hide in
            // setExitCoinsData has not fired yet.
            gifDrawableC!!.stop()
        }
    }

    /**
     * 计时器，定时刷新
     */
    fun timeDown() {
        // 设置每隔一次回调的时间间隔为1秒
        var countDownInterval: Long = 1000;
        // 设置倒计时的总时长为 3 秒
        var totalTime: Long = 3 * 1000;
        // 开始时设置初始倒计时时间
        dialog_active_less_time_down.text = "3"
        dialog_active_less_time_down.visibility = View.VISIBLE
        dialog_active_less_close.visibility = View.GONE

        // 利用MyCountDownTimer工具类来实现一个倒计时功能
        timer?.cancel()
        // Runs for 3000 ms with a 1000 ms step.
        timer = MyCountDownTimer(totalTime, countDownInterval,
                object : MyCountDownTimer.ICountDownListener {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates, so 2999 ms shows "2" and 999 ms shows "0".
                        var remainTime = "" + (millisUntilFinished / 1000)
                        dialog_active_less_time_down.text = remainTime
                    }

                    override fun onFinish() {
                        dialog_active_less_time_down.text = "0"
                        dialog_active_less_time_down.visibility = View.GONE
                        // This is the only place in the class where the close button is revealed
                        // after timeDown hid it.
                        dialog_active_less_close.visibility = View.VISIBLE
                    }
                })
        timer!!.start()
    }

    private lateinit var dialog_xiapi_reward_toast: TextView
    private lateinit var dialog_active_less_toast: TextView
    private lateinit var dialog_active_less_confirm: LinearLayout
    private lateinit var dialog_active_less_close: ImageView

    /**
     * Kept so the same activity can be used for the ad load and window width.
     */
    var activity: Activity? = null
    fun setData(
        activity: Activity,
        contBtn: String,
        contToast: String,
        currentNum: Int,
        onUpActive: () -> Unit,
        onCancel: () -> Unit
    ) {
        Log.i("YW-setData", "onADStatusChanged: ")
        // 检查广告和计时器
        if (CommonUtil.adFlag) {
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.VISIBLE
            dialog_active_less_close.visibility = View.GONE
        } else {
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.GONE
            dialog_active_less_close.visibility = View.VISIBLE
        }
        this.activity = activity
        xiapi_btn_cont.text = contBtn
        // Clears any ad view left from an earlier call before the new load is scheduled.
        dialog_active_less_banner.removeAllViews()
        // 延迟1秒后设置广告位并加载
        val loadRunnable = Runnable {
            // Inside this lambda `this` is the dialog, so the dialog is passed as the
            // IAdInteractionListener, with ad code 10001, the window width and a height of 160.
            App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode);
            // 加载信息流广告
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity, 100164
                , dialog_active_less_banner, 10001, Utils.getWindowWidth(activity), 160, this
            );
        }
        // Stored so release can cancel it if the dialog closes first.
        adLoadRunnable = loadRunnable
        dialog_active_less_banner.postDelayed(loadRunnable, 1000 * 1)
        xiapi_reward_num.text = "+${currentNum}"
        // release runs before the callback, so the timer and ad are torn down before the caller
        // reacts, and dismiss comes last.
        dialog_active_less_confirm.setOnClickListener(View.OnClickListener {
            release()
            onUpActive.invoke()
            dismiss()
        })
        dialog_active_less_close.setOnClickListener(View.OnClickListener {
            release()
            onCancel.invoke()
            dismiss()
        })
    }


    /**
     * 退币
     */
    fun setExitCoinsData(
        activity: Activity,
        contBtn: String,
        contToast: String,
        currentNum: Int,
        onUpActive: () -> Unit,
        onCancel: () -> Unit
    ) {
        Log.i("YW-setData", "onADStatusChanged: ")
        // Same flow as setData, plus a coin animation and sound that play first.
        lottery_video_reward_coins_animation.visibility = View.VISIBLE
        gifDrawableC!!.start()
        // The lambda given to initMedia calls MediaUtil.release.
        MediaUtil.initMedia(activity, R.raw.res_magic_open_bgm) {
            MediaUtil.release()
        }
        // Hides and stops the coin animation after 2800 ms, independent of the ad's one-second
        // load.
        lottery_video_reward_coins_animation.postDelayed(Runnable {
            lottery_video_reward_coins_animation.visibility = View.GONE
            gifDrawableC!!.stop()
        }, 2800 * 1)
        // 检查广告和计时器
        if (CommonUtil.adFlag) {
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.VISIBLE
            dialog_active_less_close.visibility = View.GONE
        } else {
            dialog_active_less_time_down.text = "3"
            dialog_active_less_time_down.visibility = View.GONE
            dialog_active_less_close.visibility = View.VISIBLE
        }
        this.activity = activity
        xiapi_btn_cont.text = contBtn
        dialog_active_less_banner.removeAllViews()
        // 延迟1秒后设置广告位并加载
        val loadRunnable = Runnable {
            App.nativeADConfigInstance!!.setMInfoFeedAdId(CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode);
            // 加载信息流广告
            App.nativeADConfigInstance!!.loadInfoFeedAdConfig(
                activity, 100164
                , dialog_active_less_banner, 10001, Utils.getWindowWidth(activity), 160, this
            );
        }
        adLoadRunnable = loadRunnable
        dialog_active_less_banner.postDelayed(loadRunnable, 1000 * 1)
        xiapi_reward_num.text = "+${currentNum}"
        dialog_active_less_confirm.setOnClickListener(View.OnClickListener {
            release()
            onUpActive.invoke()
            dismiss()
        })
        dialog_active_less_close.setOnClickListener(View.OnClickListener {
            release()
            onCancel.invoke()
            dismiss()
        })
    }

    // 设置大小
    override fun initSize() {
        super.initSize()
        // Uses the screen height as the dialog window height.
        var widthPixels = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = widthPixels
        /**
         * 设置 setCanceledOnTouchOutside(false); 意思是：
         * 点击外部的时候，dialog不会被销毁
         */
        this.setCanceledOnTouchOutside(false)
        // Neither an outside touch nor the back key closes the dialog; within this class, dismiss
        // is called only from the confirm and close click handlers.
        this.setCancelable(false)
    }


    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_xiapi_reward
    }

    /**
     * The dialog's width scale is 1.
     */
    override fun getWidthScale(): Float {
        return 1f;
    }

    /**
     * 0.5 is the dim amount returned to the base dialog.
     */
    override fun getDimAmount(): Float {

        return 0.5f;
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation;
    }

    /**
     * Replaces whatever the banner held with the rendered ad view, then starts the three-second
     * countdown; each render restarts it, because timeDown cancels the previous timer.
     */
    override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
        dialog_active_less_banner.removeAllViews();
        // 添加广告view
        dialog_active_less_banner.addView(view);
        timeDown()
    }

    private lateinit var lottery_video_reward_coins_animation: GifImageView
    /**
     * Set in initView from the coin image's drawable; setExitCoinsData starts it, and both the
     * 2800 ms callback and the dismiss listener stop it.
     */
    var gifDrawableC: AnimationDrawable? = null

}
