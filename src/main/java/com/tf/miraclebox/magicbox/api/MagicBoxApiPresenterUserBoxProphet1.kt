/*
 * Forwards each ForetellChallenge it is invoked with directly to the GoodsInfoView's
 * userBoxProphet, adding nothing else.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallenge

internal class MagicBoxApiPresenterUserBoxProphet1 (
    private val view: MagicBoxAbstractView.GoodsInfoView
): Function1<ForetellChallenge, Unit> {
    override fun invoke(it: ForetellChallenge) {
        view.userBoxProphet(it)
    }
}
