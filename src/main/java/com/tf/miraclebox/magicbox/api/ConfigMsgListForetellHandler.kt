/*
 * Accepts a JsonData wrapping a ForetellDMInfo list and takes no action on it or its contents.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellDMInfo
import com.tf.miraclebox.netreq.load.JsonData

object ConfigMsgListForetellHandler : (JsonData<ArrayList<ForetellDMInfo>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<ForetellDMInfo>>) {
    }
}
