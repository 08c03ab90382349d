/*
 * Tests a JsonData wrapping a ChargePayInfo list and returns false for every input, empty lists
 * included.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ChargePayInfo
import com.tf.miraclebox.netreq.load.JsonData

object ChargeNumsFilter : (JsonData<ArrayList<ChargePayInfo>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<ChargePayInfo>>): Boolean {
        return false
    }
}
