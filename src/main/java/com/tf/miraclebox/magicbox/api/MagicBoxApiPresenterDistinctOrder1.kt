/*
 * A stateless callback that accepts a MagicBoxGoodsInfo and ignores it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

internal object MagicBoxApiPresenterDistinctOrder1 : Function1<MagicBoxGoodsInfo, Unit> {
    override fun invoke(it: MagicBoxGoodsInfo) {

    }
}
