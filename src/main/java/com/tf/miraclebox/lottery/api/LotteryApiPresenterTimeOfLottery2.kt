/*
 * Takes a JsonData of Long and does nothing, as its body is empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterTimeOfLottery2 : Function1<JsonData<Long>, Unit> {
    override fun invoke(p1: JsonData<Long>) {
    }

}
