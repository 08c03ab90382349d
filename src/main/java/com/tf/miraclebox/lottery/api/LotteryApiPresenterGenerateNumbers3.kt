/*
 * Singleton callback over a JsonData<GoodsReward> that never looks at its argument.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsReward
import com.tf.miraclebox.netreq.load.JsonData

/**
 * 生成摇号成功后的数据
 */
internal object LotteryApiPresenterGenerateNumbers3 : Function1<JsonData<GoodsReward>, Boolean> {
    /**
     * The result is false for every response, so it never depends on the reward data.
     */
    override fun invoke(it: JsonData<GoodsReward>): Boolean {
        //不关心网络请求的错误信息
        return false
    }
}
