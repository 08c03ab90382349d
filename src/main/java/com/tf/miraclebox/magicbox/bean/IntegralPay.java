/*
 * Holds a pay entry: payInfo text, a price kept as a String in priceNum, and a long id, with plain
 * getters and setters.
 */
package com.tf.miraclebox.magicbox.bean;

public class IntegralPay {
    public String payInfo;
    public String priceNum;
    public long id;


    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPriceNum() {
        return priceNum;
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
