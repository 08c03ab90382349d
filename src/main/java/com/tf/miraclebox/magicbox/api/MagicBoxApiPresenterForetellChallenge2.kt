/*
 * A stateless callback that takes a JsonData wrapping a ForetellChallengeInfo list and performs no
 * action on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterForetellChallenge2 :
    Function1<JsonData<ArrayList<ForetellChallengeInfo>>, Unit> {
    override fun invoke(it: JsonData<ArrayList<ForetellChallengeInfo>>) {

    }
}
