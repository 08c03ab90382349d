/*
 * Predicate for the guesser-info response that returns false whatever the JsonData holds, and
 * never looks at its data.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object GuesserInfoPredicate : (JsonData<ForetellChallengeInfo>) -> Boolean{
    override fun invoke(it: JsonData<ForetellChallengeInfo>): Boolean {
        return false
    }
}
