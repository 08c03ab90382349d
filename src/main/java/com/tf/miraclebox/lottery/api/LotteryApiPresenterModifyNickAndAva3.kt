/*
 * Ignores its JsonData argument and returns false on every call, from a private singleton
 * function.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterModifyNickAndAva3 : Function1<JsonData<Any>, Boolean> {
    override fun invoke(p1: JsonData<Any>): Boolean {
        return false
    }
}
