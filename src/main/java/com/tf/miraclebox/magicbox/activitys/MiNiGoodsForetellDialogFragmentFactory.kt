/*
 * Returns a new MiNiGoodsForetellDialogFragment on each call, acting as a function object that
 * supplies the dialog.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.magicbox.dialogs.MiNiGoodsForetellDialogFragment

internal object MiNiGoodsForetellDialogFragmentFactory : () -> MiNiGoodsForetellDialogFragment {
    override fun invoke() = MiNiGoodsForetellDialogFragment()
}
