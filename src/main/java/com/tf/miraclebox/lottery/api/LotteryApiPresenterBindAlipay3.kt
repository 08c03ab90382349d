/*
 * A singleton predicate over JsonData of Any that never reads its input and always returns false.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

object LotteryApiPresenterBindAlipay3 : (JsonData<Any>) -> Boolean {

    override fun invoke(it: JsonData<Any>): Boolean {
        return false
    }
}
