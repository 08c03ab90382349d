package com.tf.miraclebox.lottery.bean;

/**
 * One line of the rolling winners banner.
 */
public class GoodsRoll {
    public String content;
    public String avator;
}
