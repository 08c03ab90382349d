package com.tf.miraclebox.magicbox.activitys

import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.widget.GuideView

internal class GuideZeroTask(
    internal val activity: MagicBoxGoodsInfoActivity,
    internal val onClose: () -> Unit
) : Runnable {
    override fun run() {
        // getLocationInWindow fills [x, y]; the position is only logged and never used below.
        val intArray = IntArray(2)
        val magicBoxGoodsInfoMiniLayout =
            activity.findViewById<LinearLayout>(R.id.magic_box_goods_info_mini_layout)
        magicBoxGoodsInfoMiniLayout.getLocationInWindow(intArray)
        Log.i(
            "DDDDDD",
            "DDD:mbgis==intArrayx===:" + intArray[0] + "  DDD:intArrayy:" + intArray[1]
        )
        val customView = ImageView(activity)
        customView.setImageResource(R.drawable.icon_magic_box_info_guide_one)
        // Targets the mini layout with offset 110, against 65 or 70 in the later steps.
        activity.guideView = GuideView.Builder
            .newInstance(activity)
            .setTargetView(activity.findViewById<LinearLayout>(R.id.magic_box_goods_info_mini_layout))
            .setCustomGuideView(customView)
            .setOffset(0, 110)
            .setDirction(GuideView.Direction.TOP)
            .setShape(GuideView.MyShape.RECTANGULAR)
            .setRadius(10)
            .setContain(true)
            .setBgColor(activity.resources.getColor(R.color.guide_bg))
            .setOnclickListener(GuideZeroClickListener(this))
            .build()
        // guideView was assigned just above, so this !! cannot fail here.
        activity.guideView!!.show()
    }

}
