package com.tf.miraclebox.magicbox.bean

/**
 * A row of the prophet ranking; sqsNum (stones won) is in hundredths.
 */
class ForetellRankingInfo {
    var avatar: String = ""
    var nickName: String = ""
    var holdTime: String = ""
    var sqsNum: Int = 0
}
