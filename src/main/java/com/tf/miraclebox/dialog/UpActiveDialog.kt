package com.tf.miraclebox.dialog

import android.content.Context

/** How to raise the activity points. */
class UpActiveDialog(context: Context?) : LinesDialog(context, "升级活跃度", "观看一段视频即可提升活跃度")
