/*
 * Handles a tap on the last guide step by saving guide progress 4 and hiding the guide view,
 * without calling onClose.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.GuideView

internal class GuideThreeClickListener(private val runnable: GuideThreeTask) :
    GuideView.OnClickCallback {
    override fun onClickedGuideView() {
        CommonInfo.saveMagicGuideNum(4)
        runnable.activity.guideView!!.hide()
    }
}
