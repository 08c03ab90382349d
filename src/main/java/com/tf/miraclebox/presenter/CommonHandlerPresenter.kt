package com.tf.miraclebox.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * One main-thread handler for the current screen: delayed "what" messages go to its listener.
 */
class CommonHandlerPresenter {
    companion object {
        interface IHandlerListener {
            fun onHandleMessage(msg: Message)
        }

        private var handler: Handler? = null

        fun initHandler(activity: Activity, listener: IHandlerListener) {
            handler?.removeCallbacksAndMessages(null)
            handler = Handler(Looper.getMainLooper()) {
                listener.onHandleMessage(it)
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
}
