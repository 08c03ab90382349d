package com.tf.miraclebox.ui.activity

/**
 * The lipstick challenge: the web game at the "url" extra (callers reload their tasks on return).
 */
class LipstickGameActivity : RoundActivity() {
    override val gameName = "口红挑战"
}
