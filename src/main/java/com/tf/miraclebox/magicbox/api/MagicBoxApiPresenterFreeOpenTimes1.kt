/*
 * A stateless callback that accepts any non-null value and ignores it.
 */
package com.tf.miraclebox.magicbox.api

internal object MagicBoxApiPresenterFreeOpenTimes1 : Function1<Any, Unit> {
    override fun invoke(it: Any) {

    }
}
