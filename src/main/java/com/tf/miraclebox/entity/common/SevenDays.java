package com.tf.miraclebox.entity.common;

/**
 * One day of the seven-day sign-in table; the screens only count and pass these on.
 */
public class SevenDays {
}
