/*
 * Ignores the JsonData it receives, because its body is empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryApiPresenterGoodsEvaluateRelease2 : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
    }
}
