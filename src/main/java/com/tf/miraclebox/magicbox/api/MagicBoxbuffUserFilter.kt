/*
 * Predicate over a JsonData<User> response that answers false for every input.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

object MagicBoxbuffUserFilter : (JsonData<User>) -> Boolean {
    override fun invoke(it: JsonData<User>): Boolean = false
}
