/*
 * Accepts a JsonData wrapping one GoodsInfo and does nothing with it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object LotteryApiPresenterHotGood2 : (JsonData<GoodsInfo>) -> Unit {
    override fun invoke(it: JsonData<GoodsInfo>) {
    }
}
