package com.tf.miraclebox.presenter

import android.os.Message
import androidx.fragment.app.Fragment

/**
 * The fragment form of CommonHandlerPresenter, reached through its shared instance commonHandler.
 */
class CommonHandlerFragmentPresenter : WhatHandler() {
    interface IHandlerListener {
        fun onHandleMessage(msg: Message)
    }

    fun initHandler(fragment: Fragment, listener: IHandlerListener) = listen(listener::onHandleMessage)

    companion object {
        val commonHandler = CommonHandlerFragmentPresenter()
    }
}
