/*
 * Passes each ForetellRanking straight to the stored ForetellRankingView by calling its
 * foretelRankings method.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellRanking

internal class MagicBoxApiPresenterForetellRankings1(
    val view: MagicBoxAbstractView.ForetellRankingView
) : Function1<ForetellRanking, Unit> {
    override fun invoke(it: ForetellRanking) {
        view.foretelRankings(it)
    }
}
