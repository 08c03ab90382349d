/*
 * Accepts a JsonData wrapping a HomeActivity list and takes no action on it.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.HomeActivity
import com.tf.miraclebox.netreq.load.JsonData

object ActivityControllersHandler : (JsonData<ArrayList<HomeActivity>>) -> Unit {
    override fun invoke(it: JsonData<ArrayList<HomeActivity>>) {
    }
}
