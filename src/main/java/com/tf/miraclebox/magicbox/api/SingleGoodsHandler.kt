/*
 * Delivers one parsed MagicBoxGoodsInfo to the home-menu view by passing it to getSingleGoods.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

internal class SingleGoodsHandler(private val view: MagicBoxAbstractView.HomeMenuView) : (MagicBoxGoodsInfo) -> Unit{
    override fun invoke(it: MagicBoxGoodsInfo) {
        view.getSingleGoods(it)
    }
}
