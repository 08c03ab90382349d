/*
 * Predicate for the single-goods response that yields false for every JsonData, whatever its data.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object SingleGoodsPredicate : (JsonData<MagicBoxGoodsInfo>) -> Boolean{
    override fun invoke(it: JsonData<MagicBoxGoodsInfo>): Boolean {
        return false
    }
}
