/*
 * Passes a loaded list of strings unchanged to the goods view's getUserNumberList.
 */
package com.tf.miraclebox.lottery.api

import java.util.ArrayList

internal class LotteryApiPresenterGetUserNumberList1(private val view: LotteryAbstractView.GoodsInfoView) : (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) {
        view.getUserNumberList(it)
    }
}
