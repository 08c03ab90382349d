/*
 * The withNumber overloads store the range and the format, setDuration and setOnEndListener store
 * the rest, and start() reads them all into a new ValueAnimator. Settings must therefore be made
 * before start(). Each update writes the animated value into the text.
 */
package com.tf.miraclebox.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tf.miraclebox.view.IRiseNumber

/**
 * A TextView that counts from one number up (or down) to another over a duration once started.
 */
class RiseNumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), IRiseNumber {

    interface EndListener {
        fun onEndFinish()
    }

    private var from = 0f
    private var to = 0f
    /**
     * true shows whole numbers and false shows two decimals; the Int overloads set it to true.
     */
    private var whole = true
    private var duration = 1000L
    private var endListener: EndListener? = null

    /**
     * Both single-number overloads count up from 0.
     */
    override fun withNumber(number: Float) = withNumber(0f, number, false)

    override fun withNumber(number: Int) = withNumber(0f, number.toFloat(), true)

    fun withNumber(from: Int, to: Int) = withNumber(from.toFloat(), to.toFloat(), true)

    private fun withNumber(from: Float, to: Float, whole: Boolean) {
        this.from = from
        this.to = to
        this.whole = whole
    }

    override fun setDuration(duration: Long) {
        this.duration = duration
    }

    override fun setOnEndListener(endListener: EndListener?) {
        this.endListener = endListener
    }

    /**
     * Example: from 0 to 12.5 with whole false shows 0.00 up to 12.50. With whole true, toInt
     * truncates, so a value of 12.9 shows as 12.
     */
    override fun start() {
        val animator = ValueAnimator.ofFloat(from, to).setDuration(duration)
        animator.addUpdateListener {
            val v = it.animatedValue as Float
            // String.format without a Locale uses the default locale, so the decimal separator can
            // be a comma.
            text = if (whole) v.toInt().toString() else String.format("%.2f", v)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // onAnimationEnd runs once the animator finishes; a listener set after start() is not
            // picked up by this animator.
            override fun onAnimationEnd(animation: Animator) {
                endListener?.onEndFinish()
            }
        })
        animator.start()
    }
}
