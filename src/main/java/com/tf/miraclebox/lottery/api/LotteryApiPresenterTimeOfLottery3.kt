/*
 * Returns false for every JsonData of Long, never looking at the wrapped value.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterTimeOfLottery3 : Function1<JsonData<Long>, Boolean> {
    override fun invoke(p1: JsonData<Long>): Boolean {
        return false
    }
}
