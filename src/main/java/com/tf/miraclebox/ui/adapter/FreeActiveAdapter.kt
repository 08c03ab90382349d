/*
 * Shows a list of banner images, one full-width image 120 dp tall per BannerInfo, and reports taps
 * to a single listener. Assigning data replaces the whole list and redraws every row. A click
 * carries the holder's position at click time, so the listener reads the row from data itself.
 */
package com.tf.miraclebox.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.entity.common.BannerInfo
import com.tf.miraclebox.utils.ImageDisplay

/**
 * The free tab's activity banners, one image a row; a tap hands the row to the listener.
 */
class FreeActiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    private var listener: IOnItemClickListener? = null

    /**
     * The setter keeps the given list itself rather than a copy, then redraws all rows.
     */
    var data = ArrayList<BannerInfo>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setOnItemClickListener(listener: IOnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        // The height is 120 dp converted to pixels and truncated: at density 2.0 that is 240 px.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * parent.resources.displayMetrics.density).toInt())
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder makes every row's itemView an ImageView.
        ImageDisplay.display(holder.itemView as ImageView, data[position].bannerUrl, 12)
        // adapterPosition is read when the tap happens, so a row that has moved reports where it
        // is now. It can be NO_POSITION (-1) while the list is changing.
        holder.itemView.setOnClickListener { listener?.onItemViewClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = data.size
}
