/*
 * Singleton callback over a JsonData<GoodsInfo> whose result never depends on its input.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

/**
 * 获取单个商品详情
 */
internal object LotteryApiPresenterGetSingleGoods3 : Function1<JsonData<GoodsInfo>, Boolean> {
    override fun invoke(it: JsonData<GoodsInfo>): Boolean {
        // Constant false, the same value as in the other Boolean callbacks here.
        return false
    }
}
