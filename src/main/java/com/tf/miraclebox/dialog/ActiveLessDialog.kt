package com.tf.miraclebox.dialog

import android.content.Context

/** Too few activity points to convert. */
class ActiveLessDialog(context: Context?) : LinesDialog(context, "您当前活跃度不足，请获取一些活跃度哦~")
