package com.tf.miraclebox.entity.shopbeandata;

/**
 * JSON body of the order calls: comma-joined ids (goods ids or warehouse order ids) and the address id.
 */
public class SendOrderBean {
    String orderIds;
    String addressId;

    public SendOrderBean(String orderIds, String addressId) {
        this.orderIds = orderIds;
        this.addressId = addressId;
    }
}
