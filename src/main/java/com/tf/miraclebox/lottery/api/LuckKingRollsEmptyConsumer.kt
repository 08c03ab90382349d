/*
 * Accepts a JsonData response holding a GoodsRoll list and discards it; invoking it changes
 * nothing.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsRoll
import com.tf.miraclebox.netreq.load.JsonData

internal object LuckKingRollsEmptyConsumer : (JsonData<ArrayList<GoodsRoll>>) -> Unit {

    override fun invoke(it: JsonData<ArrayList<GoodsRoll>>) {

    }

}
