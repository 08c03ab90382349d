/*
 * Holds a goods info view and hands each received string list, unchanged, to its randomAvatar
 * method.
 */
package com.tf.miraclebox.lottery.api

import java.util.ArrayList

private class LotteryApiPresenterRandomAvatar1 (private val view: LotteryAbstractView.GoodsInfoView) : (ArrayList<String>) -> Unit{
    override fun invoke(p1: ArrayList<String>) {
        view.randomAvatar(p1)
    }
}
