/*
 * Forwards a loaded MBTWinLotteryEntity list, with no page number, to the goodsEvaluateList method
 * of the evaluate-info view given at construction.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity

import java.util.ArrayList

internal class LotteryApiPresenterGoodsEvaluateList4(private val view: LotteryAbstractView.GoodsEvaluateInfoView) : (ArrayList<MBTWinLotteryEntity>) -> Unit {
    override fun invoke(it: ArrayList<MBTWinLotteryEntity>) {
        view.goodsEvaluateList(it)
    }
}
