/*
 * Returns false for every JsonData response holding an MBTGoodsUserNumberEntity list, never
 * looking at the list or its entries.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity
import com.tf.miraclebox.netreq.load.JsonData

internal object MineGoodsFalseFilter : (JsonData<ArrayList<MBTGoodsUserNumberEntity>>) -> Boolean {

    override fun invoke(it: JsonData<ArrayList<MBTGoodsUserNumberEntity>>): Boolean {
        return false
    }

}
