/*
 * Singleton callback taking a JsonData<Any>; its invoke body is empty, so a call changes nothing.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

/**
 * 曝光数据上报接口
 */
internal object LotteryApiPresenterExposeVideoReport2 : Function1<JsonData<Any>, Unit> {
    override fun invoke(it: JsonData<Any>) {
    }
}
