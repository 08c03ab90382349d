/*
 * Hands each user it is invoked with straight to the goods info view's onUserInfo callback.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.User

internal class UserInfoGoodsViewHandler(private val view: LotteryAbstractView.GoodsInfoView) : (User) -> Unit {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }
}
