/*
 * Reads only the total from an unwrapped OrdersBean and passes that number to the
 * FormalOpenMagicView's onWarehouseNum.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.shopbeandata.OrdersBean

class WarehouseNumFormalCallback(private val view: MagicBoxAbstractView.FormalOpenMagicView) : (OrdersBean) -> Unit {
    override fun invoke(it: OrdersBean) {
        view.onWarehouseNum(it.total)
    }
}
