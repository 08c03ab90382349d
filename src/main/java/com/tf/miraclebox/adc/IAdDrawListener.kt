/*
 * Declares one callback, with no default body, that implementers must provide.
 */
package com.tf.miraclebox.adc

interface IAdDrawListener {
    fun onCSJDrwwAdShow()
}
