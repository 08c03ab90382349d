/*
 * Yields false for every JsonData string list, even an empty one, because the argument is never
 * examined at all.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

private object LotteryApiPresenterRandomCashMsg3 : Function1<JsonData<ArrayList<String>>, Boolean> {
    override fun invoke(p1: JsonData<ArrayList<String>>): Boolean {
        return false
    }
}
