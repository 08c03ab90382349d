/*
 * Predicate on an OrdersBean JsonData response that returns false regardless of the response's
 * content.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.netreq.load.JsonData

object WarehouseNumRecycleFilter : (JsonData<OrdersBean>) -> Boolean {
    override fun invoke(it: JsonData<OrdersBean>): Boolean = false
}
