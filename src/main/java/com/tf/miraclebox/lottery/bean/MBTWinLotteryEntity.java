package com.tf.miraclebox.lottery.bean;

/**
 * One winner of a draw: the goods, the winner and the winning numbers (HTML). status 1 = claimed
 * (in the review list: already reviewed).
 */
public class MBTWinLotteryEntity {
    private int id;
    public int status;
    public long goodsId;
    public String perNo;
    private String userNumber = "";
    private String headImg;
    private String nickName;
    private String goodImg;
    private String price;
    private String title;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
