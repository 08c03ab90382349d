/*
 * Returns false for every JsonData of WithdrawToast it is given, never reading the argument, so
 * callers always get the same answer.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.WithdrawToast
import com.tf.miraclebox.netreq.load.JsonData

private object LotteryApiPresenterNeedMoney3 : Function1<JsonData<WithdrawToast>, Boolean> {
    override fun invoke(it: JsonData<WithdrawToast>): Boolean {
        return false
    }
}
