/*
 * Holds a withdraw view and passes each received string list directly, unchanged, to its
 * randomCashMsg method.
 */
package com.tf.miraclebox.lottery.api

import java.util.ArrayList

private class LotteryApiPresenterRandomCashMsg1 (private val view: LotteryAbstractView.MineLotteryWithdrawView) : (ArrayList<String>) -> Unit{
    override fun invoke(p1: ArrayList<String>) {
        view.randomCashMsg(p1)
    }
}
