/*
 * Hands any value straight to the GoodsInfoView's applyForetell method, without checks.
 */
package com.tf.miraclebox.magicbox.api

class ApplyForetellForwarder(private val view: MagicBoxAbstractView.GoodsInfoView) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        view.applyForetell(it)
    }
}
