/*
 * Accepts a JsonData of a GoodsInfo list; the body is empty, so calling it changes nothing and
 * returns Unit.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

private object LotteryApiPresenterSimilarGoods2 : Function1<JsonData<ArrayList<GoodsInfo>>, Unit> {
    override fun invoke(p1: JsonData<ArrayList<GoodsInfo>>) {
    }
}
