package com.tf.miraclebox.magicbox.bean

import com.tf.miraclebox.entity.shopbeandata.ShopBean

/**
 * 类名: LockRankInfo
 * 作用描述: 用于解封排行榜
 */
data class LockRankInfo(
    val cost: Long,
    val goodsEntity: ShopBean,
    val icon: String,
    val index: Int,
    val nickName: String,
    var status: Int,
    var boxEntity: MagicBoxGoodsInfo
)
