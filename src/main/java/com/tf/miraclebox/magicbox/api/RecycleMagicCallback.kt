/*
 * Delivers an unwrapped OrdersBean to the RecycleMagicView together with the page number fixed
 * when this callback was built.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.shopbeandata.OrdersBean

class RecycleMagicCallback(private val view: MagicBoxAbstractView.RecycleMagicView, private val pageNum: Int) : (OrdersBean) -> Unit {
    override fun invoke(it: OrdersBean) {
        view.onRecycleMagic(pageNum, it)
    }
}
