/*
 * Hands the whole purchase JsonData, wrapper included, to the formal-open view's magicBoxBuy, so
 * the view receives the raw response.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal class MagicBoxBuyResultHandler(private val view: MagicBoxAbstractView.FormalOpenMagicView) : (JsonData<MagicBoxGoodsInfo>) -> Unit{
    override fun invoke(it: JsonData<MagicBoxGoodsInfo>) {
        view.magicBoxBuy(it)
    }
}
