package com.tf.miraclebox.netreq.callback

/**
 * Receives the end state of a request whose result is R.
 */
abstract class ResultCallBack<R> {

    open fun onCompleted(state: ResultState) {}
}
