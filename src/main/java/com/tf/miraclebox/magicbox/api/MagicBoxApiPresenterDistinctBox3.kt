/*
 * A stateless callback that answers false for every JsonData of MagicBoxGoodsInfo, without reading
 * its contents.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterDistinctBox3 : Function1<JsonData<MagicBoxGoodsInfo>, Boolean> {
    override fun invoke(it: JsonData<MagicBoxGoodsInfo>): Boolean {
        return false
    }
}
