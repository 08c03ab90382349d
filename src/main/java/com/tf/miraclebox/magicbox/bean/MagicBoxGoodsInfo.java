/*
 * Describes one box and what it offers: titles, image, open count, several price and discount
 * numbers, flags, and lists of goods, orders and percentage entries. GoodDetail describes a single
 * good, and ShowPercent a named, typed percentage. The class and both nested classes are marked
 * Serializable. The getters for orderInfo and goodsInfo create an empty list when the field is
 * null, while the other getters return their fields unchanged.
 */
package com.tf.miraclebox.magicbox.bean;

import com.tf.miraclebox.entity.shopbeandata.OrderInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MagicBoxGoodsInfo implements Serializable {

    /**
     * One good inside a box. MagicBoxMiniAdapter shows its magicImg and maps magicType 1 to 5 to
     * an icon.
     */
    public static class GoodDetail implements Serializable {
        public long id;
        public String magicImg;
        public String buyUrl;
        public int magicType;
        public int attendTimes;
        public int needCoins;
        /**
         * Prices and counts here are plain ints, 0 when never set.
         */
        public int originPrice;
        public int leftNums;
        public String goodImg;
        public String title;
        public String magicTypeName;


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getMagicImg() {
            return magicImg;
        }

        public void setMagicImg(String magicImg) {
            this.magicImg = magicImg;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }

        public int getMagicType() {
            return magicType;
        }

        public void setMagicType(int magicType) {
            this.magicType = magicType;
        }

        public int getAttendTimes() {
            return attendTimes;
        }

        public void setAttendTimes(int attendTimes) {
            this.attendTimes = attendTimes;
        }

        public int getNeedCoins() {
            return needCoins;
        }

        public void setNeedCoins(int needCoins) {
            this.needCoins = needCoins;
        }

        public int getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(int originPrice) {
            this.originPrice = originPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLeftNums() {
            return leftNums;
        }

        public void setLeftNums(int leftNums) {
            this.leftNums = leftNums;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public void setGoodImg(String goodImg) {
            this.goodImg = goodImg;
        }

        public String getMagicTypeName() {
            return magicTypeName;
        }

        public void setMagicTypeName(String magicTypeName) {
            this.magicTypeName = magicTypeName;
        }

        /**
         * Two goods are equal when they have the same runtime class and the same id, whatever
         * their other fields hold. ArrayList.contains, indexOf and remove therefore match goods by
         * id.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this.getClass() != obj.getClass()) {
                return false;
            }

            GoodDetail detail = (GoodDetail) obj;
            // getId returns a primitive long, so == compares the id values.
            return this.getId() == detail.getId();
        }
    }

    /**
     * 神秘小卡片
     */
    public String magicMessage;
    public long id;
    public String boxTitle;    //名字
    public String secondTitle;
    public String mainImg;
    public int opentTimes;  //打开次数
    /**
     * These price, discount and flag fields are plain ints, 0 until set.
     */
    public int distancts;
    public int fiveDisPrice;
    public int disPrice;
    public int isOpenProphet;

    /**
     * isLimitBox starts at 1, not 0, so an instance that never has it set returns 1 here.
     */
    public int getIsLimitBox() {
        return isLimitBox;
    }

    public void setIsLimitBox(int isLimitBox) {
        this.isLimitBox = isLimitBox;
    }

    /**
     * 0 正常 1 限时
     */
    public int isLimitBox = 1;

    public int getWeekDayStay() {
        return weekDayStay;
    }

    public void setWeekDayStay(int weekDayStay) {
        this.weekDayStay = weekDayStay;
    }

    public int weekDayStay;


    public String getMagicMessage() {
        return magicMessage;
    }

    public void setMagicMessage(String magicMessage) {
        this.magicMessage = magicMessage;
    }

    /**
     * Starts as an empty list. setOrderInfo can still store null, which getOrderInfo then replaces
     * with a new empty list.
     */
    public ArrayList<OrderInfoBean> orderInfo = new ArrayList<>();


    public ArrayList<OrderInfoBean> getOrderInfo() {
        if (orderInfo == null) {
            orderInfo = new ArrayList<>();
        }

        return orderInfo;

    }

    public void setOrderInfo(ArrayList<OrderInfoBean> orderInfo) {
        this.orderInfo = orderInfo;


    }


    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }


    public int getIsOpenProphet() {
        return isOpenProphet;
    }

    public void setIsOpenProphet(int isOpenProphet) {
        this.isOpenProphet = isOpenProphet;
    }

    /**
     * A percentage entry with a type and a name; the percentage itself is kept as text.
     */
    public static class ShowPercent implements Serializable {
        public String showPercent;

        /**
         * Appends a percent sign on every call: a stored "12.5" reads back as "12.5%", and a null
         * field as "null%".
         */
        public String getShowPercent() {
            return showPercent + "%";
        }

        public void setShowPercent(String showPercent) {
            this.showPercent = showPercent;
        }

        public int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Has no default, so getShowPercentList returns null until a list is set.
     */
    public ArrayList<ShowPercent> showPercentList;


    public ArrayList<ShowPercent> getShowPercentList() {
        return showPercentList;
    }

    public void setShowPercentList(ArrayList<ShowPercent> showPercentList) {
        this.showPercentList = showPercentList;
    }

    public int getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(int disPrice) {
        this.disPrice = disPrice;
    }

    public int getFiveDisPrice() {
        return fiveDisPrice;
    }

    public void setFiveDisPrice(int fiveDisPrice) {
        this.fiveDisPrice = fiveDisPrice;
    }

    public boolean isDiscountsFlag() {
        return isDiscountsFlag;
    }

    public void setDiscountsFlag(boolean discountsFlag) {
        isDiscountsFlag = discountsFlag;
    }

    public boolean isDiscountsFlag;

    public int getDistancts() {
        return distancts;
    }

    public void setDistancts(int distancts) {
        this.distancts = distancts;
    }

    public String rangeCoins; //价格范围
    public int needCoins; //价格
    /**
     * Unlike rangeList, goodsInfo starts as an empty list, and getGoodsInfo builds a new one if
     * the field was set to null.
     */
    public ArrayList<GoodDetail> goodsInfo = new ArrayList<>();   //获得物品列表

    public boolean guessFlag; //是否猜中

    public GoodDetail goodInfo; //获得物品
    /**
     * Has no default and its getter has no null check, so it stays null until setRangeList is
     * called.
     */
    public ArrayList<GoodDetail> rangeList;

    public boolean isGuessFlag() {
        return guessFlag;
    }

    public void setGuessFlag(boolean guessFlag) {
        this.guessFlag = guessFlag;
    }

    public ArrayList<GoodDetail> getGoodsInfo() {
        if (goodsInfo == null) {
            goodsInfo = new ArrayList<>();
        }

        return goodsInfo;
    }

    public void setGoodsInfo(ArrayList<GoodDetail> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBoxTitle() {
        return boxTitle;
    }

    public void setBoxTitle(String boxTitle) {
        this.boxTitle = boxTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public int getNeedCoins() {
        return needCoins;
    }

    public void setNeedCoins(int needCoins) {
        this.needCoins = needCoins;
    }

    public String getRangeCoins() {
        return rangeCoins;
    }

    public void setRangeCoins(String rangeCoins) {
        this.rangeCoins = rangeCoins;
    }

    public GoodDetail getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(GoodDetail goodInfo) {
        this.goodInfo = goodInfo;
    }

    public ArrayList<GoodDetail> getRangeList() {
        return rangeList;
    }

    public void setRangeList(ArrayList<GoodDetail> rangeList) {
        this.rangeList = rangeList;
    }

    public int getOpentTimes() {
        return opentTimes;
    }

    public void setOpentTimes(int opentTimes) {
        this.opentTimes = opentTimes;
    }
}
