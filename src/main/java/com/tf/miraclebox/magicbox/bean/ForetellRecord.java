/*
 * Plain data holder for one record with a box title, show time, main image, ranking duration, an
 * sqsCoins count and an id. The fields are public, so they can be read or written directly as well
 * as through the getters and setters, which add no logic.
 */
package com.tf.miraclebox.magicbox.bean;

public class ForetellRecord {
    public String boxTitle;
    public String showTime;
    public String mainImg;
    public String rankingDuration;
    public int sqsCoins;
    public int id;

    public String getBoxTitle() {
        return boxTitle;
    }

    public void setBoxTitle(String boxTitle) {
        this.boxTitle = boxTitle;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getRankingDuration() {
        return rankingDuration;
    }

    public void setRankingDuration(String rankingDuration) {
        this.rankingDuration = rankingDuration;
    }

    public int getSqsCoins() {
        return sqsCoins;
    }

    public void setSqsCoins(int sqsCoins) {
        this.sqsCoins = sqsCoins;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
