/*
 * Takes an XFBPayInfo and does nothing, since the singleton's body is empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.XFBPayInfo

private object LotteryApiPresenterQueryAlipay1 : Function1<XFBPayInfo, Unit> {
    override fun invoke(it: XFBPayInfo) {
    }
}
