/*
 * Builder fills the private fields of one GuideView, and show() adds it over the window's decor
 * view with the custom guide view as its only child. During layout the guide view is moved to sit
 * above the target's window rectangle, shifted by the offset. Every draw recomputes that rectangle
 * and fills everything except a rounded cutout over it with the background colour. The fields are
 * read only in onLayout and onDraw, so a setter called after show() takes effect at the next
 * layout or draw. hide() detaches the overlay from whatever parent holds it.
 */
package com.tf.miraclebox.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A guide overlay over the whole screen: a dimmed background with a hole over the target view,
 * and a custom guide view above the target. A tap anywhere reports to the click callback.
 */
@SuppressLint("ViewConstructor")
class GuideView private constructor(private val activity: Activity) : FrameLayout(activity) {

    enum class Direction { TOP }

    enum class MyShape { RECTANGULAR }

    interface OnClickCallback {
        fun onClickedGuideView()
    }

    private var targetView: View? = null
    private var customGuideView: View? = null
    private var offsetX = 0
    private var offsetY = 0
    private var radius = 0
    private var bgColor = Color.parseColor("#99000000")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // A FrameLayout skips onDraw by default; without this call the dimmed background and the
        // cutout would never be painted.
        setWillNotDraw(false)
    }

    fun show() {
        // The decor view is the window's root, so the overlay spans the whole window and its
        // coordinates line up with getLocationInWindow in targetRect.
        val content = activity.window.decorView as ViewGroup
        content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The FrameLayout measures the guide view at its wrap size; onLayout then replaces the
        // position the FrameLayout gives it.
        customGuideView?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Reads the target's bounds in window coordinates on every layout and draw, so they follow the
     * target if it moves. With no target the rect stays empty at 0,0: the cutout has no size and
     * the guide is placed from the window's top-left plus the offset.
     */
    private fun targetRect(): Rect {
        val rect = Rect()
        targetView?.let {
            val at = IntArray(2)
            it.getLocationInWindow(at)
            rect.set(at[0], at[1], at[0] + it.width, at[1] + it.height)
        }
        return rect
    }

    /**
     * super places the guide by FrameLayout rules first, and this then moves it. Example: target
     * top 500, guide height 120 and offsetY 20 give y = 500 - 120 + 20 = 400. A target at top 50
     * gives -50, which is clamped to 0 so the guide stays in the window.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val guide = customGuideView ?: return
        val target = targetRect()
        val x = target.left + offsetX
        val y = maxOf(0, target.top - guide.measuredHeight + offsetY)
        guide.layout(x, y, x + guide.measuredWidth, y + guide.measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        // EVEN_ODD treats the area covered by both the full rectangle and the target shape as
        // outside the path, so the target shows through undimmed.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // A radius of 0 gives a cutout with square corners.
        path.addRoundRect(RectF(targetRect()), radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        paint.color = bgColor
        canvas.drawPath(path, paint)
    }

    /**
     * Creates the GuideView at once and changes it in each setter; build() returns that same
     * instance, so two build() calls give one view.
     */
    class Builder private constructor(activity: Activity) {
        private val guideView = GuideView(activity)

        companion object {
            fun newInstance(activity: Activity) = Builder(activity)
        }

        fun setTargetView(view: View) = apply { guideView.targetView = view }

        fun setCustomGuideView(view: View) = apply { guideView.customGuideView = view }

        fun setOffset(x: Int, y: Int) = apply { guideView.offsetX = x; guideView.offsetY = y }

        fun setDirction(direction: Direction) = this

        fun setShape(shape: MyShape) = this

        fun setRadius(radius: Int) = apply { guideView.radius = radius }

        fun setContain(contain: Boolean) = this

        fun setBgColor(color: Int) = apply { guideView.bgColor = color }

        /**
         * The listener is set on the overlay itself, which covers the window, so even a tap over
         * the target reaches the callback. The overlay stays until something calls hide().
         */
        fun setOnclickListener(callback: OnClickCallback) = apply {
            guideView.setOnClickListener { callback.onClickedGuideView() }
        }

        fun build() = guideView
    }
}
