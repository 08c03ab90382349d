/*
 * Keeps one home menu view and hands any received value straight to its commonNumber.
 */
package com.tf.miraclebox.lottery.api

class LotteryApiPresenterCommonNumber1(private val view: LotteryAbstractView.HomeMenuView) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        view.commonNumber(it)
    }

}
