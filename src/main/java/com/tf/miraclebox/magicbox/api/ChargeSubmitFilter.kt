/*
 * Tests a JsonData wrapping an IntegralPay and returns false for every input.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.IntegralPay
import com.tf.miraclebox.netreq.load.JsonData

object ChargeSubmitFilter : (JsonData<IntegralPay>) -> Boolean {
    override fun invoke(it: JsonData<IntegralPay>): Boolean {
        return false
    }
}
