/*
 * Takes a JsonData response carrying LotteryWithdrawHistoryInfo and does nothing with it, so
 * calling it has no effect.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistoryInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object InviteUserListSuccessHandler : (JsonData<LotteryWithdrawHistoryInfo>) -> Unit {

    override fun invoke(it: JsonData<LotteryWithdrawHistoryInfo>) {
    }

}
