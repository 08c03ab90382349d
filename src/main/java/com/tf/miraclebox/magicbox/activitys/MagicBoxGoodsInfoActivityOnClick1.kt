/*
 * Acts as the close-click listener of a foretell challenge dialog: when triggered, it opens the
 * goods page's mini foretell dialog and attaches a selection listener to it.
 */
package com.tf.miraclebox.magicbox.activitys

import androidx.appcompat.app.AppCompatActivity

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dialogs.ForetellChallengeDialogFragment

internal class MagicBoxGoodsInfoActivityOnClick1(private val activity: MagicBoxGoodsInfoActivity) :ForetellChallengeDialogFragment.IOnCloseClickListener{
    override fun onItemViewClick() {
        // Mode 1 is shown with the range and percent lists of the current goods info; mGoodsInfo
        // must already be set or the !! throws.
        activity.miNiGoodsForetellDialogFragment.showMiniForetell(1,activity.mGoodsInfo!!.rangeList,activity.mGoodsInfo!!.showPercentList,activity )
        // The selection listener is attached after the dialog is shown, and it wraps the same
        // activity so that a choice can reach the goods page.
        activity.miNiGoodsForetellDialogFragment.onForetell(ForetellSelectionListener(activity))
    }


}
