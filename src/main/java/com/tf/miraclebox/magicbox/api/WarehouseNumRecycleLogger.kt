/*
 * Logs the total of an OrdersBean response at info level under a fixed tag.
 */
package com.tf.miraclebox.magicbox.api

import android.util.Log
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.netreq.load.JsonData

object WarehouseNumRecycleLogger : (JsonData<OrdersBean>) -> Unit {
    override fun invoke(it: JsonData<OrdersBean>) {
        // The non-null assertion throws NullPointerException when data is null, so nothing is
        // logged then.
        Log.i("WHOICF", "Total::::" + it.data!!.total)
    }
}
