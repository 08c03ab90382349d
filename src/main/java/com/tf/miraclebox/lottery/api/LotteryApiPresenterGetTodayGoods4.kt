/*
 * Forwards a loaded list of GoodsInfo to the withdraw view's getTodayGoods, together with the page
 * number fixed at construction.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo

import java.util.ArrayList

internal class LotteryApiPresenterGetTodayGoods4(private val view: LotteryAbstractView.MineLotteryWithdrawView, private val pageNum: Int) : (ArrayList<GoodsInfo>) -> Unit {
    override fun invoke(it: ArrayList<GoodsInfo>) {
        view.getTodayGoods(pageNum,it)
    }
}
