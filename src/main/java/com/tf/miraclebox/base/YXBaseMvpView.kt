/*
 * Contract a screen implements so callers can show toasts, toggle the loading dialog and report
 * request results.
 */
package com.tf.miraclebox.base

import com.tf.miraclebox.netreq.callback.ResultState

interface YXBaseMvpView : BaseMvpView {

    fun onShowToast(message: String)

    fun onShowToast(resId: Int)

    fun dialogDismiss()

    fun onShowLoading()

    fun onCompleted(state: ResultState, showState: Boolean)

}
