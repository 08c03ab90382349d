/*
 * Binds a list of collected lottery goods to rows of a RecyclerView. Each row shows a title, an
 * image, a status button, a participant count and a price. Counts and prices are scaled with
 * BigDecimal into a shorter unit when they are large enough. Callers supply the data through
 * setData, setPaperAdapter or addData. A single IOnItemClickListener receives taps on three views
 * of each row, together with the row position.
 */
package com.tf.miraclebox.lottery.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.bean.CollectGoodsInfo
import com.tf.miraclebox.utils.ImageDisplay

import java.math.BigDecimal

class GoodsCollectAdapter : RecyclerView.Adapter<GoodsCollectAdapter.ViewHolder>() {
    /**
     * Backing list for every row; setData and setPaperAdapter replace it with the caller's own
     * list object, so later changes to that object show up here.
     */
    private var converList = java.util.ArrayList<CollectGoodsInfo>()
    var mTimeDown: Long = 0
    protected var mView: View? = null
    protected var mIOnItemClickListener: IOnItemClickListener? = null

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_lottery_goods_collect_tag: ImageView =
            itemView.findViewById(R.id.item_lottery_goods_collect_tag)
        internal var item_lottery_goods_layout: ConstraintLayout =
            itemView.findViewById(R.id.item_lottery_goods_layout)
        internal var item_cover_logo: ImageView =
            itemView.findViewById(R.id.item_lottery_goods_logo)
        internal var item_lottery_goods_handle: TextView =
            itemView.findViewById(R.id.item_lottery_goods_handle)
        internal var item_cover_name: TextView =
            itemView.findViewById(R.id.item_lottery_goods_name)
        internal var item_cover_num: TextView =
            itemView.findViewById(R.id.item_lottery_goods_num)
        internal var item_cover_price: TextView =
            itemView.findViewById(R.id.item_lottery_goods_price)
        internal var item_lottery_goods_type: ImageView =
            itemView.findViewById(R.id.item_lottery_goods_type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsCollectAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lottery_goods_collect, parent, false)
        // mView keeps only the most recently inflated row view.
        mView = view
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    fun setTimeDown(timeDown: Long) {
        this.mTimeDown = timeDown
    }

    /**
     * Swaps in the list without notifying, so the caller must trigger the refresh.
     */
    fun setPaperAdapter(fruitList: ArrayList<CollectGoodsInfo>) {
        converList = fruitList
    }

    val data: ArrayList<CollectGoodsInfo> get() {
        return converList
    }

    /**
     * Skips an item already present by equals; no refresh is posted here.
     */
    fun addData(info: CollectGoodsInfo) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    fun addData(info: ArrayList<CollectGoodsInfo>) {
        // The batch is appended in full unless every item is already present, so a partly
        // overlapping batch adds its duplicates too; the refresh happens either way.
        if (!converList.containsAll(info)) {
            converList.addAll(info)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(info: ArrayList<CollectGoodsInfo>) {
        converList = info
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: GoodsCollectAdapter.ViewHolder, position: Int) {
        val info: CollectGoodsInfo = converList[position]

        holder.item_cover_name.setText(info.title)
        ImageDisplay.display(holder.item_cover_logo, info.goodImg, 30)

        //0-免费抽奖、1-继续参加、2-已参加
        when (info.status) {
            // Status values other than 0, 1 and 2 match no branch, so the button keeps whatever a
            // recycled holder last showed.
            0 -> {
                holder.item_lottery_goods_handle.setBackgroundResource(R.drawable.icon_lottery_evaluate_do_bg)
                holder.item_lottery_goods_handle.setText("免费抽奖")
            }

            1 -> {
                holder.item_lottery_goods_handle.setBackgroundResource(R.drawable.icon_lottery_goods_item_join_next_bg)
                holder.item_lottery_goods_handle.setText("继续参加")
            }

            2 -> {
                holder.item_lottery_goods_handle.setBackgroundResource(R.drawable.icon_lottery_goods_item_join_bg)
                holder.item_lottery_goods_handle.setText("已参加")
            }
        }

        // Dividing by a power of ten always terminates, so divide without a MathContext cannot
        // throw; setScale then rounds half up to two places.
        val output = BigDecimal("" + info.attendTimes).divide(BigDecimal("10000"));
        val outPut_sc = output.setScale(2, BigDecimal.ROUND_HALF_UP);

        val output2 = BigDecimal("" + info.attendTimes).divide(BigDecimal("1000000"));
        val outPut_sc2 = output2.setScale(2, BigDecimal.ROUND_HALF_UP);
        // toInt drops the fraction. For example, 25000 gives 2.50, so the ten-thousand text is
        // used. 15000 gives 1.50, which becomes 1, so it falls through; 0.015 then rounds to 0.02,
        // which is also 0, so the raw 15000 is shown.
        if (outPut_sc.toInt() > 1) {
            holder.item_cover_num.setText("已有${outPut_sc}万人参与")
        } else if (outPut_sc2.toInt() > 1) {
            holder.item_cover_num.setText("已有${outPut_sc2}百万人参与")
        } else {
            holder.item_cover_num.setText("已有${info.attendTimes}人参与")
        }

        //价格 显示单位为@{price/1000000}万、@{price/100000000}（百）万
        val output3 = BigDecimal("" + info.price).divide(BigDecimal("1000000"));
        val outPut_sc3 = output3.setScale(2, BigDecimal.ROUND_HALF_UP);

        val output4 = BigDecimal("" + info.price).divide(BigDecimal("100000000"));
        val outPut_sc4 = output4.setScale(2, BigDecimal.ROUND_HALF_UP);

        val output5 = BigDecimal("" + info.price).divide(BigDecimal("100"));
        val outPut_sc5 = output5.setScale(2, BigDecimal.ROUND_HALF_UP);
        // For example, a price of 3000000 gives 3.00 and shows "3.00万". A price of 250000 gives
        // 0.25 and 0.00, both 0, so the last branch shows 250000/100 = 2500.00.
        if (outPut_sc3.toInt() > 1) {
            holder.item_cover_price.setText("${outPut_sc3}万")
        } else if (outPut_sc4.toInt() > 1) {
            holder.item_cover_price.setText("${outPut_sc4}百万")
        } else {
            holder.item_cover_price.setText("${outPut_sc5}")
        }

        // Listeners are attached only if one was registered before this bind. Each lambda captures
        // the bind-time position, which goes stale if rows move without a rebind.
        if (mIOnItemClickListener != null) {
            holder.item_lottery_goods_collect_tag.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(
                    holder.item_lottery_goods_collect_tag,
                    position
                )
            }

            holder.item_lottery_goods_layout.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(
                    holder.item_lottery_goods_layout,
                    position
                )
            }

            holder.item_lottery_goods_handle.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(
                    holder.item_lottery_goods_handle,
                    position
                )
            }
        }
    }

    /**
     * The count reads the current list, so it follows any replacement or addition.
     */
    override fun getItemCount(): Int {
        return converList.size
    }
}
