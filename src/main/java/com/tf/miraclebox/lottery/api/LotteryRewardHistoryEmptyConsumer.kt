/*
 * Accepts a JsonData response holding a list of LotteryTakeHistory and ignores it, so invoking it
 * changes nothing.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryTakeHistory
import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryRewardHistoryEmptyConsumer : (JsonData<ArrayList<LotteryTakeHistory>>) -> Unit {

    override fun invoke(it: JsonData<ArrayList<LotteryTakeHistory>>) {

    }

}
