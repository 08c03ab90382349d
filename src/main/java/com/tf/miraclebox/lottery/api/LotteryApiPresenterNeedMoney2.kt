/*
 * Accepts a JsonData wrapping a WithdrawToast and does nothing with it, as its body is empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.WithdrawToast
import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterNeedMoney2 : Function1<JsonData<WithdrawToast>, Unit> {
    override fun invoke(p1: JsonData<WithdrawToast>) {
    }
}
