/*
 * Handles the foretell dialog's item choice: it joins the chosen goods ids into a comma list,
 * stores that list on the activity, clears the foretell switch flag and starts a purchase.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dialogs.MiNiGoodsForetellDialogFragment

internal class ForetellSelectionListener(private val activity: MagicBoxGoodsInfoActivity) :
    MiNiGoodsForetellDialogFragment.IOnCloseClickListener {
    override fun onItemViewClick(data: java.util.ArrayList<MagicBoxGoodsInfo.GoodDetail>) {
        val stringBuffer = StringBuffer()
        for (goodDetail in data) {
            stringBuffer.append(goodDetail.id)
            // A comma goes between ids but not after the last one, so ids 5 and 9 give "5,9".
            if (data.indexOf(goodDetail) != data.size - 1) {
                stringBuffer.append(",")
            }
        }
        activity.foretellSwitchFlag = 0
        activity.guessGoodsId = stringBuffer.toString()
        // mGoodsInfo must already be set when this runs, or the !! throws.
        activity.buyMagicBox(CommonEvent.MagicBoxBuyEnent(1, activity.mGoodsInfo!!.id))
    }

}
