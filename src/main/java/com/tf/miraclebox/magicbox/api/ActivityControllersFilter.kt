/*
 * Tests a JsonData wrapping a HomeActivity list and returns false for every input, whatever its
 * contents.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.HomeActivity
import com.tf.miraclebox.netreq.load.JsonData

object ActivityControllersFilter : (JsonData<ArrayList<HomeActivity>>) -> Boolean {
    override fun invoke(it: JsonData<ArrayList<HomeActivity>>): Boolean {
        return false
    }
}
