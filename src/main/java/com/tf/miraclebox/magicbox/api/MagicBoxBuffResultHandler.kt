/*
 * Takes the raw JsonData that wraps a User and does no work on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxBuffResultHandler : (JsonData<User>) -> Unit{
    override fun invoke(it: JsonData<User>) {
    }
}
