/*
 * Returns false for every JsonData response holding a LotteryWithdrawHistory list, never looking
 * at the list or any of its fields.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory
import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryWithdrawHistoryFalseFilter : (JsonData<ArrayList<LotteryWithdrawHistory>>) -> Boolean {

    override fun invoke(it: JsonData<ArrayList<LotteryWithdrawHistory>>): Boolean {
        return false
    }

}
