package com.tf.miraclebox.dialog

import android.content.Context

/** The conversion rate of activity points. */
class ActiveConverDialog(context: Context?) : LinesDialog(context, "活跃度兑换", "10个活跃度=100金币")
