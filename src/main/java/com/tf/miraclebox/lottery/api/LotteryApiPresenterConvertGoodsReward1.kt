/*
 * A singleton callback that takes any value and discards it.
 */
package com.tf.miraclebox.lottery.api

object LotteryApiPresenterConvertGoodsReward1 : (Any) -> Unit {

    override fun invoke(it: Any) {

    }
}
