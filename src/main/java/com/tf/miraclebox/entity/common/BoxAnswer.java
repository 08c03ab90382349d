package com.tf.miraclebox.entity.common;

/**
 * The answer box counts: formal sets left today, energy left, and the gold, silver and copper
 * boxes waiting to be opened; right = the right answers of the card just reported.
 */
public class BoxAnswer {
    public int leftTimes;
    public int leftResurs;
    public int gdBox;
    public int slBox;
    public int cuBox;
    public int right;
}
