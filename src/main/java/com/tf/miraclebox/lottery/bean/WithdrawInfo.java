/*
 * Holds withdrawal screen data: a coin balance as a BigDecimal, a list of amount strings, two
 * account text strings, an invite count and an activity count.
 */
package com.tf.miraclebox.lottery.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WithdrawInfo {

    /**
     * BigDecimal keeps the coin value as an exact decimal; when unset it is null, unlike the int
     * fields, which read 0.
     */
    public BigDecimal coins;
    public ArrayList<String> amounts;
    public String zfbCont;

    public int inviteNum;
    public String zfbContU;
    public int activityNum;

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getZfbContU() {
        return zfbContU;
    }

    public void setZfbContU(String zfbContU) {
        this.zfbContU = zfbContU;
    }

    public BigDecimal getCoins() {
        return coins;
    }

    public void setCoins(BigDecimal coins) {
        this.coins = coins;
    }

    /**
     * Creates and stores an empty list when none is set, so the returned list is never null and
     * items added to it are kept.
     */
    public ArrayList<String> getAmounts() {
        if (amounts == null) {
            amounts = new ArrayList<>();
        }
        return amounts;
    }

    public void setAmounts(ArrayList<String> amounts) {
        this.amounts = amounts;
    }

    public String getZfbCont() {
        return zfbCont;
    }

    public void setZfbCont(String zfbCont) {
        this.zfbCont = zfbCont;
    }
}
