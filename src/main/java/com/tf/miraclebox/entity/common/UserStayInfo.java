/*
 * Holds two int counts, weekDayStay and nextDayStay. Each is a public field with a plain getter
 * and setter, and nothing checks its range or sign.
 */
package com.tf.miraclebox.entity.common;

public class UserStayInfo {

    public int weekDayStay;

    public int getWeekDayStay() {
        return weekDayStay;
    }

    public void setWeekDayStay(int weekDayStay) {
        this.weekDayStay = weekDayStay;
    }

    public int getNextDayStay() {
        return nextDayStay;
    }

    public void setNextDayStay(int nextDayStay) {
        this.nextDayStay = nextDayStay;
    }

    public int nextDayStay;
}
