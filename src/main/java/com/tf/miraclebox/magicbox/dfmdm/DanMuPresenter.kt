/*
 * Drives a looping feed of scrolling bullet comments, each showing a downloaded avatar image
 * followed by a styled message. Entries added by reqDanmakus are shown one at a time: an AsyncTask
 * downloads the current entry's avatar, the bitmap becomes an image span, and the danmaku is added
 * to the view. Drawing that danmaku's background, or any failure along the way, posts message 0
 * with a 1500 ms delay. The handler then runs mThread on a single-thread executor, which advances
 * itemIndex and starts the next download. initDanMu must run first, and the list must be filled
 * before the view reports prepared.
 */
package com.tf.miraclebox.magicbox.dfmdm

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log

import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.bean.CFDanm
import com.tf.miraclebox.utils.Utils

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/**
 * 弹幕逻辑处理类
 */
class DanMuPresenter : MCDrawTask.MSTCSListener{

    /**
     * Holds only the most recently downloaded avatar; onPostExecute sets it and createSpannable
     * reads it immediately, so each danmaku must be built before the next download replaces it.
     */
    var mDanMDrawable: Drawable? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Every message, whatever its what value, hands mThread to exec; message 0 posted with a 1500
     * ms delay is the single signal used for both "next entry" and "retry". The no-argument
     * Handler binds to the looper of the thread that constructs the presenter.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            exec.execute(mThread)
            when (msg.what) {
                0 -> {
                }
            }
        }
    }

    /**
     * A single-thread executor runs mThread's body serially, so two index advances never overlap.
     */
    var exec: ExecutorService = Executors.newSingleThreadExecutor()

    var latestDanM: BaseDanmaku? = null

    /**
     * Advances itemIndex cyclically before each download; with 3 entries the index goes 0, 1, 2,
     * 0. An empty list fails at mDanMs[itemIndex], and the exception is only printed.
     */
    private var mThread = Thread(Runnable {
        try {
            if (itemIndex < mDanMs.size - 1) {
                itemIndex++
            } else {
                itemIndex = 0
            }
            DownloadImageTask().execute(mDanMs[itemIndex].avatar)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    })

    /**
     * Attached as the danmaku tag; only danMuBgUrl is filled, with the entry's avatar URL.
     */
    private class DanmakuTag {
        var danMuPosition = 0
        var danMuBgUrl = ""
        var userId = ""
        var barrageId = ""
    }

    /**
     * 弹幕数据接口
     */
    interface IDMData {
        fun onDanMuInfo(danMuInfo: CFDanm)
    }

    private var mActivity: Activity? = null
    private var mDanmakuView: MDanMView? = null
    private var mDanmakuContext: DanmakuContext? = null
    /**
     * Returns an empty collection, so the view starts with no danmaku and every item comes from
     * addDanmaku.
     */
    private var danmakuParser: BaseDanmakuParser = object : BaseDanmakuParser() {
        override fun parse(): IDanmakus {
            return Danmakus()
        }
    }
    private var showDanmaku: Boolean = false
    private var mDanMs = ArrayList<CFDanm>()
    private var avatarArray = arrayOf<Int>()
    private var mBackgroundCacheStuffer = BackgroundCacheStuffer()

    /**
     * 缓存绘制代理
     */
    private val mCacheStufferAdapter = object : BaseCacheStuffer.Proxy() {
        private var mDrawable: Drawable? = null

        // Both proxy hooks do nothing, so the stuffer gets no extra preparation or release per
        // danmaku.
        override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
            if (danmaku.text is Spanned) {
            }
        }

        override fun releaseResource(danmaku: BaseDanmaku) {
        }
    }
    private var showDanmakuCount = 0
    private var mBitmap: Bitmap? = null
    /**
     * Set by reqDanmakus; used as the length of the coloured run in the message and passed to
     * CenteredImageSpan.
     */
    var startIndex: Int = 0
    var addIndex: Int = 0
    /**
     * Index of the entry whose avatar is being fetched; reset to 0 when the view is prepared.
     */
    var itemIndex: Int = 0
    private var delayTime: Long = 0  //弹幕延时时间

    /**
     * 设置弹幕数据接口
     */
    fun setIDMData(iDMData: IDMData) {
        mIDMData = iDMData
    }

    /**
     * Drops view, context and list so a later initDanMu starts fresh; entries must be supplied
     * again through reqDanmakus.
     */
    fun clear() {
        mDanmakuView?.release()
        mDanmakuView = null
        mActivity = null
        mBitmap = null
        mDanmakuContext = null
        isAddDanMFlag = false
        showDanmaku = false
        mDanMs.clear()
        showDanmakuCount = 0
        delayTime = 0
        // Removing pending message 0 stops the delayed chain that would start another download.
        handler.removeMessages(0)
        handler.removeCallbacksAndMessages(0)
    }

    /**
     * One shared presenter is returned through DMPInstance, so every caller of instance() uses the
     * same list, handler and view; the fields below are also shared process-wide.
     */
    companion object {
        private var dmpInstance: DanMuPresenter = DanMuPresenter()
        private var dMPInstance: DMPInstance = DMPInstance()
        fun instance(): DanMuPresenter = dMPInstance.instance()

        var danmaku: BaseDanmaku? = null
        var canvas: Canvas? = null
        var isAddDanMFlag = false
        private var mIDMData: IDMData? = null

        /**
         * 使用内部类持有单例
         */
        private class DMPInstance {
            fun instance() = dmpInstance
        }
    }

    /**
     * 是否显示弹幕
     */
    fun showDMFlag(showFlag: Boolean) {
        showDanmaku = showFlag
    }

    /**
     * Must be called before any danmaku is added, since addDanmaShowTextAndImage and the stuffer
     * dereference the view, context and activity with !!.
     */
    fun initDanMu(activity: Activity, read_danmaku_view: MDanMView) {
        mActivity = activity
        mDanmakuView = read_danmaku_view
        initDanmaku()
    }

    /**
     * 发送弹幕
     */
    fun addDanmaShowTextAndImage(mDanM: CFDanm, isSend: Boolean) {
        try {
            if (mDanmakuView != null) {
                // createSpannable invokes this block synchronously in its normal path, so
                // exceptions thrown here reach the catch below; a null argument means the image
                // span reported trouble and a retry is scheduled.
                createSpannable {
                    if (it == null) {
                        val message = Message.obtain()
                        message.what = 0
                        handler.sendMessageDelayed(message,1500)
                        return@createSpannable
                    }
                    // The tag is assigned the entry first and then replaced by the DanmakuTag, so
                    // only the DanmakuTag remains.
                    val danmaku = mDanmakuContext!!.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
                    danmaku.tag = mDanM
                    val danmakuTag = DanmakuTag()
                    danmakuTag.danMuBgUrl = mDanM.avatar //给背景赋值
                    danmaku.tag = danmakuTag
                    val bultText = SpannableStringBuilder()
                    bultText.append(it)
                    val msg: String?
                    msg = "   " + mDanM.msg
                    // With the 6-character image text, the message starts at index 15, after nine
                    // spaces, and two trailing spaces follow it.
                    bultText.append("    ").append("    ").append(" ").append(mDanM.msg).append("  ")
                    // The bold run starts at index 11, inside the spaces, and extends to the end.
                    bultText.setSpan(StyleSpan(Typeface.BOLD), it.length + 5, bultText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The colour run covers indices 17 to 17 + startIndex; with startIndex 4 that
                    // is 17..21. An end past the text length throws, and the catch schedules a
                    // retry.
                    bultText.setSpan(ForegroundColorSpan(Color.parseColor("#F7B500")), it.length + 5 + 6, it.length + 5 + 6 + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Scheduling 600 ms ahead of the view's clock gives the item time to be
                    // measured before it appears.
                    danmaku.time = mDanmakuView!!.currentTime + 600
                    danmaku.text = bultText
                    danmaku.textSize = Utils.getPx(mActivity, R.dimen.size24) * 1f
                    danmaku.textColor = Color.parseColor("#2FE2DC")
                    danmaku.textShadowColor = Color.parseColor("#ffffff") // 重要：如果有图文混排，最好不要设置描边(设textShadowColor=0)，否则会进行两次复杂的绘制导致运行效率降低
                    mDanmakuView!!.addDanmaku(danmaku)
                }
            }
        } catch (e: Exception) {
            // Any failure while building the item still posts message 0, so the feed keeps
            // advancing.
            val message = Message.obtain()
            message.what = 0
            handler.sendMessageDelayed(message,1500)
        }
    }

    private fun initDanmaku() {
        val maxLinesPair = HashMap<Int, Int>()
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] =
                2 // 滚动弹幕最大显示2行

        // 设置是否禁止重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true


        mDanmakuContext = DanmakuContext.create()
        // Configures at most 2 visible items and 2 scrolling lines with overlap prevention, 1.5x
        // scroll speed, 1.2x text scale and no merging of duplicates; the background stuffer and
        // proxy installed here control how each item is drawn.
        mDanmakuContext!!.setDanmakuStyle(0)
                .setDuplicateMergingEnabled(false)
                .setMaximumVisibleSizeInScreen(2)
                .setScrollSpeedFactor(1.5f) //弹幕速度
                .setScaleTextSize(1.2f)
                .setCacheStuffer(mBackgroundCacheStuffer, mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(Utils.getPx(mActivity, R.dimen.size10))

        // Enabling the drawing cache before prepare lets items be rendered into cached bitmaps by
        // the stuffer.
        mDanmakuView!!.enableDanmakuDrawingCache(true)
        mDanmakuView!!.prepare(danmakuParser, mDanmakuContext)
        mDanmakuView!!.setCallback(object : MDrawHandler.Callback {
            override fun updateTimer(timer: DanmakuTimer?) {}
            override fun drawingFinished() {}

            override fun danmakuShown(danmaku: BaseDanmaku?) {
            }

            // Once the view is ready, playback starts and the first download is started directly
            // for entry 0; later entries are reached only through the handler loop.
            override fun prepared() {
                showDanmaku = true
                mDanmakuView!!.start()
                mDanmakuView!!.setMSTCSListener(this@DanMuPresenter)
                // 将叠加好的DanMu放入
                itemIndex = 0
                // reqDanmakus must have filled the list before this point, since indexing an empty
                // list throws here.
                DownloadImageTask().execute(mDanMs[itemIndex].avatar)
            }

            override fun onDanmakuAdd(danmaku: BaseDanmaku?) {
            }
        })
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate entries and the loop cycles over
     * all of them.
     */
    fun reqDanmakus(danMs: ArrayList<CFDanm>, index: Int) {
        startIndex = index
        mDanMs.addAll(danMs)
    }

    /**
     * 生成弹幕
     */
    private fun generateSomeDanmaku() {
        // Posts the first entry on a new plain thread, outside the handler and executor loop.
        var currentThread = Thread(object : Runnable {
            override fun run() {
                addDanmaShowTextAndImage(this@DanMuPresenter.mDanMs[0], false)
            }
        })
        currentThread.start()

    }

    /**
     * 文字旁配有头像
     */
    private fun createSpannable(error: (SpannableStringBuilder?) -> Unit) {
        // Without an activity, the plain text "bitmap" is passed with no image span attached.
        if (mActivity == null) {
            error.invoke(SpannableStringBuilder("bitmap"))
            return
        }
        val builder = SpannableStringBuilder("bitmap")
        // The image span wraps the current avatar drawable and covers the six placeholder
        // characters.
        var span: CenteredImageSpan = CenteredImageSpan(mActivity, mDanMDrawable, startIndex)
        // The span can report trouble later through this listener; the callback then receives null
        // and schedules a retry.
        span.setOnIOnTryListener(object : CenteredImageSpan.IOnTryListener {
            override fun onIOnTryListener() {
                error.invoke(null)
            }
        })
        builder.setSpan(span, 0, "bitmap".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        error.invoke(builder)
    }

    /**
     * MCDrawTask.MSTCSListener 回调
     */
    override fun loadFinish() {

    }

    @SuppressLint("StaticFieldLeak")
    private inner class DownloadImageTask: AsyncTask<String, Void, Bitmap?>() {
        val paint  = Paint()
        /**
         * The index is captured when the task is created, so the result is paired with that entry
         * even if itemIndex moves on before the download finishes.
         */
        private val index = itemIndex
        override fun doInBackground(vararg p0: String?): Bitmap? {
            try {
                // A null URL yields a null bitmap, which onPostExecute treats as a failed
                // download.
                if (p0[0] != null) {
                    return loadImageFromNetwork(p0[0]!!)
                } else {
                    return null
                }

            } catch (e: Exception) {
                return null
            }
        }

        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            // A failed download queues the next entry and returns here.
            if (result == null) {
                val message = Message.obtain()
                message.what = 0
                handler.sendMessageDelayed(message,1500)
                return
            }
            if (mDanMs.size > 0) {
                try {
                    // Creating the drawable needs mActivity, so a cleared presenter falls into the
                    // catch and schedules a retry.
                    mDanMDrawable = BitmapDrawable(mActivity!!.resources, result)
                    addDanmaShowTextAndImage(mDanMs[index], isAddDanMFlag)
                } catch (e: Exception) {
                    val message = Message.obtain()
                    message.what = 0
                    handler.sendMessageDelayed(message,1500)
                }
            }
        }

        private fun loadImageFromNetwork(imageUrl: String): Bitmap? {
            var bitmap: Bitmap? = null
            val url: URL
            try {
                url = URL(imageUrl)
                val conn = url.openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val `is` = conn.inputStream
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                // A sample size of 3 decodes at one third of the width and height; a 300x300
                // avatar becomes 100x100.
                options.inSampleSize = 3

                bitmap = BitmapFactory.decodeStream(`is`, null, options)
                `is`.close()
            } catch (e: Exception) {
                Log.i("test", e.message!!)

            }

            // Returns null if connecting, reading or decoding fails, which leads to the retry
            // path.
            return bitmap
        }
    }

    /**
     * 背景
     */
    private inner class BackgroundCacheStuffer : SpannedCacheStuffer() {
        internal val paint = Paint()
        override fun measure(danmaku: BaseDanmaku, paint: TextPaint, fromWorkerThread: Boolean) {
            // Setting padding before super.measure makes the measured size include it, so the
            // background covers text plus padding.
            danmaku.padding =
                    (Utils.getPx(mActivity, R.dimen.size12))
            super.measure(danmaku, paint, fromWorkerThread)
        }

        override fun drawBackground(danmaku: BaseDanmaku, canvas: Canvas, left: Float, top: Float) {
            try {
                // Stores the last drawn item and canvas in the shared companion fields.
                DanMuPresenter.danmaku = danmaku
                DanMuPresenter.canvas = canvas
                var backgroundDrawable: Drawable?
                if (Build.VERSION.SDK_INT >= 21) {
                    backgroundDrawable = mActivity!!.resources.getDrawable(
                            R.drawable.bg_shape_magic_box_goods_danm, null)
                } else {
                    backgroundDrawable = mActivity!!.resources.getDrawable(
                            R.drawable.bg_shape_magic_box_goods_danm)
                }

                // The background is sized to the item's full painted width and height, so it
                // covers the image, the spaces and the message.
                val bounds = Rect(0, 0, danmaku.paintWidth.toInt(), danmaku.paintHeight.toInt())
                backgroundDrawable!!.bounds = bounds
                backgroundDrawable.draw(canvas)
            } catch (e: Exception) {
            } finally {
                // Runs on every background draw, successful or not; each drawn item therefore
                // triggers the next entry about 1500 ms later, which is what keeps the feed
                // cycling.
                val message = Message.obtain()
                message.what = 0
                handler.sendMessageDelayed(message,1500)
            }
        }

        /**
         * Left empty, so no text stroke is drawn around the message.
         */
        override fun drawStroke(danmaku: BaseDanmaku, lineText: String, canvas: Canvas, left: Float, top: Float, paint: Paint) {

        }
    }
}
