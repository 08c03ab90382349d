/*
 * Passes each received LotteryCont to the view's kjConteng together with the page number fixed
 * when the callback was built.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.LotteryCont

internal class KjContengPageCallback(private val view: LotteryAbstractView.LotteryContView,
                                     private val page: Int) : (LotteryCont) -> Unit {

    override fun invoke(it: LotteryCont) {
        view.kjConteng(page, it)
    }

}
