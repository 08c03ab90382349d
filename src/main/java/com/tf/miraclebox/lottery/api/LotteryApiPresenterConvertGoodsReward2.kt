/*
 * Holds one LotteryContView and passes each received JsonData of Any, unchanged, to that view's
 * convertGoodsReward method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

class LotteryApiPresenterConvertGoodsReward2(private val view: LotteryAbstractView.LotteryContView) :
    (JsonData<Any>) -> Unit {

    override fun invoke(it: JsonData<Any>) {

        view.convertGoodsReward(it)
    }
}
