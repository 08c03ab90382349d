package com.tf.miraclebox.adc

/**
 * Members that the ad engine calls on every kind of ad listener, declared once.
 */
interface IAdListener {
    fun onKSADLoadError(index: Int) {}

    fun onLoadDoubleSplashAd() {}
}
