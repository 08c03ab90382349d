/*
 * Answers false for any JsonData of XFBPayInfo without inspecting its contents, so the result
 * never varies.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.XFBPayInfo
import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterQueryAlipay3 : Function1<JsonData<XFBPayInfo>, Boolean> {
    override fun invoke(p1: JsonData<XFBPayInfo>): Boolean {
        return false
    }
}
