package com.tf.miraclebox.entity.shopbeandata;

import java.io.Serializable;

/**
 * One order as the order detail and the box purchase send it; money in hundredths, createTime in ms.
 */
public class OrderInfoBean implements Serializable {
    public long id, orderPrice, packageCharge, createTime;
    public int buyNums;
    public String packageCode = "", packageInfo = "", userName, userMobile, userAddr = "", remark = "", orderNo = "";
}
