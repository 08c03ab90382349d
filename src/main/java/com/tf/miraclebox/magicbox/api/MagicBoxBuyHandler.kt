/*
 * Accepts a parsed MagicBoxGoodsInfo and ignores it, so invoking it has no effect.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

internal object MagicBoxBuyHandler : (MagicBoxGoodsInfo) -> Unit{
    override fun invoke(it: MagicBoxGoodsInfo) {
    }
}
