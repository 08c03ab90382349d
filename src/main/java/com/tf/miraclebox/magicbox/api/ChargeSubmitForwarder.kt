/*
 * Passes the whole JsonData wrapper around an IntegralPay, not an unwrapped payload, to the
 * IntegralPayView's chargeSubmit method.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.IntegralPay
import com.tf.miraclebox.netreq.load.JsonData

class ChargeSubmitForwarder(private val view: MagicBoxAbstractView.IntegralPayView) :
    (JsonData<IntegralPay>) -> Unit {
    override fun invoke(it: JsonData<IntegralPay>) {
        view.chargeSubmit(it)
    }
}
