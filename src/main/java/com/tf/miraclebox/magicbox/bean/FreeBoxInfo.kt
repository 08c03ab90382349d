/*
 * Read-only data class carrying the same fields as CouponInfo, except that it has an integer
 * status in place of id and statusName.
 */
package com.tf.miraclebox.magicbox.bean

data class FreeBoxInfo(
      val amount: Long,
      val beginTime: String,
      val boxIds: String,
      val endTime: String,
      val remark: String,
      val status: Int,
      val tag: String,
      val title: String,
      val useLimit: Long,
      val userId: Int,
      val cuuponsImage:String
)
