/*
 * Accepts a String as a singleton callback and does nothing with it.
 */
package com.tf.miraclebox.lottery.api

object LotteryApiPresenterApplyCash1 : (String) -> Unit {

    override fun invoke(it: String) {
    }
}
