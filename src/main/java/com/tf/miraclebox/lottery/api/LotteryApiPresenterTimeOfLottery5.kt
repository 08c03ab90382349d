/*
 * Accepts a JsonData of Long and ignores it, because its body is empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterTimeOfLottery5 : Function1<JsonData<Long>, Unit> {
    override fun invoke(p1: JsonData<Long>) {
    }
}
