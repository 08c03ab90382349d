package com.tf.miraclebox.netreq.callback

/**
 * How a request ended: the view's load-state page follows it.
 */
enum class ResultState {
    STATE_SUCCESS,
    STATE_FAIL,
    STATE_NO_NET,
    STATE_UNKNOWN,
}
