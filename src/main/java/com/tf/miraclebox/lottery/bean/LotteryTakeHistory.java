/*
 * Pairs a round number with a speed value, both held as strings.
 */
package com.tf.miraclebox.lottery.bean;

public class LotteryTakeHistory {

    public String per_no;
    public String speed;

    public String getPer_no() {
        return per_no;
    }

    public void setPer_no(String per_no) {
        this.per_no = per_no;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
