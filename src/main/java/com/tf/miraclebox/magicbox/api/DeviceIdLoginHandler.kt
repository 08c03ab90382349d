/*
 * Accepts a JsonData wrapping a UserToken and takes no action on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.UserToken
import com.tf.miraclebox.netreq.load.JsonData

object DeviceIdLoginHandler : (JsonData<UserToken>) -> Unit {
    override fun invoke(it: JsonData<UserToken>) {
    }
}
