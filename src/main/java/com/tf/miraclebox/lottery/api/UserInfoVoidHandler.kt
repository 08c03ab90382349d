/*
 * Accepts a user response and deliberately does nothing with it at all.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object UserInfoVoidHandler : (JsonData<User>) -> Unit {
    override fun invoke(it: JsonData<User>) {}
}
