/*
 * Hooks a JsonDataObserver calls; by default they do nothing, and onFail's false keeps the default
 * failure handling.
 */
package com.tf.miraclebox.netreq.load

import com.tf.miraclebox.netreq.callback.ResultCallBack

/**
 * 不需要解析列表数据
 */

abstract class JsonDataCallBack<T> : ResultCallBack<JsonData<T>>() {

    open fun onSuccess(data: T) {}
    open fun onSuccess(data: JsonData<T>) {}
    open fun onFail(data: JsonData<T>) = false
}
