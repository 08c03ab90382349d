/*
 * Predicate on an OrdersBean JsonData response that ignores the response and always answers false.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.netreq.load.JsonData

object RecycleMagicFilter : (JsonData<OrdersBean>) -> Boolean {
    override fun invoke(it: JsonData<OrdersBean>): Boolean = false
}
