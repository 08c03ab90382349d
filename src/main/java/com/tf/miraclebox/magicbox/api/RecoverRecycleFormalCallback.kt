/*
 * Forwards the whole JsonData response, not just its data, to the held FormalOpenMagicView's
 * magicBoxRecycle.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

class RecoverRecycleFormalCallback(private val view: MagicBoxAbstractView.FormalOpenMagicView) : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
        view.magicBoxRecycle(it)
    }
}
