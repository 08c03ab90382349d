/*
 * Forwards each received GoodsRoll list unchanged to the GoodsInfoView's luckKing; unlike the
 * paged callbacks, it carries no page number.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsRoll

internal class LuckKingRollsPageCallback(private val view: LotteryAbstractView.GoodsInfoView) : (ArrayList<GoodsRoll>) -> Unit {

    override fun invoke(it: ArrayList<GoodsRoll>) {
        view.luckKing(it)
    }

}
