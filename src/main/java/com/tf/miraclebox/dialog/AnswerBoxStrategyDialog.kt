package com.tf.miraclebox.dialog

import android.content.Context

/** The answer box rules. */
class AnswerBoxStrategyDialog(context: Context?) : LinesDialog(
    context, "答题规则", "每天可答题3次，每次5张答题卡，答对整张卡得宝箱：前两张铜宝箱，三、四张银宝箱，第五张金宝箱。",
    "看视频即可开启宝箱领取金币；次数用完后可消耗精力继续答题，邀请好友得精力。"
)
