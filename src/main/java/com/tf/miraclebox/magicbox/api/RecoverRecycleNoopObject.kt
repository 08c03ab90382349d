/*
 * Accepts any non-null value and discards it without side effects.
 */
package com.tf.miraclebox.magicbox.api

object RecoverRecycleNoopObject : (Any) -> Unit {
    override fun invoke(it: Any) {

    }
}
