/*
 * Handles a tap on the first guide step: it hides the mini tag image, saves guide progress 2,
 * hides the activity's guide view and then closes the step through the task.
 */
package com.tf.miraclebox.magicbox.activitys

import android.view.View
import android.widget.ImageView
import com.tf.miraclebox.R
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.GuideView

internal class GuideOneClickListener(private val runnable: GuideOneTask) :
    GuideView.OnClickCallback {
    override fun onClickedGuideView() {
        runnable.activity.findViewById<ImageView>(R.id.item_magic_box_mini_tag).visibility =
            View.GONE
        CommonInfo.saveMagicGuideNum(2)
        runnable.activity.guideView!!.hide()
        runnable.onClose()
    }
}
