/*
 * Answers false for every JsonData of one GoodsInfo, whatever it holds.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryApiPresenterHotGood6 : (JsonData<GoodsInfo>) -> Boolean {
    override fun invoke(it: JsonData<GoodsInfo>) : Boolean {
        return false
    }
}
