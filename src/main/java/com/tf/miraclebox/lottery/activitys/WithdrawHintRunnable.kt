/*
 * Shows a long toast stating how many more coins, fixed when constructed, are needed to withdraw.
 */
package com.tf.miraclebox.lottery.activitys

import com.tf.miraclebox.utils.Utils

internal class WithdrawHintRunnable(private val withdrawValue: Int) : Runnable {
    override fun run() {
        val replyCoin = withdrawValue

        Utils.showLong("还需要" + replyCoin + "金币即可提现")
    }
}
