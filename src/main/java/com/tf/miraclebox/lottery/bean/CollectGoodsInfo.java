package com.tf.miraclebox.lottery.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A favourite goods (greenDAO entity): a snapshot of GoodsInfo with the time it was collected.
 */
@Entity
public class CollectGoodsInfo {
    @Id
    private long id;
    private String goodImg;
    private String title;
    private int goodsType;
    private int goodsCollect;
    private String price;
    private String no;
    private int attendTimes;
    private int status;
    private long cellectTime;

    @Generated
    public CollectGoodsInfo(long id, String goodImg, String title, int goodsType, int goodsCollect, String price, String no, int attendTimes, int status, long cellectTime) {
        this.id = id;
        this.goodImg = goodImg;
        this.title = title;
        this.goodsType = goodsType;
        this.goodsCollect = goodsCollect;
        this.price = price;
        this.no = no;
        this.attendTimes = attendTimes;
        this.status = status;
        this.cellectTime = cellectTime;
    }

    @Generated
    public CollectGoodsInfo() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodImg() {
        return this.goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGoodsType() {
        return this.goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsCollect() {
        return this.goodsCollect;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNo() {
        return this.no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getAttendTimes() {
        return this.attendTimes;
    }

    public void setAttendTimes(int attendTimes) {
        this.attendTimes = attendTimes;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCellectTime() {
        return this.cellectTime;
    }

    public void setCellectTime(long cellectTime) {
        this.cellectTime = cellectTime;
    }
}
