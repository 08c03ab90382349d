/*
 * A singleton callback that accepts any value and does nothing.
 */
package com.tf.miraclebox.lottery.api

object LotteryApiPresenterConvertMineGoodsReward1 : (Any) -> Unit {

    override fun invoke(it: Any) {

    }
}
