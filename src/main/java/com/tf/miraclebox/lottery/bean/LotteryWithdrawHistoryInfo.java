/*
 * Carries withdrawal invite progress: lists of inactive and active invites, the payout account
 * string and the total required count.
 */
package com.tf.miraclebox.lottery.bean;

import java.util.ArrayList;

public class LotteryWithdrawHistoryInfo {
    /**
     * 未达到的邀请列表
     */
    public ArrayList<LotteryWithdrawInvite> noActive;
    /**
     * 有效的邀请列表
     */
    public ArrayList<LotteryWithdrawInvite> isActive;
    /**
     * 支付宝账号
     */
    public String aliPay;
    /**
     * 总共需要
     */
    public int totalNeed;

    /**
     * Both list getters create and store an empty list when the field is null, so callers can
     * iterate or add without a null check.
     */
    public ArrayList<LotteryWithdrawInvite> getNoActive() {
        if (noActive == null) {
            noActive = new ArrayList<>();
        }
        return noActive;
    }

    public void setNoActive(ArrayList<LotteryWithdrawInvite> noActive) {
        this.noActive = noActive;
    }

    public ArrayList<LotteryWithdrawInvite> getIsActive() {
        if (isActive == null) {
            isActive = new ArrayList<>();
        }
        return isActive;
    }

    public void setIsActive(ArrayList<LotteryWithdrawInvite> isActive) {
        this.isActive = isActive;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    /**
     * totalNeed reads 0 when it was never set.
     */
    public int getTotalNeed() {
        return totalNeed;
    }

    public void setTotalNeed(int totalNeed) {
        this.totalNeed = totalNeed;
    }
}
