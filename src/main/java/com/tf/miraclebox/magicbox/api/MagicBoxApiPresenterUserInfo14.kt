/*
 * Accepts a JsonData of User and returns immediately, with no effect.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserInfo14 : Function1<JsonData<User>, Unit> {
    override fun invoke(it: JsonData<User>) {

    }
}
