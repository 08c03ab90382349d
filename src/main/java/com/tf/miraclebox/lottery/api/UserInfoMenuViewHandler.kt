/*
 * Hands each user it is invoked with straight to the lottery menu view's onUserInfo callback.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.User

internal class UserInfoMenuViewHandler(private val view: LotteryAbstractView.LotteryMenuView) : (User) -> Unit {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }
}
