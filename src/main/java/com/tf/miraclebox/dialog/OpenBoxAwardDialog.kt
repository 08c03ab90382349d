package com.tf.miraclebox.dialog

import android.app.Activity
import android.content.Context

/**
 * The coins found in an opened answer box.
 */
class OpenBoxAwardDialog(context: Context?) : LinesDialog(context) {

    fun setRewardView(activity: Activity, adPos: Int, adSelf: Int, csjMergeCode: String, ylhCode: String, coins: Int) {
        clear()
        line("宝箱已开启")
        line("+$coins 金币")
        button("开心收下")
    }
}
