/*
 * Groups a payment amount, a count and a MagicBoxGoodsInfo with a list of MagicDiscountInfo
 * entries, through plain getters and setters.
 */
package com.tf.miraclebox.magicbox.bean;

import java.util.ArrayList;

/**
 * 魔盒优惠 套餐
 */
public class MagicBoxDiscountPack {
    public double payNeed;
    public MagicBoxGoodsInfo magicBoxGoodsInfo;
    public int payNum;
    /**
     * Starts as an empty list, so getDiscountInfos returns a list by default. setDiscountInfos
     * replaces it with whatever is passed, null included.
     */
    public ArrayList<MagicDiscountInfo> discountInfos = new ArrayList<>();

    public double getPayNeed() {
        return payNeed;
    }

    public void setPayNeed(double payNeed) {
        this.payNeed = payNeed;
    }

    public MagicBoxGoodsInfo getMagicBoxGoodsInfo() {
        return magicBoxGoodsInfo;
    }

    public void setMagicBoxGoodsInfo(MagicBoxGoodsInfo magicBoxGoodsInfo) {
        this.magicBoxGoodsInfo = magicBoxGoodsInfo;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public ArrayList<MagicDiscountInfo> getDiscountInfos() {
        return discountInfos;
    }

    public void setDiscountInfos(ArrayList<MagicDiscountInfo> discountInfos) {
        this.discountInfos = discountInfos;
    }
}
