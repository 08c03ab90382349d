package com.tf.miraclebox.entity.common;

/**
 * One day of the seven-day sign-in table: its coins and status (0 = not signed, 1 = signed,
 * 2 = signed and doubled); today marks the day to sign next.
 */
public class SevenDays {
    public int day;
    public int coins;
    public int status;
    public boolean today;
}
