/*
 * When invoked, fills the activity's nextLottoDialog with 6 minus the reward's number count (two
 * numbers gives "4") and shows it.
 */
package com.tf.miraclebox.lottery.activitys

import com.tf.miraclebox.lottery.bean.GoodsReward

internal class GenerateNumbersLambda(internal val activity: GoodsInfoActivity, private val reward: GoodsReward) : () -> Unit  {
    override fun invoke() {
        val localResidue = 6 - reward.numbers.size
        activity.nextLottoDialog.setNextData("" + localResidue, GenerateNumbersNextLambda(this))

        activity.nextLottoDialog.show()

    }
}
