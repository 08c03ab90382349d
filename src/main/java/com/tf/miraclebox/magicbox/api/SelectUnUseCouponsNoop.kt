/*
 * Consumer for a MagicDiscountInfo list response whose body is empty, so calling it has no effect.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.netreq.load.JsonData

object SelectUnUseCouponsNoop : (JsonData<ArrayList<MagicDiscountInfo>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<MagicDiscountInfo>>) {

    }
}
