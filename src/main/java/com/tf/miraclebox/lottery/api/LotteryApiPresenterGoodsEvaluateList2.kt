/*
 * Receives a JsonData wrapping a GoodsEvaluateInfo list and discards it, since its body is empty
 * and nothing happens.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsEvaluateInfo
import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGoodsEvaluateList2 : (JsonData<ArrayList<GoodsEvaluateInfo>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<GoodsEvaluateInfo>>) {
    }
}
