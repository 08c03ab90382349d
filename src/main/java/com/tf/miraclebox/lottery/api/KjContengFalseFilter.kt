/*
 * Returns false for every JsonData response carrying LotteryCont, whatever its content, without
 * inspecting it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryCont
import com.tf.miraclebox.netreq.load.JsonData

internal object KjContengFalseFilter : (JsonData<LotteryCont>) -> Boolean {

    override fun invoke(it: JsonData<LotteryCont>): Boolean {
        return false
    }

}
