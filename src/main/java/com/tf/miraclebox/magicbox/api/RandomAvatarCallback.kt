/*
 * Passes each received string list unchanged to the goods-info view given at construction.
 */
package com.tf.miraclebox.magicbox.api

class RandomAvatarCallback(private val view: MagicBoxAbstractView.GoodsInfoView): (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) {
        view.randomAvatar(it)
    }
}
