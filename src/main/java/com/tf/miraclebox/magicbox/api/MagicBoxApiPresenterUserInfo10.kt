/*
 * Passes each User it is invoked with, unchanged, to the FormalOpenMagicView's onUserInfo
 * callback.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User

internal class MagicBoxApiPresenterUserInfo10 (
    private val view: MagicBoxAbstractView.FormalOpenMagicView
): Function1<User, Unit> {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }
}
