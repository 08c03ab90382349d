package com.tf.miraclebox.magicbox.bean;

/**
 * A recharge option: its price (hundredths of a yuan) and the coins it buys (hundredths).
 */
public class ChargePayInfo {
    public int id;
    public int price;
    public int nums;
}
