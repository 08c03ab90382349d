/*
 * Tests a JsonData wrapping a CFDanm list and returns false for every input.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.CFDanm
import com.tf.miraclebox.netreq.load.JsonData

object ConfigMsgListGoodsFilter : (JsonData<ArrayList<CFDanm>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<CFDanm>>): Boolean {
        return false
    }
}
