/*
 * Accepts the raw guesser-info JsonData and does nothing with it, so calling it changes no state.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object GuesserInfoResultHandler : (JsonData<ForetellChallengeInfo>) -> Unit{
    override fun invoke(it: JsonData<ForetellChallengeInfo>) {
    }
}
