/*
 * Returns false for every JsonData response carrying LotteryWithdrawHistoryInfo, without reading
 * the response at all.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistoryInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object InviteUserListFalseFilter : (JsonData<LotteryWithdrawHistoryInfo>) -> Boolean {

    override fun invoke(it: JsonData<LotteryWithdrawHistoryInfo>): Boolean {
        return false
    }

}
