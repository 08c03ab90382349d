package com.tf.miraclebox.entity.shopbeandata

/**
 * A page of orders (shop orders, orderType 2, or warehouse items, orderType 1).
 */
class OrdersBean {
    var list: MutableList<OrderItemBean> = mutableListOf()
    var total = 0
    var isHasNextPage: Boolean? = null

    /** One order row; money in hundredths, countdown in ms. */
    class OrderItemBean {
        var id = 0L
        var orderNo = ""
        var packageCode = ""
        var buyNums = 0
        var orderPrice = 0L
        var packageCharge = 0L
        var countdown = 0L
        var distancts = 0.0
        var isIscheck = false
        var goodsInfo: ShopBean = ShopBean(null)
    }
}
