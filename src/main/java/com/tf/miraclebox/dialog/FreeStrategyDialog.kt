package com.tf.miraclebox.dialog

import android.content.Context

/** The free tab's rules. */
class FreeStrategyDialog(context: Context?) : LinesDialog(
    context, "活跃度攻略", "完成任务收集水滴可获得活跃度，看视频可升级活跃度。", "10个活跃度可兑换100金币。"
)
