/*
 * A stateless callback that returns false for every JsonData wrapping a ForetellRecord list,
 * without inspecting it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellRecord
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterForetellRecords3 : Function1<JsonData<ArrayList<ForetellRecord>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<ForetellRecord>>): Boolean {
        return false
    }
}
