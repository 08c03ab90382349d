package com.tf.miraclebox.presenter

import android.os.CountDownTimer

/**
 * A CountDownTimer that reports to a listener.
 */
class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, private val listener: ICountDownListener) :
    CountDownTimer(millisInFuture, countDownInterval) {

    interface ICountDownListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    override fun onTick(millisUntilFinished: Long) = listener.onTick(millisUntilFinished)

    override fun onFinish() = listener.onFinish()
}
