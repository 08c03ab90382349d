/*
 * A stateless callback that returns false for any JsonData of Any it receives.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterFreeOpenTimes3 : Function1<JsonData<Any>, Boolean> {
    override fun invoke(it: JsonData<Any>): Boolean {
        return false
    }
}
