package com.tf.miraclebox.magicbox.bean;

import java.io.Serializable;

/**
 * A prophet holder of a box, or one challenge against a holder (status 1 won, 0 lost). coin is in
 * hundredths; holdTime in minutes.
 */
public class ForetellChallengeInfo implements Serializable {
    public String avatar = "";
    public String nickName = "";
    public String holdTime = "";
    public int coin;
    public String originGuesserName = "";
    public int status;
    public String createTime = "";
}
