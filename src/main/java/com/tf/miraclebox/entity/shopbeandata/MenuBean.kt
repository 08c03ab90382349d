package com.tf.miraclebox.entity.shopbeandata

import java.io.Serializable

/** A shop category (a tab of the shop). */
class MenuBean(var id: Long = 0, var name: String = "") : Serializable
