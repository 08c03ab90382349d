/*
 * Accepts an IntegralPay value directly and takes no action on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.IntegralPay

object ChargeSubmitPayHandler : (IntegralPay) -> Unit {
    override fun invoke(it: IntegralPay) {
    }
}
