/*
 * Animation listener that acts only when the animation ends, calling
 * CommonHandlerPresenter.sendWhatHandler with 4 and 2000. Start and repeat events are ignored.
 */
package com.tf.miraclebox.lottery.activitys

import android.view.animation.Animation

import com.tf.miraclebox.presenter.CommonHandlerPresenter

class LoadInAnimationListener : Animation.AnimationListener{
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        CommonHandlerPresenter.sendWhatHandler(4,2000)
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
