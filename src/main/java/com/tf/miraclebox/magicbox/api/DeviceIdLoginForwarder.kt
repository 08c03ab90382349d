/*
 * Hands a UserToken unchanged to the LoginWXView's onUserToken method and keeps no state itself.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.UserToken

class DeviceIdLoginForwarder(private val view: MagicBoxAbstractView.LoginWXView) :
    (UserToken) -> Unit {
    override fun invoke(it: UserToken) {
        view.onUserToken(it)
    }
}
