/*
 * Tests a JsonData wrapping a ForetellDMInfo list and returns false for every input, whatever the
 * list holds.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellDMInfo
import com.tf.miraclebox.netreq.load.JsonData

object ConfigMsgListForetellFilter : (JsonData<ArrayList<ForetellDMInfo>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<ForetellDMInfo>>): Boolean {
        return false
    }
}
