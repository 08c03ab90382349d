/*
 * Holds a goods info view and forwards each received Long, unchanged, to its timeOfLottery method.
 */
package com.tf.miraclebox.lottery.api

private class LotteryApiPresenterTimeOfLottery4 (private val view: LotteryAbstractView.GoodsInfoView): (Long) -> Unit{
    override fun invoke(p1: Long) {
        view.timeOfLottery(p1)
    }
}
