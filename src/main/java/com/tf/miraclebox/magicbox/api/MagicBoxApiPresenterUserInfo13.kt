/*
 * Passes each User it is invoked with, unchanged, to the RecycleOpenMagicView's onUserInfo
 * callback.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User

internal class MagicBoxApiPresenterUserInfo13 (
    private val view: MagicBoxAbstractView.RecycleOpenMagicView
): Function1<User, Unit> {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }
}
