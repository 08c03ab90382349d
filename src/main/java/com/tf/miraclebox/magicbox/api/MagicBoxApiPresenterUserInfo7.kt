/*
 * Passes each User it is invoked with, unchanged, to the GoodsInfoView's onUserInfo callback.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User

internal class MagicBoxApiPresenterUserInfo7 (
    private val view: MagicBoxAbstractView.GoodsInfoView
): Function1<User, Unit> {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }
}
