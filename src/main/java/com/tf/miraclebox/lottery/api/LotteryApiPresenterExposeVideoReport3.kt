/*
 * Singleton callback over a JsonData<Any> that reads nothing from its argument.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

/**
 * 曝光数据上报接口
 */
internal object LotteryApiPresenterExposeVideoReport3 : Function1<JsonData<Any>, Boolean> {
    /**
     * Returns false for every input, whatever the response holds.
     */
    override fun invoke(it: JsonData<Any>): Boolean {
        //不关心网络请求的错误信息
        return false
    }
}
