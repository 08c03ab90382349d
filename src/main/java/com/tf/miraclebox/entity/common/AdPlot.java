package com.tf.miraclebox.entity.common;

/**
 * The server's plan for an ad code; the screens only pass it on.
 */
public class AdPlot {
}
