/*
 * Answers false for every JsonData of GoodsInfo lists it receives, without reading the wrapper or
 * its contents.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

import java.util.ArrayList

internal object LotteryApiPresenterGetTodayGoods6 : (JsonData<ArrayList<GoodsInfo>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<GoodsInfo>>) : Boolean{
        return false
    }
}
