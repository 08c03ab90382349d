package com.tf.miraclebox.lottery.bean;

/**
 * A friend invited for a withdrawal.
 */
public class LotteryWithdrawInvite {
    public String nickname;
    public long createTime;
    public String avatar = "";
}
