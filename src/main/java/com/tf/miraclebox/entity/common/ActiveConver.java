package com.tf.miraclebox.entity.common;

/**
 * One conversion of activity points into coins (10 activity = 100 coins): the coins granted, the
 * activity spent and when (ms).
 */
public class ActiveConver {
    public int coin;
    public int active;
    public long time;
}
