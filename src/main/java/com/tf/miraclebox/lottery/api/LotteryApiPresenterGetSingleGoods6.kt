/*
 * Singleton callback over a JsonData<GoodsInfo> that never reads its argument.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

/**
 * 获取单个商品详情
 */
internal object LotteryApiPresenterGetSingleGoods6 : Function1< JsonData<GoodsInfo>, Boolean> {
    /**
     * Returns false for every response, whatever the goods data holds.
     */
    override fun invoke(it: JsonData<GoodsInfo>): Boolean {
        //不关心网络请求的错误信息
        return false
    }
}
