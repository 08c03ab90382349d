/*
 * Passes any result object, untyped, straight to the view's goodsEvaluateRelease.
 */
package com.tf.miraclebox.lottery.api

internal class LotteryApiPresenterGoodsEvaluateRelease1(private val view: LotteryAbstractView.GoodsEvaluateInfoView) : (Any) -> Unit {
    override fun invoke(it: Any) {
        view.goodsEvaluateRelease(it)
    }
}
