/*
 * Hands a loaded GoodsEvaluateInfo list to the evaluate view's goodsEvaluateList, along with the
 * page number captured when this object was built.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsEvaluateInfo

import java.util.ArrayList

internal class LotteryApiPresenterGoodsEvaluateList1(private val view: LotteryAbstractView.GoodsEvaluateView, private val pageNum: Int) : (ArrayList<GoodsEvaluateInfo>) -> Unit {
    override fun invoke(it: ArrayList<GoodsEvaluateInfo>) {
        view.goodsEvaluateList(pageNum,it)
    }
}
