/*
 * Returns false for every JsonData of User given to it, ignoring the value entirely.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserInfo18 : Function1<JsonData<User>, Boolean> {
    override fun invoke(it: JsonData<User>): Boolean {
        return false
    }
}
