/*
 * A stateless callback that receives a JsonData of ForetellRanking and leaves it untouched.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellRanking
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterForetellRankings2 : Function1<JsonData<ForetellRanking>, Unit> {
    override fun invoke(it: JsonData<ForetellRanking>) {

    }
}
