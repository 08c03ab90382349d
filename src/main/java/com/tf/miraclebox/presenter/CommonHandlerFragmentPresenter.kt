package com.tf.miraclebox.presenter

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.Fragment

/**
 * The fragment form of CommonHandlerPresenter, reached through its shared instance commonHandler.
 */
class CommonHandlerFragmentPresenter {
    interface IHandlerListener {
        fun onHandleMessage(msg: Message)
    }

    private var handler: Handler? = null

    fun initHandler(fragment: Fragment, listener: IHandlerListener) {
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

    companion object {
        val commonHandler = CommonHandlerFragmentPresenter()
    }
}
