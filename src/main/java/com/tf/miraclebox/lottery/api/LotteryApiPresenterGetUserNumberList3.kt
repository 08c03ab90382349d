/*
 * Returns false for any JsonData of string lists, never inspecting the value passed in.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGetUserNumberList3 : (JsonData<ArrayList<String>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<String>>) : Boolean {
        return false
    }
}
