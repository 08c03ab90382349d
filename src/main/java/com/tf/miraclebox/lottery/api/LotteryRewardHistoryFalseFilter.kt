/*
 * Returns false for every JsonData response holding a LotteryTakeHistory list, never looking at
 * the list or its fields.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryTakeHistory
import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryRewardHistoryFalseFilter : (JsonData<ArrayList<LotteryTakeHistory>>) -> Boolean {

    override fun invoke(it: JsonData<ArrayList<LotteryTakeHistory>>): Boolean {
        return false
    }

}
