/*
 * Sends a loaded LotteryWithdrawHistoryInfo to the history view's onData, tagged with the type
 * number fixed when this object was created.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistoryInfo

internal class LotteryApiPresenterInviteUserList1(private val view: LotteryAbstractView.MineLotteryHistoryInfoView, private val type:Int) : (LotteryWithdrawHistoryInfo) -> Unit {
    override fun invoke(it: LotteryWithdrawHistoryInfo) {
        view.onData(type,it)
    }
}
