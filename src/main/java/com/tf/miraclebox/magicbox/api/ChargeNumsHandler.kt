/*
 * Accepts a JsonData wrapping a ChargePayInfo list and takes no action on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ChargePayInfo
import com.tf.miraclebox.netreq.load.JsonData

object ChargeNumsHandler : (JsonData<ArrayList<ChargePayInfo>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<ChargePayInfo>>) {
    }
}
