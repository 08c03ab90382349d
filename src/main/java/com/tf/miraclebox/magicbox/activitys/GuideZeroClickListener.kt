/*
 * Handles a tap on the zero guide step: it stores progress 1, hides the shared guide view and
 * calls the task's onClose.
 */
package com.tf.miraclebox.magicbox.activitys

import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.GuideView

internal class GuideZeroClickListener(private val runnable: GuideZeroTask) :
    GuideView.OnClickCallback {
    override fun onClickedGuideView() {
        CommonInfo.saveMagicGuideNum(1)
        runnable.activity.guideView!!.hide()
        runnable.onClose()
    }
}
