/*
 * Returns false for every JsonData of MBTWinLotteryEntity lists and ignores the argument, so the
 * result never depends on what is passed.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity
import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGoodsEvaluateList6 : (JsonData<ArrayList<MBTWinLotteryEntity>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<MBTWinLotteryEntity>>) : Boolean {
        return false
    }
}
