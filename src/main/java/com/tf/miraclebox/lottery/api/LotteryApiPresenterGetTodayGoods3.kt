/*
 * Singleton callback over a JsonData wrapping a goods list that it never reads.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

/**
 * 获取今日开抽
 */
internal object LotteryApiPresenterGetTodayGoods3 : Function1<JsonData<ArrayList<GoodsInfo>>, Boolean> {
    /**
     * Returns false for every response, including one whose list is empty or absent.
     */
    override fun invoke(it: JsonData<ArrayList<GoodsInfo>>): Boolean {
        //不关心网络请求的错误信息
        return false
    }
}
