package com.tf.miraclebox.dialog

import android.content.Context
import com.tf.miraclebox.entity.common.SevenDays
import com.tf.miraclebox.utils.CommonInfo

/**
 * The seven-day sign-in table: the config's coins a day, marked up to the days signed in a row.
 * Today not signed: "看视频签到" (type 0); signed: "看视频金币翻倍" (type 1); doubled: nothing more
 * to do. "复制公众号" is type 2.
 */
class SigninDialog(context: Context?, private val listener: ISigninConfirmListener) : LinesDialog(context) {

    interface ISigninConfirmListener {
        fun onSignin(type: Int)
    }

    fun setData(days: ArrayList<SevenDays>, todaySignStatus: Int) {
        clear()
        line("七天签到")
        CommonInfo.appConfig?.getSignConfig()?.forEachIndexed { i, day ->
            line("第${i + 1}天  +${day.coins}" + if (i < days.size) "  已签" else "")
        }
        when (todaySignStatus) {
            0 -> button("看视频签到") { listener.onSignin(0) }
            1 -> button("看视频金币翻倍") { listener.onSignin(1) }
            else -> line("今日已签到")
        }
        button("复制公众号") { listener.onSignin(2) }
    }
}
