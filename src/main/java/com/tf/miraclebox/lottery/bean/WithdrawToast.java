package com.tf.miraclebox.lottery.bean;

/**
 * The withdraw screen's marquee: shown when show is 1; content is HTML.
 */
public class WithdrawToast {
    public int show;
    public String content;
}
