/*
 * Singleton callback over a JsonData<GoodsReward>; invoke reads nothing from it and returns Unit.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsReward
import com.tf.miraclebox.netreq.load.JsonData

/**
 * 生成摇号成功后的数据
 */
internal object LotteryApiPresenterGenerateNumbers2 : Function1<JsonData<GoodsReward>, Unit> {
    override fun invoke(it: JsonData<GoodsReward>) {
    }
}
