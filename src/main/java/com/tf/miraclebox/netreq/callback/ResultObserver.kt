package com.tf.miraclebox.netreq.callback

import com.tf.miraclebox.utils.Utils

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.IOException

/**
 * Observer of one request: its subscription joins the screen's disposables, so it ends with the
 * screen. A reply that never arrives reports STATE_NO_NET, one that can't be read STATE_FAIL.
 */
abstract class ResultObserver<R, C : ResultCallBack<R>>(
    private val disposables: CompositeDisposable,
    var callBack: C?,
    var showHintToast: Boolean = true,
) : Observer<R> {

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onError(e: Throwable) {
        callBack?.onCompleted(if (e is IOException) ResultState.STATE_NO_NET else ResultState.STATE_FAIL)
        if (showHintToast) {
            Utils.showLong(e.message)
        }
    }

    override fun onComplete() {}
}
