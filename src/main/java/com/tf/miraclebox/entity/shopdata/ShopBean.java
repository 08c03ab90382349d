/*
 * Describes one goods entry with the same goods fields as the ShopBean in the shopbeandata
 * package, minus magicImg, and with a BoxBean where that class holds a MagicBoxGoodsInfo. Every
 * field is public and also has a getter and setter. Unlike that class, getNeedCoins applies no
 * default and returns null when the amount was never set.
 */
package com.tf.miraclebox.entity.shopdata;

import java.io.Serializable;

/**
 * Serializing an instance writes boxBean as well, so it fails unless boxBean is null or its
 * BoxBean is serializable.
 */
public class ShopBean implements Serializable {
    public long id;
    public int goodType;
    public String title;
    public int goodsCollect;
    public String no;
    public String price;
    public int attendTimes;
    public String goodImg;
    public int status;
    public String desc;
    public String needCoins;
    public String buyUrl;
    /**
     * Stored as a long, unlike price above, which is kept as text with no parsing here.
     */
    public long originPrice;

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public BoxBean getBoxBean() {
        return boxBean;
    }

    public void setBoxBean(BoxBean boxBean) {
        this.boxBean = boxBean;
    }

    public BoxBean boxBean;

    /**
     * The only constructor, so callers must supply a boxBean (null is accepted) and all other
     * fields start at 0 or null.
     */
    public ShopBean(BoxBean boxBean) {
        this.boxBean = boxBean;
    }

    /**
     * Returns null for an unset amount, so callers that format or parse it must handle that case
     * themselves.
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
