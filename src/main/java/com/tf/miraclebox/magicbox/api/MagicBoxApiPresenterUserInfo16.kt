/*
 * Passes each User it is invoked with, unchanged, to the HomeMenuView's onUserInfo callback.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User

internal class MagicBoxApiPresenterUserInfo16 (
    private val view: MagicBoxAbstractView.HomeMenuView
): Function1<User, Unit> {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }
}
