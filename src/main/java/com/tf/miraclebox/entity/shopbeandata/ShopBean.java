/*
 * Describes one goods entry as a Serializable bean whose fields are all public and also reachable
 * through getters and setters, so callers can use either path. Besides the goods data it carries
 * an image string and a MagicBoxGoodsInfo passed to the constructor. getNeedCoins is the only
 * accessor with logic: it turns a null coin amount into "0" and stores it.
 */
package com.tf.miraclebox.entity.shopbeandata;

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo;

import java.io.Serializable;

/**
 * Serializing an instance writes boxBean too, so it fails with NotSerializableException unless
 * boxBean is null or its object is serializable.
 */
public class ShopBean implements Serializable {
    public long id;
    public int goodType;
    public String title;
    public int goodsCollect;
    public String no;
    /**
     * Price is kept as text while originPrice is a long; nothing here converts between them or
     * checks that the text is numeric.
     */
    public String price;
    public int attendTimes;
    public String goodImg;
    public int status;
    public String desc;
    public String needCoins;
    public String buyUrl;
    public long originPrice;

    public String getMagicImg() {
        return magicImg;
    }

    public void setMagicImg(String magicImg) {
        this.magicImg = magicImg;
    }

    public String magicImg;

    public MagicBoxGoodsInfo getBoxBean() {
        return boxBean;
    }

    public void setBoxBean(MagicBoxGoodsInfo boxBean) {
        this.boxBean = boxBean;
    }

    public MagicBoxGoodsInfo boxBean;

    /**
     * The only constructor, so each instance starts with the given boxBean (null is accepted) and
     * every other field at 0 or null.
     */
    public ShopBean(MagicBoxGoodsInfo boxBean) {
        this.boxBean = boxBean;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public String getNeedCoins() {
        // The "0" is written back into the field, so once this has run a direct read of needCoins
        // also sees "0" rather than null.
        if (needCoins == null) {
            needCoins = "0";
        }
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
