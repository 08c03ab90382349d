package com.tf.miraclebox.magicbox.bean

/**
 * A prophet win for the danmaku: type 0 stones (num in hundredths), type 1 goods (goodTitle).
 */
class ForetellDMInfo {
    var avatar: String = ""
    var type: Int = 0
    var num: Int = 0
    var name: String = ""
    var goodTitle: String = ""
}
