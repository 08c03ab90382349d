/*
 * Singleton callback taking a JsonData<Any>; invoke has an empty body and returns Unit.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

/**
 * 曝光数据上报接口
 */
internal object LotteryApiPresenterExposeVideoReport5 : Function1<JsonData<Any>, Unit> {
    override fun invoke(it: JsonData<Any>) {
    }
}
