package com.tf.miraclebox.entity.shopbeandata

/** A warehouse tab: the order state it lists, its title and its icons. */
class WareHouseTypeBean(val type: Int, val title: String, val res: Int, val select_res: Int)
