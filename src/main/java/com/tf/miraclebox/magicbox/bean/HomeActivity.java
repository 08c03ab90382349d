/*
 * Holds one entry with an id, name, code, icon and start and end times, as public fields with
 * getters and setters.
 */
package com.tf.miraclebox.magicbox.bean;

public class HomeActivity {
    public int id;
    public String activiteName;
    /**
     * Boxed Long lets both times be null until they are set. getStartTime and getEndTime turn null
     * into 0 and write that 0 back into the field.
     */
    public Long startTime;
    public Long endTime;
    public String activiteCode;
    public String icon ;

    /**
     * A null icon becomes an empty string, which is written back to the field before it is
     * returned.
     */
    public String getIcon() {
        if(icon == null){
            icon = "";
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActiviteCode() {
        return activiteCode;
    }

    public void setActiviteCode(String activiteCode) {
        this.activiteCode = activiteCode;
    }

    public String getActiviteName() {
        return activiteName;
    }

    public void setActiviteName(String activiteName) {
        this.activiteName = activiteName;
    }

    public Long getEndTime() {
        if(endTime == null){
            endTime = 0l;
        }
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getStartTime() {
        if(startTime == null){
            startTime = 0l;
        }
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
