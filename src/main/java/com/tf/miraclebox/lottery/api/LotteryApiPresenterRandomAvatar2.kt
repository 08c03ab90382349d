/*
 * Accepts a JsonData holding a list of strings and performs no action, because the body is empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

private object LotteryApiPresenterRandomAvatar2 : Function1<JsonData<ArrayList<String>>, Unit> {
    override fun invoke(p1: JsonData<ArrayList<String>>) {
    }
}
