/*
 * Takes a JsonData wrapping an MBTWinLotteryEntity list and does nothing with it, as its body is
 * empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity
import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGoodsEvaluateList5 : (JsonData<ArrayList<MBTWinLotteryEntity>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<MBTWinLotteryEntity>>) {
    }
}
