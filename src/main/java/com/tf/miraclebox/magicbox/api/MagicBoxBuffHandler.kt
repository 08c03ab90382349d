/*
 * Passes the received User unchanged to the goods-info view's magicBoxbuff method.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.User

internal class MagicBoxBuffHandler(private val view:MagicBoxAbstractView.GoodsInfoView) : (User) -> Unit {
    override fun invoke(it: User) {
        view.magicBoxbuff(it)
    }
}
