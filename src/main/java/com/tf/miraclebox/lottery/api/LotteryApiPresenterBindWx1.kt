/*
 * Keeps one withdraw view and forwards any received value, unchanged, to its bindWx.
 */
package com.tf.miraclebox.lottery.api

class LotteryApiPresenterBindWx1(private val view: LotteryAbstractView.MineLotteryWithdrawView) :
    (Any) -> Unit {

    override fun invoke(it: Any) {

        view.bindWx(it)
    }
}
