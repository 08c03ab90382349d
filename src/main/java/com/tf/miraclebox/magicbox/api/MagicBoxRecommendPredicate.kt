/*
 * Predicate for the recommendation-list response that returns false for any JsonData without
 * looking at the list inside.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxRecommendPredicate : (JsonData<ArrayList<MagicBoxGoodsInfo>>) -> Boolean{
    override fun invoke(it: JsonData<ArrayList<MagicBoxGoodsInfo>>): Boolean {
        return false
    }
}
