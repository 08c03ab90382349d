/*
 * Creates a fresh ForetellRankingDialogFragment each time it is invoked as a function.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.magicbox.dialogs.ForetellRankingDialogFragment

internal object ForetellRankingDialogFragmentFactory : () -> ForetellRankingDialogFragment {
    override fun invoke() = ForetellRankingDialogFragment()
}
