/*
 * A singleton callback for JsonData wrapping OmnipotentInfo that ignores its argument and returns
 * with no effect.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.OmnipotentInfo
import com.tf.miraclebox.netreq.load.JsonData

object LotteryApiPresenterCommonNumberStatus2 : (JsonData<OmnipotentInfo>) -> Unit {
    override fun invoke(it: JsonData<OmnipotentInfo>) {
    }

}
