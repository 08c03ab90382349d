/*
 * Singleton callback over a JsonData<GoodsInfo>; invoke reads nothing from it and returns Unit.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

/**
 * 获取单个商品详情
 */
internal object LotteryApiPresenterGetSingleGoods8 : Function1<JsonData<GoodsInfo>, Unit> {
    override fun invoke(it: JsonData<GoodsInfo>) {
    }
}
