package com.tf.miraclebox.magicbox.bean

/**
 * A coupon the user may spend on a box: amount off and the least spend, in hundredths of a yuan.
 */
class MagicDiscountInfo {
    var id: Long = 0
    var amount: Int = 0
    var useLimit: Int = 0
    var title: String = ""
    var remark: String = ""
    var tag: String = ""
    var beginTime: String = ""
    var endTime: String = ""
}
