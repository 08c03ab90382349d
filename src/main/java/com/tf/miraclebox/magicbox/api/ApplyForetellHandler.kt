/*
 * Accepts an untyped JsonData response and takes no action on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

object ApplyForetellHandler : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
    }
}
