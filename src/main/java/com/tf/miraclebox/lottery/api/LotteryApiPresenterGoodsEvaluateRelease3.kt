/*
 * Returns false for every JsonData it receives without looking at it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryApiPresenterGoodsEvaluateRelease3 : (JsonData<Any>) -> Boolean {
    override fun invoke(it: JsonData<Any>) : Boolean {
        return false
    }
}
