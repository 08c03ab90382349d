/*
 * Forwards a ChargePayInfo list unchanged to the given IntegralPayView through its chargeNums
 * method.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ChargePayInfo

class ChargeNumsForwarder(private val view: MagicBoxAbstractView.IntegralPayView) :
    (ArrayList<ChargePayInfo>) -> Unit {
    override fun invoke(it: ArrayList<ChargePayInfo>) {
        view.chargeNums(it)
    }
}
