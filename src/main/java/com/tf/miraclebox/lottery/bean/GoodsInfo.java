/*
 * Holds one goods entry: image, title, type, collect count, price, serial, attendance count,
 * status, required coins and purchase link. Each value is a public field and also has a getter and
 * setter, so either kind of access reaches the same data.
 */
package com.tf.miraclebox.lottery.bean;

public class GoodsInfo {
    public long id;
    public String goodImg;
    public String title;
    public int goodType;
    public int goodsCollect;
    /**
     * price and needCoins are kept as strings, so callers must parse them before any arithmetic.
     */
    public String price;
    public String no;
    public int attendTimes;
    public int status;
    public String needCoins;
    /**
     * 商品对应的购买商品链接
     */
    public String buyUrl;

    /**
     * Unset String fields return null, while unset int and long fields return 0.
     */
    public String getNeedCoins() {
        return needCoins;
    }

    public void setNeedCoins(String needCoins) {
        this.needCoins = needCoins;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public int getGoodsCollect() {
        return goodsCollect;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getAttendTimes() {
        return attendTimes;
    }

    public void setAttendTimes(int attendTimes) {
        this.attendTimes = attendTimes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
