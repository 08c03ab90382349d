/*
 * Plain record of four int values, namely an id, a configured count, a visited count and a display
 * type, each with a getter and setter; unset values read as 0.
 */
package com.tf.miraclebox.lottery.bean;

public class OmnipotentInfo {
    public int id;
    public int configTimes;
    public int hasVisitedTimes;
    public int showType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConfigTimes() {
        return configTimes;
    }

    public void setConfigTimes(int configTimes) {
        this.configTimes = configTimes;
    }

    public int getHasVisitedTimes() {
        return hasVisitedTimes;
    }

    public void setHasVisitedTimes(int hasVisitedTimes) {
        this.hasVisitedTimes = hasVisitedTimes;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
