/*
 * A stateless callback that yields false for every JsonData wrapping a ForetellChallengeInfo list,
 * no matter what the list contains.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterForetellChallenge3 :
    Function1<JsonData<ArrayList<ForetellChallengeInfo>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<ForetellChallengeInfo>>): Boolean {
        return false
    }
}
