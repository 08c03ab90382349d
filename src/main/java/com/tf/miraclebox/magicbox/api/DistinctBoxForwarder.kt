/*
 * Forwards a MagicBoxGoodsInfo unchanged to the HomeMenuView's distinctBox method and keeps only
 * the view reference.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

class DistinctBoxForwarder(private val view: MagicBoxAbstractView.HomeMenuView) :
    (MagicBoxGoodsInfo) -> Unit {
    override fun invoke(it: MagicBoxGoodsInfo) {
        view.distinctBox(it)
    }
}
