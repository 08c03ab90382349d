/*
 * Shows the first guide on MagicBoxGoodsInfoActivity, run as a Runnable: it highlights the mini
 * box tag and puts a guide image above it. The built GuideView is kept on the activity. Its click
 * listener is given this task, so the listener can reach both the activity and onClose.
 */
package com.tf.miraclebox.magicbox.activitys

import android.util.Log
import android.widget.ImageView
import com.tf.miraclebox.R
import com.tf.miraclebox.widget.GuideView

internal class GuideOneTask(
    internal val activity: MagicBoxGoodsInfoActivity,
    internal val onClose: () -> Unit
) : Runnable {
    override fun run() {
        val intArray = IntArray(2)
        val magicBoxGoodsIndicatiors =
            activity.findViewById<ImageView>(R.id.item_magic_box_mini_tag)
        magicBoxGoodsIndicatiors.getLocationInWindow(intArray)
        Log.i(
            "DDDDDD",
            "DDD:mbgis==intArrayx===:" + intArray[0] + "  DDD:intArrayy:" + intArray[1]
        )
        val customView = ImageView(activity)
        customView.setImageResource(R.drawable.icon_magic_box_info_guide_two)
        // The highlight is a rectangle with corner radius 10 around the tag. The guide image sits
        // above it, moved by the (0, 65) offset.
        activity.guideView = GuideView.Builder
            .newInstance(activity)
            .setTargetView(activity.findViewById<ImageView>(R.id.item_magic_box_mini_tag))
            .setCustomGuideView(customView)
            .setOffset(0, 65)
            .setDirction(GuideView.Direction.TOP)
            .setShape(GuideView.MyShape.RECTANGULAR)
            .setRadius(10)
            .setContain(true)
            .setBgColor(activity.resources.getColor(R.color.guide_bg))
            .setOnclickListener(GuideOneClickListener(this))
            .build()
        activity.guideView!!.show()
    }
}
