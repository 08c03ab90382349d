/*
 * Returns false for any JsonData string list, whatever its contents, including an empty list,
 * since nothing is read.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

private object LotteryApiPresenterRandomAvatar3 : Function1<JsonData<ArrayList<String>>, Boolean> {
    override fun invoke(p1: JsonData<ArrayList<String>>): Boolean {
        return false
    }
}
