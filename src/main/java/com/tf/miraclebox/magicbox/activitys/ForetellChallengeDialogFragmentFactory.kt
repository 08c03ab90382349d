/*
 * Supplies a new ForetellChallengeDialogFragment on each call, so it can be passed wherever a
 * no-argument function is expected.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.magicbox.dialogs.ForetellChallengeDialogFragment

internal object ForetellChallengeDialogFragmentFactory : () -> ForetellChallengeDialogFragment {
    override fun invoke() = ForetellChallengeDialogFragment()
}
