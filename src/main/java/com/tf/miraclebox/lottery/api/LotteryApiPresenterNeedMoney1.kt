/*
 * Holds a withdraw view and, when invoked, passes the given WithdrawToast straight to that view's
 * needMoney method.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.WithdrawToast

private class LotteryApiPresenterNeedMoney1 (private val view: LotteryAbstractView.MineLotteryWithdrawView) : (WithdrawToast) -> Unit{
    override fun invoke(p1: WithdrawToast) {
        view.needMoney(p1)
    }
}
