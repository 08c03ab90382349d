/*
 * Read-only data class holding one coupon's fields; equals, hashCode and copy are generated from
 * all twelve constructor properties.
 */
package com.tf.miraclebox.magicbox.bean

data class CouponInfo(
      val amount: Long,
      val beginTime: String,
      val boxIds: String,
      val cuuponsImage:String,
      val endTime: String,
      val id: Int,
      val remark: String,
      val statusName: String,
      val tag: String,
      val title: String,
      val useLimit: Long,
      val userId: Int
)
