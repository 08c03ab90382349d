/*
 * Holds a goods info view and passes each received list of GoodsInfo, as is and without filtering,
 * to its similarGoods method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import java.util.ArrayList

private class LotteryApiPresenterSimilarGoods1 (private val view: LotteryAbstractView.GoodsInfoView) : (ArrayList<GoodsInfo>) -> Unit{
    override fun invoke(p1: ArrayList<GoodsInfo>) {
        view.similarGoods(p1)
    }
}
