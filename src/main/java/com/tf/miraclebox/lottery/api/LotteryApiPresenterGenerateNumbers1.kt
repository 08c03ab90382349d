/*
 * Binds a GoodsInfoView at construction; each invoke hands the GoodsReward, as received, to
 * view.generateNumbers.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsReward

/**
 * 生成摇号成功后的数据
 */
internal class LotteryApiPresenterGenerateNumbers1(private val view: LotteryAbstractView.GoodsInfoView) : Function1<GoodsReward, Unit> {
    override fun invoke(it: GoodsReward) {
        view.generateNumbers(it)
    }
}
