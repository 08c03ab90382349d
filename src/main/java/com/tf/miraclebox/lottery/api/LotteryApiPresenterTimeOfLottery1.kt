/*
 * Holds a home menu view and forwards each received Long unchanged to its timeOfLottery method.
 */
package com.tf.miraclebox.lottery.api

private class LotteryApiPresenterTimeOfLottery1 (private val view:LotteryAbstractView.HomeMenuView) : (Long) -> Unit{

    override fun invoke(time: Long) {
        view.timeOfLottery(time)
    }
}
