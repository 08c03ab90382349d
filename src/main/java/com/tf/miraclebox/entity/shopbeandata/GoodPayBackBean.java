/*
 * Carries one order id string through a plain getter and setter, with no checks.
 */
package com.tf.miraclebox.entity.shopbeandata;

public class GoodPayBackBean {
    String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


}
