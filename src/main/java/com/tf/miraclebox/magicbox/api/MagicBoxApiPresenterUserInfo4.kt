/*
 * Passes each User it is invoked with, unchanged, to the LoginWXView's onUserInfo callback.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User

internal class MagicBoxApiPresenterUserInfo4(
    private val view: MagicBoxAbstractView.LoginWXView
) : Function1<User, Unit> {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }
}
