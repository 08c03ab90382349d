/*
 * Forwards each JsonData of MagicBoxGoodsInfo unchanged to the distinctOrder method of the
 * FormalOpenMagicView given at construction.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal class MagicBoxApiPresenterDistinctOrder2(val view: MagicBoxAbstractView.FormalOpenMagicView) :
    Function1<JsonData<MagicBoxGoodsInfo>, Unit> {
    override fun invoke(it: JsonData<MagicBoxGoodsInfo>) {
        view.distinctOrder(it)
    }
}
