package com.tf.miraclebox.magicbox.bean

/**
 * A banner: its picture and the link it opens ("...magic...=<box id>" opens a box).
 */
class BannerInfo {
    var webUrl: String = ""
    var icon: String = ""
}
