/*
 * Shows the second guide on MagicBoxGoodsInfoActivity, run as a Runnable: it highlights the buffer
 * Lottie animation and puts the buffer guide image above it.
 */
package com.tf.miraclebox.magicbox.activitys

import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.tf.miraclebox.R
import com.tf.miraclebox.widget.GuideView

internal class GuideTwoTask(
    internal val activity: MagicBoxGoodsInfoActivity,
    internal val onClose: () -> Unit
) : Runnable {
    override fun run() {
        val customView = ImageView(activity)
        customView.setImageResource(R.drawable.icon_magic_box_info_guide_buffer)
        // The guide is stored on the activity before show(), so the activity holds the current
        // guide. Its click listener is given this task, so the listener can reach the activity and
        // onClose.
        activity.guideView = GuideView.Builder
            .newInstance(activity)
            .setTargetView(activity.findViewById<LottieAnimationView>(R.id.goods_info_lottery_anima_buffer))
            .setCustomGuideView(customView)
            .setOffset(0, 65)
            .setDirction(GuideView.Direction.TOP)
            .setShape(GuideView.MyShape.RECTANGULAR)
            .setRadius(10)
            .setContain(true)
            .setBgColor(activity.resources.getColor(R.color.guide_bg))
            .setOnclickListener(GuideTwoClickListener(this))
            .build()
        activity.guideView!!.show()
    }
}
