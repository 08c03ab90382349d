package com.tf.miraclebox.entity.common;

/**
 * An activity task (a water drop on the free tab). status 0 = not done yet, 1 = done, its points
 * can be collected; num = the points (or the count the task asks for), desc = the hint.
 */
public class ActiveTaskInfo {
    public String taskId = "";
    public int status;
    public int num;
    public String desc = "";
    public String openUrl = "";
}
