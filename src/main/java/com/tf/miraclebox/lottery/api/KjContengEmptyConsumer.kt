/*
 * Accepts a JsonData response carrying LotteryCont and ignores it; invoking it has no effect.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryCont
import com.tf.miraclebox.netreq.load.JsonData

internal object KjContengEmptyConsumer : (JsonData<LotteryCont>) -> Unit {

    override fun invoke(it: JsonData<LotteryCont>) {

    }

}
