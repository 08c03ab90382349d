package com.tf.miraclebox.magicbox.bean

/**
 * A danmaku line (the goods page keeps a list of them).
 */
class DanMuInfo
