package com.tf.miraclebox.lottery.activitys

import com.tf.miraclebox.lottery.dialogs.LotteryNoVideoDialog

/**
 * Next-click listener for LotteryNoVideoDialog; its onNext has an empty body.
 */
class LoadADVideoListener : LotteryNoVideoDialog.IOnNextClickListener {

    override fun onNext() {


    }
}
