/*
 * Groups the data for one round: the current numbers and round number as strings, lists of speed,
 * win and user-number entries, and a total win count, with a getter and setter for each.
 */
package com.tf.miraclebox.lottery.bean;

import java.util.ArrayList;

public class LotteryCont {

    private String currentNumbers;
    private String no;
    private ArrayList<MBTCitySpeedEntity> speeds;
    private ArrayList<MBTWinLotteryEntity> winLotteryInfos;
    private ArrayList<MBTGoodsUserNumberEntity> myNumbers;
    /**
     * Unlike the other fields, winTotalNum is public, so it can be read or written without the
     * accessors.
     */
    public int winTotalNum;

    public int getWinTotalNum() {
        return winTotalNum;
    }

    public void setWinTotalNum(int winTotalNum) {
        this.winTotalNum = winTotalNum;
    }

    public String getCurrentNumbers() {
        return currentNumbers;
    }

    public void setCurrentNumbers(String currentNumbers) {
        this.currentNumbers = currentNumbers;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * The list getters return null when nothing was set, with no empty-list fallback, and the
     * setters keep the list reference they are given.
     */
    public ArrayList<MBTCitySpeedEntity> getSpeeds() {
        return speeds;
    }

    public void setSpeeds(ArrayList<MBTCitySpeedEntity> speeds) {
        this.speeds = speeds;
    }

    public ArrayList<MBTWinLotteryEntity> getWinLotteryInfos() {
        return winLotteryInfos;
    }

    public void setWinLotteryInfos(ArrayList<MBTWinLotteryEntity> winLotteryInfos) {
        this.winLotteryInfos = winLotteryInfos;
    }

    public ArrayList<MBTGoodsUserNumberEntity> getMyNumbers() {
        return myNumbers;
    }

    public void setMyNumbers(ArrayList<MBTGoodsUserNumberEntity> myNumbers) {
        this.myNumbers = myNumbers;
    }
}
