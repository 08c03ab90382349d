package com.tf.miraclebox.magicbox.bean;

import java.util.ArrayList;

/**
 * The prophet ranking with the user's own place; myNum is in hundredths.
 */
public class ForetellRanking {
    public String avatar = "";
    public String myHoldTime = "";
    public String myPosition = "";
    public int myNum;
    public ArrayList<ForetellRankingInfo> list = new ArrayList<>();
}
