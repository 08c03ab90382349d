package com.tf.miraclebox.magicbox.bean;

/**
 * A way to pay a recharge.
 */
public class ChargePayWay {
    public int id;
    public String payName = "";
}
