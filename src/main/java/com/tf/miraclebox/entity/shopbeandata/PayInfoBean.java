package com.tf.miraclebox.entity.shopbeandata;

/**
 * The pay order a pay call returns: the order's id and the payment string for the pay SDK.
 */
public class PayInfoBean {
    public long orderId;
    public String payInfo = "";
}
