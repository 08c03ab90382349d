/*
 * Passes whatever value it receives, of any type, straight to the view's modifyNickAndAva.
 */
package com.tf.miraclebox.lottery.api

internal class ModifyNickAndAvaCallback(private val view: LotteryAbstractView.MineLotteryWithdrawView) : (Any) -> Unit {

    override fun invoke(it: Any) {
        view.modifyNickAndAva(it)
    }

}
