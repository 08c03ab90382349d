/*
 * Shows a ranking list in a RecyclerView: setData takes ForetellRankingInfo items, sorts them by
 * sqsNum from highest to lowest and refreshes, and onBindViewHolder then turns each row's list
 * position into its rank. The first three rows get a badge image and a tinted background, and
 * later rows get a printed rank number. Each row shows its sqsNum divided by 100. ViewHolder looks
 * up the row's views once, so binding only fills them.
 */
package com.tf.miraclebox.magicbox.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.bean.ForetellRankingInfo
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.ImageDisplay

import java.text.DecimalFormat

class ForetellRankingItemAdapter(context: Context) : RecyclerView.Adapter<ForetellRankingItemAdapter.ViewHolder>() {

    /**
     * Backing list for getItemCount and onBindViewHolder. The setters keep the caller's list
     * object itself, not a copy, so later changes to that list show up here.
     */
    private var converList: ArrayList<ForetellRankingInfo> = ArrayList()

    protected var mView: View? = null

    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var mContext: Context = context

    var mTimeDown:Long=0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_foretell_ranking, parent, false)
        this.mView = v
        return  ViewHolder(v)
    }
    fun setTimeDown(timeDown:Long){
        mTimeDown=timeDown
    }
    /**
     * Swaps in the list without sorting or calling notifyDataSetChanged, so the caller must
     * refresh the adapter afterwards for the rows to change.
     */
    fun setPaperAdapter(fruitList: ArrayList<ForetellRankingInfo>) {
        this.converList = fruitList
    }

    fun getData(): ArrayList<ForetellRankingInfo> {
        return converList
    }

    /**
     * Appends one item unless an equal one is already held, and does not notify the adapter.
     */
    fun addData(info: ForetellRankingInfo) {
        if (!converList.contains(info))
            converList.add(info)
    }

    /**
     * Appends the whole list unless every item is already held. If even one is new, items already
     * present are appended again too, and the adapter is refreshed either way. Unlike setData,
     * nothing is re-sorted here, so ranks follow list order.
     */
    fun addData(info: ArrayList<ForetellRankingInfo>) {
        if (!converList.containsAll(info))
            converList.addAll(info)
        notifyDataSetChanged()
    }

    /**
     * Because rank comes from position, the sort must run before the refresh, and it reorders the
     * caller's list in place. Example: sqsNum 500, 900, 700 ends as 900, 700, 500, so 900 is bound
     * at position 0 and gets the first-place badge.
     */
    fun setData(info: ArrayList<ForetellRankingInfo>) {
        converList = info
        //按照sqsNum进行降序排序
        if (converList.size > 1) {
            converList.sortByDescending { it.sqsNum }
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val drawInfo = converList[position]
        // An empty avatar falls back to the app-wide avatarUrl. getAppConfig() must not return
        // null here, or the !! throws.
        if (drawInfo.avatar.isEmpty()) {
            //头像默认
            ImageDisplay.displayS(mContext, holder.ranking_mine_avatar, CommonInfo.getAppConfig()!!.avatarUrl, 360)
        } else {
            ImageDisplay.displayS(mContext, holder.ranking_mine_avatar, drawInfo.avatar, 360)
        }


        // Rows are recycled, so every branch sets the visibility of both the badge and the number
        // view, and the background too. Dropping one would let a reused row keep a top-three badge
        // or colour. Example: position 4 hides the badge and prints 5.
        when (position) {
            0 -> {
                holder.item_foretell_ranking_order.visibility = View.VISIBLE
                holder.ranking_order_num.visibility = View.GONE
                holder.item_foretell_ranking_order.setImageResource(R.drawable.icon_magic_foretell_ranking_topone)
                holder.ranking_mine_layout.setBackgroundColor(Color.parseColor("#FEF5EA"))
            }
            1 -> {
                holder.item_foretell_ranking_order.visibility = View.VISIBLE
                holder.ranking_order_num.visibility = View.GONE
                holder.item_foretell_ranking_order.setImageResource(R.drawable.icon_magic_foretell_ranking_toptwo)
                holder.ranking_mine_layout.setBackgroundColor(Color.parseColor("#FEFAE5"))
            }
            2 -> {
                holder.item_foretell_ranking_order.visibility = View.VISIBLE
                holder.ranking_order_num.visibility = View.GONE
                holder.item_foretell_ranking_order.setImageResource(R.drawable.icon_magic_foretell_ranking_topthree)
                holder.ranking_mine_layout.setBackgroundColor(Color.parseColor("#EAFCFB"))
            }
            else ->{holder.item_foretell_ranking_order.visibility = View.GONE
                holder.ranking_order_num.visibility = View.VISIBLE
                holder.ranking_order_num.text = "${position + 1}"
                holder.ranking_mine_layout.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }


        holder.ranking_nick.text = drawInfo.nickName
        holder.ranking_duration.text = drawInfo.holdTime
        // sqsNum is shown divided by 100. A nonzero remainder prints two decimals; otherwise a
        // whole number is printed. Example: 1234 gives 12.34 and 1500 gives 15.
        val df = DecimalFormat("#0.00")
        val countp = drawInfo.sqsNum * 1.0 / 100

        if (drawInfo.sqsNum * 1.0 % 100 > 0) {
            holder.ranking_integaral_num.text ="${df.format(countp)}"
        } else {
            holder.ranking_integaral_num.text =
                "${(drawInfo.sqsNum / 100).toInt()}"
        }

    }

    override fun getItemCount(): Int {
        return converList.size
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    /**
     * Finds each child view once when the row is inflated, so binding only sets text and images.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var ranking_mine_layout: LinearLayout = itemView.findViewById(R.id.magic_box_foretell_ranking_mine_layout)

        internal var ranking_duration: TextView = itemView.findViewById(R.id.item_foretell_ranking_duration)
        internal var item_foretell_ranking_order: ImageView = itemView.findViewById(R.id.item_foretell_ranking_order)
        internal var ranking_nick: TextView = itemView.findViewById(R.id.item_foretell_ranking_nick)
        internal var ranking_order_num: TextView = itemView.findViewById(R.id.item_foretell_ranking_order_num)
        internal var ranking_mine_avatar: ImageView = itemView.findViewById(R.id.item_foretell_ranking_mine_avatar)
        internal var ranking_integaral_num: TextView  = itemView.findViewById(R.id.item_foretell_ranking_integaral_num)

    }

}
