/*
 * Handles a tap on the second guide step: it saves progress 3, hides the guide view and then lets
 * the task close the step.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.GuideView

internal class GuideTwoClickListener(private val runnable: GuideTwoTask) :
    GuideView.OnClickCallback {
    override fun onClickedGuideView() {
        CommonInfo.saveMagicGuideNum(3)
        runnable.activity.guideView!!.hide()
        runnable.onClose()
    }
}
