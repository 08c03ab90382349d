/*
 * A full-screen centred dialog that plays a box-opening animation. Background music plays through
 * MediaUtil, and a raw video clip plays through a MediaPlayer drawn onto a SurfaceView.
 * stageVideoData waits for a tap on the background layout before starting, while
 * stageVideoNextData starts at once. Both go through holderView, which builds the player and
 * registers the surface callback. surfaceCreated then binds the display and starts the clip, and
 * the completion listener runs the caller's callback and dismisses the dialog. stageVideoRelease
 * detaches the callback and frees the player.
 */
package com.tf.miraclebox.magicbox.dialogs

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.ui.activity.WebActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.MediaUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MHVideoPlayer

import pl.droidsonroids.gif.GifImageView

class MagicBoxBuyAnimeDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var magic_buy_anime_one: GifImageView

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Set once the background is tapped. The dismiss listener in stageVideoData reads it, so
     * closef runs only when the dialog closes before the animation was started.
     */
    var isVideoClickFlag = false

    private lateinit var magic_buy_anime: MHVideoPlayer //播放器
    private lateinit var magic_buy_anime_btn: ImageView
    private lateinit var magic_buy_anime_tip: TextView
    var gifDrawableC: AnimationDrawable? = null
    private lateinit var magic_buy_anime_video: SurfaceView
    /**
     * When true, surfaceCreated returns without binding or starting the player.
     */
    private var isMediaPlayFlag = false
    private lateinit var magic_buy_anime_bg_layout: FrameLayout
    var holder: SurfaceHolder? = null
    private lateinit var magic_buy_anime_toast: ImageView
    override fun initView(bundle: Bundle?, view: View) {
        magic_buy_anime_tip = view.findViewById<TextView>(R.id.magic_buy_anime_tip)
        magic_buy_anime_btn = view.findViewById<ImageView>(R.id.magic_buy_anime_btn)
        magic_buy_anime = view.findViewById<MHVideoPlayer>(R.id.magic_buy_anime)
        magic_buy_anime_one = view.findViewById<GifImageView>(R.id.magic_buy_anime_one)
        magic_buy_anime_video = view.findViewById<SurfaceView>(R.id.magic_buy_anime_video)
        magic_buy_anime_toast = view.findViewById<ImageView>(R.id.magic_buy_anime_toast)
        magic_buy_anime_bg_layout = view.findViewById<FrameLayout>(R.id.magic_buy_anime_bg_layout)
        // Unchecked cast: it throws ClassCastException if the layout gives this view a drawable
        // other than an AnimationDrawable.
        gifDrawableC = magic_buy_anime_one.getDrawable() as AnimationDrawable
        magic_buy_anime_bg_layout.setOnFocusChangeListener { v, hasFocus ->
            Utils.showLong("hasFocus")
            Log.i("DDD", "DDD:hasFocus:$hasFocus")
        }
    }

    internal fun holderView(activity: Activity, endVideo: () -> Unit) {
        // res_magic_open_anima is a playable clip, so MediaPlayer.create returns a prepared player.
        mMediaPlayer = MediaPlayer.create(activity, R.raw.res_magic_open_anima)
        // On completion the player is only paused, not released, before control passes to
        // endVideo. Freeing it is left to stageVideoRelease.
        mMediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                if (mMediaPlayer != null) {
                    if (mMediaPlayer!!.isPlaying) {
                        mMediaPlayer!!.pause()
                    }
                }
                endVideo()
            }
        })
        // Raises the video surface above the dialog's other views so the clip is not hidden behind
        // the layout.
        magic_buy_anime_video.setZOrderOnTop(true)
        magic_buy_anime_video.setZOrderMediaOverlay(true)
        holder = magic_buy_anime_video.getHolder()
        holder!!.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        // Playback is deferred to the callback, because setDisplay needs a surface that exists.
        holder!!.addCallback(callback)
    }

    /**
     * A single instance shared by holderView, which adds it, and stageVideoRelease, which removes
     * it, so both refer to the same registration.
     */
    var callback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        // Pauses rather than releases, so the player is still usable if the surface is created
        // again.
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            if (mMediaPlayer != null) {
                if (mMediaPlayer!!.isPlaying) {
                    mMediaPlayer!!.pause()
                }
            }
        }

        override fun surfaceCreated(holderP: SurfaceHolder) {
            if (isMediaPlayFlag) {
                return
            }
            // Uses the holder field stored by holderView. That is the same holder this callback
            // was added to, so it matches holderP.
            mMediaPlayer!!.setDisplay(holder)
            mMediaPlayer!!.start()
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }
    }

    fun stageVideoRelease() {
        // Unregister first so a later surfaceCreated cannot call setDisplay on the player released
        // below. holder is still null if holderView never ran.
        holder?.removeCallback(callback)
        // 释放播放器
        if (mMediaPlayer != null) {
            if (mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.stop()
            }
            mMediaPlayer!!.release()
        }
        mMediaPlayer = null
    }

    /**
     * 播放背景音乐和开盒动画，播放结束后执行 stageBtn 并关闭弹窗
     * @param activity
     * @param stageBtn
     */
    fun stageVideoNextData(activity: Activity, stageBtn: () -> Unit) {
        // The music track is independent of the video: it releases itself on its own completion,
        // not when the clip ends.
        MediaUtil.initMedia(activity, R.raw.res_magic_open_bgm, object : MediaUtil.IMediaCompleListener {
            override fun onComple() {
               MediaUtil.release()
            }
        })
        // endVideo runs stageBtn before dismiss, so the caller's follow-up happens while the
        // dialog is still showing.
        holderView(activity, endVideo = {
            stageBtn()
            dismiss()
        })
    }

    /**
     * 首次默认点击盲盒操作来播放首页视屏动画
     * @param activity
     * @param stageBtn
     * @param closef
     */
    fun stageVideoData(activity: Activity, stageBtn: () -> Unit, closef: () -> Unit) {
        // 退出操作
        setOnDismissListener {
            if (!isVideoClickFlag) {
                closef()
            }
        }
        // The whole background layout acts as the start control. Tapping it hides the prompt
        // views, reveals the video surface, starts the music, then sets up the video.
        magic_buy_anime_bg_layout.setOnClickListener {
            isVideoClickFlag = true
            magic_buy_anime_toast.visibility = View.GONE
            magic_buy_anime_btn.visibility = View.GONE
            magic_buy_anime_bg_layout.visibility = View.GONE
            magic_buy_anime_tip.visibility = View.GONE
            magic_buy_anime_video.visibility = View.VISIBLE
            MediaUtil.initMedia(activity, R.raw.res_magic_open_bgm, object : MediaUtil.IMediaCompleListener {
                override fun onComple() {
                    MediaUtil.release()
                }
            })
            // Overrides the setCancelable(true) from initSize, so once the animation starts the
            // back key cannot close the dialog mid-clip.
            setCancelable(false)
            Log.i("MBBAD", "正在进行rdk... setOnClickListener==:::")
            holderView(activity, endVideo = {
                stageBtn()
                dismiss()
            })
        }
        // The tip opens the notice page from the app config. The !! throws if getAppConfig returns
        // null.
        magic_buy_anime_tip.setOnClickListener {
            WebActivity.open(context, CommonInfo.getAppConfig()!!.getNeedKnow(), "买家须知", false)
        }
    }

    override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_magic_buy_anime
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    /**
     * Sets the window height to the full display height in pixels; for example, a 2400-pixel-tall
     * screen gives a 2400-pixel-tall dialog, with width scale 1.0. Touches outside never close it,
     * while back does until playback begins.
     */
    override fun initSize() {
        super.initSize()
        val metrics = context.resources.displayMetrics
        val screenH = metrics.heightPixels
        if (window != null) {
            val attributes = window!!.attributes
            if (attributes != null) {
                attributes.height = screenH
            }
        }
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }
}
