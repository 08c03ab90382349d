/*
 * A stateless callback that accepts a JsonData wrapping a ForetellRecord list and does nothing
 * with it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellRecord
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterForetellRecords2 : Function1<JsonData<ArrayList<ForetellRecord>>, Unit> {
    override fun invoke(it: JsonData<ArrayList<ForetellRecord>>) {

    }
}
