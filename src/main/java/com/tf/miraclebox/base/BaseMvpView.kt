package com.tf.miraclebox.base

/**
 * Marker of every view that a presenter reports to.
 */
interface BaseMvpView
