/*
 * Takes a user response, ignores its contents, and always returns false.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.load.JsonData

internal object UserInfoFalseHandler : (JsonData<User>) -> Boolean {
    override fun invoke(it: JsonData<User>): Boolean = false
}
