package com.tf.miraclebox.entity.shopbeandata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods handed to the checkout as one intent extra.
 */
public class ShopsParms implements Serializable {
    public ArrayList<ShopBean> list;

    public ShopsParms(List<? extends ShopBean> list) {
        this.list = new ArrayList<>(list);
    }
}
