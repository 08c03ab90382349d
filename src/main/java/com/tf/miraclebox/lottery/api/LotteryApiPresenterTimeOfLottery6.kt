/*
 * Ignores its JsonData of Long argument and returns false, so the wrapped value never affects the
 * result.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterTimeOfLottery6 : Function1<JsonData<Long>, Boolean> {
    override fun invoke(p1: JsonData<Long>): Boolean {
        return false
    }

}
