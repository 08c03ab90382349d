/*
 * Answers false for every JsonData of ForetellChallenge it receives, never inspecting the value or
 * what it holds.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallenge
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserBoxProphet3 : Function1<JsonData<ForetellChallenge>, Boolean> {
    override fun invoke(it: JsonData<ForetellChallenge>): Boolean {
        return false
    }
}
