package com.tf.miraclebox.magicbox.dfmdm

import android.content.Context
import android.util.AttributeSet
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * The danmaku view of the goods and prophet pages: a DanmakuView that also tells its callback of
 * each added danmaku and its draw-task listener when the shown danmakus are all drawn.
 */
class MDanMView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DanmakuView(context, attrs) {
    private var mCallback: MDrawHandler.Callback? = null
    private var mListener: MCDrawTask.MSTCSListener? = null

    fun setCallback(callback: MDrawHandler.Callback) {
        mCallback = callback
        super.setCallback(object : DrawHandler.Callback by callback {
            override fun drawingFinished() {
                callback.drawingFinished()
                mListener?.loadFinish()
            }
        })
    }

    fun setMSTCSListener(listener: MCDrawTask.MSTCSListener) {
        mListener = listener
    }

    override fun addDanmaku(danmaku: BaseDanmaku) {
        super.addDanmaku(danmaku)
        mCallback?.onDanmakuAdd(danmaku)
    }
}

class MDrawHandler {
    interface Callback : DrawHandler.Callback {
        fun onDanmakuAdd(danmaku: BaseDanmaku?)
    }
}

class MCDrawTask {
    interface MSTCSListener {
        fun loadFinish()
    }
}
