/*
 * Hands each received LotteryWithdrawHistory list to the withdraw view's onDataList with the page
 * number captured at construction, so every call on one instance reports that same page.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory

internal class LotteryWithdrawHistoryPageCallback(private val view: LotteryAbstractView.MineLotteryHistoryWithdrawView,
                                                  private val page: Int) : (ArrayList<LotteryWithdrawHistory>) -> Unit {

    override fun invoke(it: ArrayList<LotteryWithdrawHistory>) {
        view.onDataList(page, it)
    }

}
