/*
 * Forwards the whole JsonData, not just its payload, to the freeOpenTimes method of the
 * HomeMenuView.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

internal class MagicBoxApiPresenterFreeOpenTimes2(val view: MagicBoxAbstractView.HomeMenuView) :
    Function1<JsonData<Any>, Unit> {
    override fun invoke(it: JsonData<Any>) {
        view.freeOpenTimes(it)
    }
}
