/*
 * Hands each received LotteryTakeHistory list to the view's onDataList along with the page number
 * captured at construction, so every call on one instance reports that same page.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryTakeHistory

internal class LotteryRewardHistoryPageCallback(private val view: LotteryAbstractView.MineLotteryHistoryView,
                                                private val page: Int) : (ArrayList<LotteryTakeHistory>) -> Unit {

    override fun invoke(it: ArrayList<LotteryTakeHistory>) {
        view.onDataList(page, it)
    }

}
