/*
 * Tests a JsonData wrapping a UserToken and returns false for every input.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.UserToken
import com.tf.miraclebox.netreq.load.JsonData

object DeviceIdLoginFilter : (JsonData<UserToken>) -> Boolean {
    override fun invoke(it: JsonData<UserToken>): Boolean {
        return false
    }
}
