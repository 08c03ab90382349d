/*
 * Accepts a JsonData response of any payload type and ignores it entirely.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.netreq.load.JsonData

internal object ModifyNickAndAvaEmptyConsumer : (JsonData<Any>) -> Unit {

    override fun invoke(it: JsonData<Any>) {
    }

}
