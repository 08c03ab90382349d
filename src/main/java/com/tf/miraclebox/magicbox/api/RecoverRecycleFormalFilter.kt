/*
 * Predicate on a JsonData<Any> response that returns false for every input.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

object RecoverRecycleFormalFilter : (JsonData<Any>) -> Boolean {
    override fun invoke(it: JsonData<Any>): Boolean = false
}
