package com.tf.miraclebox.adg

/**
 * Interstitial callbacks of the GDT ad network.
 */
interface IAdGDTInsterListener {
    fun onGDTInsterClicked()

    fun onGDTInsterClose()

    fun onNoGDTInster()
}
