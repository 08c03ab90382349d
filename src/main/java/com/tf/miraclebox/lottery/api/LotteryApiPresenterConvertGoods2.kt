/*
 * Keeps one withdraw view and hands each JsonData of Any it receives, unchanged, to that view's
 * convertGoods method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

class LotteryApiPresenterConvertGoods2(private val view: LotteryAbstractView.MineLotteryWithdrawView) :
    (JsonData<Any>) -> Unit {

    override fun invoke(it: JsonData<Any>) {

        view.convertGoods(it)
    }
}
