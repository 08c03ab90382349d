/*
 * Accepts a JsonData response holding a list of LotteryWithdrawHistory and ignores it, so invoking
 * it changes nothing.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory
import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryWithdrawHistoryEmptyConsumer : (JsonData<ArrayList<LotteryWithdrawHistory>>) -> Unit {

    override fun invoke(it: JsonData<ArrayList<LotteryWithdrawHistory>>) {

    }

}
