/*
 * Forwards a CFDanm list unchanged to the GoodsInfoView through its luckKing method.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.CFDanm

class ConfigMsgListGoodsForwarder(private val view: MagicBoxAbstractView.GoodsInfoView) :
    (ArrayList<CFDanm>) -> Unit {
    override fun invoke(it: ArrayList<CFDanm>) {
        view.luckKing(it)
    }
}
