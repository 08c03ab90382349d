/*
 * Holds a withdraw view and passes each received User straight to its onUserInfo method without
 * reading or modifying it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.User

private class LotteryApiPresenterUserInfo10 (private val view:LotteryAbstractView.MineLotteryWithdrawView) : (User) -> Unit{

    override fun invoke(user: User) {
        view.onUserInfo(user)
    }
}
