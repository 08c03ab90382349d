/*
 * A stateless callback that always returns false for a JsonData of ForetellRanking, ignoring its
 * content.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellRanking
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterForetellRankings3 : Function1<JsonData<ForetellRanking>, Boolean> {
    override fun invoke(it: JsonData<ForetellRanking>): Boolean {
        return false
    }
}
