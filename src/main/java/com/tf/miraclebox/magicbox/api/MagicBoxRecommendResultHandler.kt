/*
 * Receives the raw recommendation-list JsonData and leaves it untouched, so invoking it has no
 * effect.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxRecommendResultHandler : (JsonData<ArrayList<MagicBoxGoodsInfo>>) -> Unit{
    override fun invoke(it: JsonData<ArrayList<MagicBoxGoodsInfo>>) {
    }
}
