/*
 * Forwards a parsed ForetellChallengeInfo directly to the goods-info view through its guesserInfo
 * method.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo

internal class GuesserInfoHandler(private val view: MagicBoxAbstractView.GoodsInfoView) : (ForetellChallengeInfo) -> Unit{
    override fun invoke(it: ForetellChallengeInfo) {
        view.guesserInfo(it)
    }
}
