/*
 * Callback that takes a list of recommended goods and passes it unchanged to the foretell view's
 * similarGoods.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

internal class ForetellRecommendHandler(private val view: MagicBoxAbstractView.ForetellView) : (ArrayList<MagicBoxGoodsInfo>) -> Unit{
    override fun invoke(it: ArrayList<MagicBoxGoodsInfo>) {
        view.similarGoods(it)
    }
}
