/*
 * Tests an untyped JsonData response and returns false for every input.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

object ApplyForetellFilter : (JsonData<Any>) -> Boolean {
    override fun invoke(it: JsonData<Any>): Boolean {
        return false
    }
}
