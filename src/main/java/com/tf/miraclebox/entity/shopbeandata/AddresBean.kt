package com.tf.miraclebox.entity.shopbeandata

import java.io.Serializable

/** A delivery address of the user; ischeckbox is the list's local choice. */
class AddresBean : Serializable {
    var id: Long? = null
    var userName = ""
    var mobile = ""
    var address = ""
    @Transient
    var isIscheckbox = false
}
