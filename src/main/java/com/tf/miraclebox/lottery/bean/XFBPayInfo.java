package com.tf.miraclebox.lottery.bean;

/**
 * The bound Alipay account and name (URL-encoded).
 */
public class XFBPayInfo {
    public String aliPay;
    public String name;
}
