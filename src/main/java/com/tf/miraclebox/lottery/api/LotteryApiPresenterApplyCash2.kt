/*
 * Holds one withdraw view and passes each received JsonData of String, unchanged, to that view's
 * applyCash.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

class LotteryApiPresenterApplyCash2(private val view: LotteryAbstractView.MineLotteryWithdrawView) :
    (JsonData<String>) -> Unit {

    override fun invoke(it: JsonData<String>) {

        view.applyCash(it)
    }
}
