/*
 * Accepts any non-null value and does nothing with it.
 */
package com.tf.miraclebox.magicbox.api

object RecoverRecycleNoopAny : (Any) -> Unit {
    override fun invoke(it: Any) {

    }
}
