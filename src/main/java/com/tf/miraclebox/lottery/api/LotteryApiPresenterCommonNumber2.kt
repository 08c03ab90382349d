/*
 * A singleton callback that receives JsonData of Any and discards it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

object LotteryApiPresenterCommonNumber2 : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
    }

}
