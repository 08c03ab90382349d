package com.tf.miraclebox.entity.common;

/**
 * The state of a video task: videos watched today, a hint to show, and whether to ask first.
 */
public class VideoRewardToast {
    public int currentTimes;
    public String info = "";
    public boolean isShow;
}
