/*
 * Holds a withdraw view and forwards each JsonData of XFBPayInfo it receives, unchanged and still
 * wrapped, to the view's queryAlipay method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.XFBPayInfo
import com.tf.miraclebox.netreq.load.JsonData

private class LotteryApiPresenterQueryAlipay2 (private val view: LotteryAbstractView.MineLotteryWithdrawView) : (JsonData<XFBPayInfo>) -> Unit {
    override fun invoke(it: JsonData<XFBPayInfo>) {
        view.queryAlipay(it)
    }
}
