/*
 * Forwards each received GoodsRoll list unchanged to the LotteryContView's luckKing; no page
 * number is involved.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsRoll

internal class LuckKingContRollsCallback(private val view: LotteryAbstractView.LotteryContView) : (ArrayList<GoodsRoll>) -> Unit {

    override fun invoke(it: ArrayList<GoodsRoll>) {
        view.luckKing(it)
    }

}
