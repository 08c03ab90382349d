/*
 * Holds one home menu view and passes each OmnipotentInfo it receives, unchanged, to that view's
 * commonNumberStatus method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.OmnipotentInfo

class LotteryApiPresenterCommonNumberStatus1(private val view: LotteryAbstractView.HomeMenuView) :
    (OmnipotentInfo) -> Unit {
    override fun invoke(it: OmnipotentInfo) {
        view.commonNumberStatus(it)
    }

}
