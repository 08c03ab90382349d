package com.tf.miraclebox.magicbox.activitys

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R

internal class MThreadRunnable(private val activity: MagicBoxGoodsInfoActivity) : Runnable {
    override fun run() {
        // Scrolls the mini goods list a step and asks the handler for the next step
        activity.findViewById<TextView>(R.id.goods_info_price).postDelayed({
            // Checked on every tick, so clearing isMiniFlag ends the scroll loop.
            if (activity.isMiniFlag) {
                val goodsInfoMiniRecycler =
                    activity.findViewById<RecyclerView>(R.id.goods_info_mini_recycler)
                // 6 px every 20 ms, about 300 px per second.
                goodsInfoMiniRecycler!!.scrollBy(6, 0)
                activity.handler.sendEmptyMessageDelayed(0, 0)
            }
        }, 20)
    }
}
