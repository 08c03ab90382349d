package com.tf.miraclebox.magicbox.bean

/**
 * The user's prophet switch: 1 on, 0 off, -1 not set.
 */
class ForetellChallenge {
    var isOpenProphet: Int = 0
}
