package com.tf.miraclebox.entity.common;

/**
 * A task of the mine tab. status 0 = to do, 1 = done (the prize can be claimed), 2 = claimed today;
 * type 2 = a daily task, others = new-user tasks.
 */
public class MineTaskInfo {
    public long taskId;
    public int status;
    public String eventType = "";
    public String openUrl = "";
    public int type;
    public String taskName = "";
    public int coins;
}
