/*
 * Accepts a JsonData wrapping a CFDanm list and takes no action on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.CFDanm
import com.tf.miraclebox.netreq.load.JsonData

object ConfigMsgListGoodsHandler : (JsonData<ArrayList<CFDanm>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<CFDanm>>) {
    }
}
