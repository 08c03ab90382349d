package com.tf.miraclebox.dialog

import android.app.Activity
import android.content.Context

/**
 * The sign-in award: the coins of the day ("one") or of the seventh day in a row ("seven").
 */
class SignAwardDialog(context: Context?) : LinesDialog(context) {

    fun setRewardView(
        activity: Activity, adPos: Int, adSelf: Int, csjMergeCode: String, ylhCode: String, coins: Int, type: String,
        onOk: () -> Unit, onClose: () -> Unit
    ) {
        clear()
        line(if (type == "seven") "连续签到7天奖励" else "签到成功")
        line("+$coins 金币")
        button("开心收下", onOk)
        button("关闭", onClose)
    }
}
