/*
 * Returns false for every JsonData response holding a GoodsRoll list, whatever it contains,
 * without inspecting it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsRoll
import com.tf.miraclebox.netreq.load.JsonData

internal object LuckKingRollsFalseFilter : (JsonData<ArrayList<GoodsRoll>>) -> Boolean {

    override fun invoke(it: JsonData<ArrayList<GoodsRoll>>): Boolean {
        return false
    }

}
