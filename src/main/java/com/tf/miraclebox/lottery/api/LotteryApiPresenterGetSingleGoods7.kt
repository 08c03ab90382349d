/*
 * Binds a GoodsMineView; each invoke forwards the GoodsInfo, unchanged, to its getSingleGoods.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo

/**
 * 获取单个商品详情
 */
internal class LotteryApiPresenterGetSingleGoods7(private val view: LotteryAbstractView.GoodsMineView) : Function1< GoodsInfo, Unit> {
    override fun invoke(it: GoodsInfo) {
        view.getSingleGoods(it)
    }
}
