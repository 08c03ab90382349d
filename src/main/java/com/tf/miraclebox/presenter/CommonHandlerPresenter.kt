package com.tf.miraclebox.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * One main-thread handler for the current screen: delayed "what" messages go to its listener.
 */
class CommonHandlerPresenter {
    companion object : WhatHandler() {
        interface IHandlerListener {
            fun onHandleMessage(msg: Message)
        }

        fun initHandler(activity: Activity, listener: IHandlerListener) = listen(listener::onHandleMessage)
    }
}

/**
 * A main-thread handler whose delayed "what" messages go to the one listener set last.
 */
open class WhatHandler {
    private var handler: Handler? = null

    protected fun listen(onMessage: (Message) -> Unit) {
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper()) {
            onMessage(it)
            true
        }
    }

    fun sendWhatHandler(what: Int, delayMillis: Long) {
        handler?.sendEmptyMessageDelayed(what, delayMillis)
    }

    fun destoryWhatHandler(what: Int) {
        handler?.removeMessages(what)
    }

    fun destoryHandler() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
