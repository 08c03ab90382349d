/*
 * Hands the full JsonData response to the held RecycleOpenMagicView's magicBoxRecycle, so
 * unwrapping the response is left to the view.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.netreq.load.JsonData

class RecoverRecycleRecycleCallback(private val view: MagicBoxAbstractView.RecycleOpenMagicView) : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
        view.magicBoxRecycle(it)
    }
}
