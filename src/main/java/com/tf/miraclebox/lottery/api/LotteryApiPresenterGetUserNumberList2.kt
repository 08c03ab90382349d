/*
 * Takes a JsonData wrapping a string list and ignores it, returning Unit.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGetUserNumberList2 : (JsonData<ArrayList<String>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<String>>) {
    }
}
