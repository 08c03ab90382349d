/*
 * Holds a home menu view and passes each received User object straight to its onUserInfo method,
 * unchanged.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.User

private class LotteryApiPresenterUserInfo1 (private val view:LotteryAbstractView.HomeMenuView) : (User) -> Unit{

    override fun invoke(user: User) {
        view.onUserInfo(user)
    }
}
