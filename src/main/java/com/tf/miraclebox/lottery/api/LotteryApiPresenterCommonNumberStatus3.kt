/*
 * A singleton predicate over JsonData wrapping OmnipotentInfo that never inspects its input and
 * returns false on every call.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.OmnipotentInfo
import com.tf.miraclebox.netreq.load.JsonData

object LotteryApiPresenterCommonNumberStatus3 : (JsonData<OmnipotentInfo>) -> Boolean {
    override fun invoke(it: JsonData<OmnipotentInfo>): Boolean {
        return false
    }

}
