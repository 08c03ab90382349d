/*
 * Routes each JsonData reply to a JsonDataCallBack by isSuccess, reporting a completion state
 * before the data hooks and letting the callback's onFail veto the default failure handling.
 */
package com.tf.miraclebox.netreq.load

import com.tf.miraclebox.netreq.callback.ResultObserver
import com.tf.miraclebox.netreq.callback.ResultState
import com.tf.miraclebox.utils.Utils

import io.reactivex.disposables.CompositeDisposable

class JsonDataObserver<T>(
    disposables: CompositeDisposable,
    callBack: JsonDataCallBack<T>?,
    showHintToast: Boolean = true,  //是否展示错误信息
) : ResultObserver<JsonData<T>, JsonDataCallBack<T>>(disposables, callBack, showHintToast) {

    override fun onNext(data: JsonData<T>) {
        // Success reports STATE_SUCCESS first, even when data is null; the two onSuccess hooks run
        // only for non-null data, payload form before whole-reply form.
        if (data.isSuccess()) {
            if (callBack != null) {
                callBack!!.onCompleted(ResultState.STATE_SUCCESS)
            }
            // 数据类型返回正常
            if (data.data != null) {
                if (callBack != null) {
                    callBack!!.onSuccess(data.data!!)
                }
                if (callBack != null) {
                    callBack!!.onSuccess(data)
                }
            }
        } else {
            if (callBack != null && callBack!!.onFail(data)) {
                return
            } else {
                if (callBack != null) {
                    callBack!!.onCompleted(ResultState.STATE_FAIL)
                }
                // The toast shows even without a callback; onFail returning true skips both this
                // and STATE_FAIL.
                if (showHintToast) {
                    Utils.showLong(data.message)
                }
            }
        }
    }

}
