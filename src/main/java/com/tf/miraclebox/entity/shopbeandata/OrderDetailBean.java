/*
 * Pairs one ShopBean with one OrderInfoBean in a mutable holder; both fields start null and the
 * setters store whatever they are given.
 */
package com.tf.miraclebox.entity.shopbeandata;

public class OrderDetailBean {
    ShopBean goodInfo;
    OrderInfoBean orderInfo;

    public ShopBean getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(ShopBean goodInfo) {
        this.goodInfo = goodInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }
}
