/*
 * Predicate over a MagicDiscountInfo list response that never inspects its argument and returns
 * false in every case.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.netreq.load.JsonData

object SelectUnUseCouponsFilter : (JsonData<ArrayList<MagicDiscountInfo>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<MagicDiscountInfo>>): Boolean = false
}
