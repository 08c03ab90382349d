/*
 * A singleton predicate over JsonData of String that ignores its input and always returns false.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

object LotteryApiPresenterApplyCash3 : (JsonData<String>) -> Boolean {

    override fun invoke(it: JsonData<String>): Boolean {

        return false
    }
}
