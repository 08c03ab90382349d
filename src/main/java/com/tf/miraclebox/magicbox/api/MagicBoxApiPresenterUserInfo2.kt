/*
 * Takes a JsonData of User and returns straight away, doing nothing with it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserInfo2 : Function1<JsonData<User>, Unit> {
    override fun invoke(it: JsonData<User>) {
        
    }
}
