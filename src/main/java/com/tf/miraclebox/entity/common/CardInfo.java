package com.tf.miraclebox.entity.common;

/**
 * A collectable card and how many of it the user holds.
 */
public class CardInfo {
    public String name = "";
    public int num;
}
