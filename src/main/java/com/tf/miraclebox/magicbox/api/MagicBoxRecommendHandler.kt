/*
 * Sends the list of similar goods unchanged to the goods-info view's similarGoods, in the same way
 * as the foretell recommendation callback.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

internal class MagicBoxRecommendHandler(private val view: MagicBoxAbstractView.GoodsInfoView) : (ArrayList<MagicBoxGoodsInfo>) -> Unit{
    override fun invoke(it: ArrayList<MagicBoxGoodsInfo>) {
        view.similarGoods(it)
    }
}
