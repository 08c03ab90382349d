/*
 * Predicate on a string-list JsonData response that returns false for any input.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

object RandomAvatarFilter : (JsonData<ArrayList<String>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<String>>): Boolean = false
}
