/*
 * Always yields false for a JsonData of GoodsEvaluateInfo lists; the argument is never read, so
 * every input gives the same answer.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsEvaluateInfo
import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGoodsEvaluateList3 : (JsonData<ArrayList<GoodsEvaluateInfo>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<GoodsEvaluateInfo>>) : Boolean {
        return false
    }
}
