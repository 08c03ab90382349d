/*
 * Always answers false for any JsonData of User, whatever it contains or whether it is read.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserInfo15 : Function1<JsonData<User>, Boolean> {
    override fun invoke(it: JsonData<User>): Boolean {
        return false
    }
}
