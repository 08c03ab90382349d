/*
 * Implements each of the five YXBaseMvpView callbacks overridden here as a no-op, so open
 * subclasses override only those they need.
 */
package com.tf.miraclebox.view

import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.netreq.callback.ResultState

open class CommonView : YXBaseMvpView {
    override fun onShowLoading() {

    }

    override fun dialogDismiss() {

    }

    override fun onShowToast(resId: Int) {

    }

    override fun onShowToast(message: String) {

    }

    override fun onCompleted(state: ResultState, showState: Boolean) {
    }

}
