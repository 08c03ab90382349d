/*
 * Forwards a ForetellDMInfo list unchanged to the given ForetellView through its luckKing method.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellDMInfo

class ConfigMsgListForetellForwarder(private val view: MagicBoxAbstractView.ForetellView) :
    (ArrayList<ForetellDMInfo>) -> Unit {
    override fun invoke(it: ArrayList<ForetellDMInfo>) {
        view.luckKing(it)
    }
}
