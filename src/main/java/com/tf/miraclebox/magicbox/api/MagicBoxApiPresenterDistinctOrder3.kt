/*
 * A stateless callback that returns false for any JsonData of MagicBoxGoodsInfo, whatever the
 * wrapped data holds.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterDistinctOrder3 : Function1<JsonData<MagicBoxGoodsInfo>, Boolean> {
    override fun invoke(it: JsonData<MagicBoxGoodsInfo>): Boolean {
        return false
    }
}
