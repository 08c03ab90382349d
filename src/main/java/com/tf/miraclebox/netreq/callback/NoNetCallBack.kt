package com.tf.miraclebox.netreq.callback

import com.kingja.loadsir.callback.Callback

/**
 * LoadSir's no-network page: the given layout.
 */
class NoNetCallBack(private val layoutId: Int, flag: Boolean = true) : Callback() {
    override fun onCreateView(): Int = layoutId
}
