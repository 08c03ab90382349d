/*
 * Predicate on a JsonData<Any> response whose answer is false whatever it receives.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

object RecoverRecycleRecycleFilter : (JsonData<Any>) -> Boolean {
    override fun invoke(it: JsonData<Any>): Boolean = false
}
