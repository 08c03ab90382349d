/*
 * Passes a HomeActivity list unchanged to the given HomeMenuView's activityControllers method and
 * holds no other state.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.HomeActivity

class ActivityControllersForwarder(private val view: MagicBoxAbstractView.HomeMenuView) :
    (ArrayList<HomeActivity>) -> Unit {
    override fun invoke(it: ArrayList<HomeActivity>) {
        view.activityControllers(it)
    }
}
