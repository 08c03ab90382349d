/*
 * Shows the third guide on MagicBoxGoodsInfoActivity, run as a Runnable: it highlights the buy
 * layout and puts the buffer guide image above it. The GuideView is kept on the activity, and its
 * clicks go to GuideThreeClickListener with this task.
 */
package com.tf.miraclebox.magicbox.activitys

import android.widget.ImageView
import android.widget.LinearLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.widget.GuideView

internal class GuideThreeTask(internal val activity: MagicBoxGoodsInfoActivity) : Runnable {
    override fun run() {
        val customView = ImageView(activity)
        customView.setImageResource(R.drawable.icon_magic_box_info_guide_buffer)
        // The settings match the other guides except for the larger (0, 70) offset. Unlike them,
        // this task takes no onClose.
        activity.guideView = GuideView.Builder
            .newInstance(activity)
            .setTargetView(activity.findViewById<LinearLayout>(R.id.goods_info_buy_layout))
            .setCustomGuideView(customView)
            .setOffset(0, 70)
            .setDirction(GuideView.Direction.TOP)
            .setShape(GuideView.MyShape.RECTANGULAR)
            .setRadius(10)
            .setContain(true)
            .setBgColor(activity.resources.getColor(R.color.guide_bg))
            .setOnclickListener(GuideThreeClickListener(this))
            .build()
        activity.guideView!!.show()
    }
}
