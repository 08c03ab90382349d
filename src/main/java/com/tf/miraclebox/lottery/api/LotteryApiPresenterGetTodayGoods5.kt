/*
 * Takes a JsonData wrapping a GoodsInfo list and does nothing with it, so invoking it has no
 * effect.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGetTodayGoods5 : (JsonData<ArrayList<GoodsInfo>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<GoodsInfo>>) {
    }
}
