/*
 * Takes a JsonData of a string list and ignores it entirely, leaving all state as it was.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

private object LotteryApiPresenterRandomCashMsg2 : Function1<JsonData<ArrayList<String>>, Unit> {
    override fun invoke(p1: JsonData<ArrayList<String>>) {
    }
}
