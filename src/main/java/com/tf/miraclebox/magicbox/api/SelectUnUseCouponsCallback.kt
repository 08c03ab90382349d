/*
 * Passes an unwrapped list of MagicDiscountInfo entries straight to the IntegralPayView's
 * selectUnUseCoupons, without filtering it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo

class SelectUnUseCouponsCallback(private val view: MagicBoxAbstractView.IntegralPayView) : (ArrayList<MagicDiscountInfo>) -> Unit {
    override fun invoke(it: ArrayList<MagicDiscountInfo>) {
        view.selectUnUseCoupons(it)
    }
}
