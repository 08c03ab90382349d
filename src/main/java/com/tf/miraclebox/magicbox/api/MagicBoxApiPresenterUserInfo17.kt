/*
 * Receives a JsonData of User and returns without reading or changing anything.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserInfo17 : Function1<JsonData<User>, Unit> {
    override fun invoke(it: JsonData<User>) {

    }
}
