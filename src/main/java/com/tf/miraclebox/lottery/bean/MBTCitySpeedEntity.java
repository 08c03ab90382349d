package com.tf.miraclebox.lottery.bean;

/**
 * A city's traffic speed of the draw: its figures make the winning numbers.
 */
public class MBTCitySpeedEntity {
    private String cityName;
    private double showSpeed;
    private String speed;

    public String getCityName() {
        return cityName;
    }

    public double getShowSpeed() {
        return showSpeed;
    }

    public String getSpeed() {
        return speed;
    }
}
