/*
 * Builds a new MiNiGoodsDialogFragment on every call, for use wherever a no-argument fragment
 * supplier is expected.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.magicbox.dialogs.MiNiGoodsDialogFragment

internal object MiNiGoodsDialogFragmentFactory : () -> MiNiGoodsDialogFragment {
    override fun invoke(): MiNiGoodsDialogFragment {
        return MiNiGoodsDialogFragment()
    }
}
