/*
 * Takes a JsonData wrapping a ForetellChallenge and returns without reading it or having any
 * effect.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallenge
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterUserBoxProphet2 : Function1<JsonData<ForetellChallenge>, Unit> {
    override fun invoke(it: JsonData<ForetellChallenge>) {

    }
}
