package com.tf.miraclebox.lottery.bean;

/**
 * One of my entries: the goods and period, my numbers (";"-separated HTML) and the status
 * (1 = won, not claimed yet).
 */
public class MBTGoodsUserNumberEntity {
    public int status;
    public long goodsId;
    public String perNo;
    private String numbersStyle = "";
    private String title;
    private String price;
    private String goodImg;

    public int getStatus() {
        return status;
    }

    public String getNumbersStyle() {
        return numbersStyle;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodImg() {
        return goodImg;
    }
}
