/*
 * Answers false for each JsonData of User it is handed, never examining its contents.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserInfo3 : Function1<JsonData<User>, Boolean> {
    override fun invoke(it: JsonData<User>): Boolean {
        return false
    }
}
