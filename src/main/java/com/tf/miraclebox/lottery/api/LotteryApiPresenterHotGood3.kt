/*
 * Returns false for any JsonData of a single GoodsInfo, never reading its contents.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryApiPresenterHotGood3 : (JsonData<GoodsInfo>) -> Boolean {
    override fun invoke(it: JsonData<GoodsInfo>) : Boolean {
        return false
    }
}
