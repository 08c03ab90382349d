/*
 * Binds a LotteryContView; each invoke forwards the GoodsInfo, unchanged, to its getSingleGoods.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo

/**
 * 获取单个商品详情
 */
internal class LotteryApiPresenterGetSingleGoods1(private val view: LotteryAbstractView.LotteryContView) : Function1<GoodsInfo, Unit> {
    override fun invoke(it: GoodsInfo) {
        view.getSingleGoods(it)
    }
}
