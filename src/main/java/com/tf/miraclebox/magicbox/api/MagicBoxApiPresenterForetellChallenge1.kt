/*
 * Hands each list of ForetellChallengeInfo, as received, to foretellChallenge on the
 * ForetellChallengeView held from construction.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo

internal class MagicBoxApiPresenterForetellChallenge1(val view: MagicBoxAbstractView.ForetellChallengeView) :
    Function1<ArrayList<ForetellChallengeInfo>, Unit> {
    override fun invoke(it: ArrayList<ForetellChallengeInfo>) {
        view.foretellChallenge(it)
    }
}
