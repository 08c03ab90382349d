/*
 * A stateless callback that takes a JsonData of MagicBoxGoodsInfo and does nothing with it,
 * returning Unit.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterDistinctBox2 : Function1<JsonData<MagicBoxGoodsInfo>, Unit> {
    override fun invoke(it: JsonData<MagicBoxGoodsInfo>) {

    }
}
