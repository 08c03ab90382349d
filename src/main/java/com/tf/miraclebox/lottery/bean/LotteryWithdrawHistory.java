package com.tf.miraclebox.lottery.bean;

/**
 * One cash withdrawal: cashStatus 1 = paid (已入账), otherwise pending.
 */
public class LotteryWithdrawHistory {
    public long id;
    public String cashNum;
    public int cashStatus;
    public long createTime;

    public String getCashNum() {
        return cashNum;
    }
}
