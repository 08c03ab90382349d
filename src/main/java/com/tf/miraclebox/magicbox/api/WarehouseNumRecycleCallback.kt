/*
 * Extracts the total from an unwrapped OrdersBean and forwards only that value to the
 * RecycleOpenMagicView's onWarehouseNum.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.shopbeandata.OrdersBean

class WarehouseNumRecycleCallback(private val view: MagicBoxAbstractView.RecycleOpenMagicView): (OrdersBean) -> Unit {
    override fun invoke(it: OrdersBean) {
        view.onWarehouseNum(it.total)
    }
}
