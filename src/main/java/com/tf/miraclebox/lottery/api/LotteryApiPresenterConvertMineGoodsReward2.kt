/*
 * Holds one GoodsMineView and forwards each received JsonData of Any, unchanged, to that view's
 * convertGoodsReward method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

class LotteryApiPresenterConvertMineGoodsReward2(private val view: LotteryAbstractView.GoodsMineView) :
    (JsonData<Any>) -> Unit {

    override fun invoke(it: JsonData<Any>) {

        view.convertGoodsReward(it)
    }
}
