/*
 * Wraps one SendOrderBean, given at construction and replaceable later; Java serialization of it
 * also needs the wrapped bean, when not null, to be serializable.
 */
package com.tf.miraclebox.entity.shopbeandata;

import java.io.Serializable;

public class SendOrderParms implements Serializable {
    SendOrderBean orderParams;

    public SendOrderParms(SendOrderBean orderParams) {
        this.orderParams = orderParams;
    }

    public SendOrderBean getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(SendOrderBean orderParams) {
        this.orderParams = orderParams;
    }
}
