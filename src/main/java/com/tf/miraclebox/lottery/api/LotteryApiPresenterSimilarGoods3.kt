/*
 * Returns false for any JsonData of a GoodsInfo list without reading the list, so the result never
 * depends on how many goods it holds.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

private object LotteryApiPresenterSimilarGoods3 : Function1<JsonData<ArrayList<GoodsInfo>>, Boolean> {
    override fun invoke(p1: JsonData<ArrayList<GoodsInfo>>): Boolean {
        return false
    }
}
