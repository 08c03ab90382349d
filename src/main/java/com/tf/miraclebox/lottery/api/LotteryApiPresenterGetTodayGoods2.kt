/*
 * Singleton callback over a JsonData wrapping a goods list; invoke ignores it and returns Unit.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

/**
 * 获取今日开抽
 */
internal object LotteryApiPresenterGetTodayGoods2 : Function1< JsonData<ArrayList<GoodsInfo>>, Unit> {
    /**
     * Nothing is read from the wrapper, so an empty list has no effect either.
     */
    override fun invoke(it: JsonData<ArrayList<GoodsInfo>>) {
    }
}
