/*
 * Delivers a single loaded GoodsInfo to the goods view's hotGood rather than the home menu view's.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo

internal class LotteryApiPresenterHotGood4(private val view: LotteryAbstractView.GoodsInfoView) : (GoodsInfo) -> Unit {
    override fun invoke(it: GoodsInfo) {
        view.hotGood(it)
    }
}
