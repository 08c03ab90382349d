/*
 * Delivers a single loaded GoodsInfo to the home menu view's hotGood method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo

internal class LotteryApiPresenterHotGood1(private val view: LotteryAbstractView.HomeMenuView) : (GoodsInfo) -> Unit {
    override fun invoke(it: GoodsInfo) {
        view.hotGood(it)
    }
}
