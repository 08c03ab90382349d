/*
 * Accepts a JsonData response holding an MBTGoodsUserNumberEntity list and ignores it, so invoking
 * it changes nothing.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity
import com.tf.miraclebox.netreq.load.JsonData

internal object MineGoodsEmptyConsumer : (JsonData<ArrayList<MBTGoodsUserNumberEntity>>) -> Unit {

    override fun invoke(it: JsonData<ArrayList<MBTGoodsUserNumberEntity>>) {

    }

}
