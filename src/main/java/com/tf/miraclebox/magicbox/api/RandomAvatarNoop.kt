/*
 * Consumer of a string-list JsonData response that ignores its argument entirely.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

object RandomAvatarNoop : (JsonData<ArrayList<String>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<String>>) {

    }
}
