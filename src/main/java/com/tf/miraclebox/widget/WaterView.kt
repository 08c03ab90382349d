package com.tf.miraclebox.widget

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.tf.miraclebox.entity.common.ActiveTaskInfo
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Water drops (activity tasks) set in a ring around a tab (the bounds of a view in the same
 * parent); a drop shows its points, blue when they can be collected, grey while the task is open.
 * Tapping a drop hands its task to the listener.
 */
class WaterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface WaterListener {
        fun onWater(water: ActiveTaskInfo?)

        fun onSelected() {}
    }

    private val tab = RectF()
    private var listener: WaterListener? = null

    fun setTab(left: Float, right: Float, top: Float, bottom: Float) {
        tab.set(left, top, right, bottom)
    }

    fun setWaterListener(listener: WaterListener) {
        this.listener = listener
    }

    fun setWaters(waters: ArrayList<ActiveTaskInfo>) {
        removeAllViews()
        val size = (44 * resources.displayMetrics.density).toInt()
        val radius = max(tab.width(), tab.height()) / 2 + size
        waters.forEachIndexed { i, water ->
            val angle = 2 * Math.PI * i / waters.size
            addView(TextView(context).apply {
                text = "+" + water.num
                gravity = Gravity.CENTER
                setTextColor(0xFFFFFFFF.toInt())
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (water.status == 0) 0xFF9E9E9E.toInt() else 0xFF2196F3.toInt())
                }
                x = tab.centerX() + radius * cos(angle).toFloat() - size / 2
                y = tab.centerY() + radius * sin(angle).toFloat() - size / 2
                setOnClickListener { listener?.onWater(water) }
            }, LayoutParams(size, size))
        }
    }
}
