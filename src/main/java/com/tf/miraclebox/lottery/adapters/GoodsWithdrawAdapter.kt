/*
 * Binds a list of GoodsInfo items to RecyclerView rows, each showing a name, an image, a
 * participant count, a coin cost and a struck-through reference price next to an exchange button.
 * Callers fill the backing list through setPaperAdapter, setData or the addData overloads, and
 * only some of these call notifyDataSetChanged. onBindViewHolder reads converList by position and
 * scales attendTimes and price with BigDecimal into 万 or 百万 labels when they are large. It also
 * sends taps to the IOnItemClickListener, which must be registered before rows are bound, because
 * rows bound earlier get no handlers until they are bound again.
 */
package com.tf.miraclebox.lottery.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.utils.ImageDisplay

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

class GoodsWithdrawAdapter(context: Context) : RecyclerView.Adapter<GoodsWithdrawAdapter.ViewHolder>() {
    private var mContext: Context = context
    private var converList: ArrayList<GoodsInfo> = arrayListOf()
    var mTimeDown: Long = 0
    /**
     * Holds only the most recently inflated row, and is overwritten on each onCreateViewHolder
     * call.
     */
    protected var mView: View? = null
    protected var mIOnItemClickListener: IOnItemClickListener? = null

    @NonNull
    override fun onCreateViewHolder(
        @NonNull parent: ViewGroup,
        viewType: Int
    ): GoodsWithdrawAdapter.ViewHolder {
        mView = LayoutInflater.from(parent.context).inflate(R.layout.item_lottery_goods_withdraw, parent, false)
        return ViewHolder(mView!!)
    }

    fun setTimeDown(timeDown: Long) {
        mTimeDown = timeDown
    }

    /**
     * Swaps in the caller's list by reference without notifying, so the caller must call a notify
     * method afterwards, and later changes to fruitList show up in the adapter.
     */
    fun setPaperAdapter(fruitList: ArrayList<GoodsInfo>) {
        this@GoodsWithdrawAdapter.converList = fruitList
    }

    /**
     * Returns the live backing list, not a copy, so edits through it change what is bound.
     */
    val data: ArrayList<GoodsInfo> get() {
        return converList
    }

    /**
     * Skips an item already present by equals, and does not notify, so the row appears only after
     * the caller refreshes.
     */
    fun addData(info: GoodsInfo) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    /**
     * Appends the whole batch unless every element is already present, so a partly overlapping
     * batch adds its duplicates too, while an empty batch adds nothing. It always notifies.
     */
    fun addData(info: ArrayList<GoodsInfo>) {
        if (!converList.containsAll(info)) {
            converList.addAll(info)
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<GoodsInfo>) {
        converList = info
        notifyDataSetChanged()
    }

    /**
     * 设置item的监听事件的接口
     * @param iEditContentChangeListener 监听接口
     */
    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(
        @NonNull holder: GoodsWithdrawAdapter.ViewHolder,
        position: Int
    ) {
        val goods = converList[position]
        holder.item_cover_name.setText(goods.title)
        ImageDisplay.displayS(mContext, holder.item_cover_logo, goods.goodImg, 30)
        // Only the first two rows, positions 0 and 1, show the limit badge. GONE is set explicitly
        // because recycled holders keep their earlier visibility.
        if (position <= 1) {
            holder.item_lottery_goods_limit.visibility = View.VISIBLE
        } else {
            holder.item_lottery_goods_limit.visibility = View.GONE
        }

        holder.item_lottery_goods_handle.setBackgroundResource(R.drawable.icon_lottery_evaluate_do_bg)
        holder.item_lottery_goods_handle.setText("立即兑换")

        // Dividing to scale 2 keeps two decimals. For example, "35500.0" /
        // 10000 gives 3.55, and setScale(2) then shows "3.55".
        val num: BigDecimal = BigDecimal("" + goods.attendTimes * 1f).divide(BigDecimal("10000"), 2, RoundingMode.HALF_UP)
        val numW = num.setScale(2, BigDecimal.ROUND_HALF_UP)

        val num100: BigDecimal = BigDecimal("" + goods.attendTimes * 1f).divide(BigDecimal("1000000"), 2, RoundingMode.HALF_EVEN)
        val num100W = num100.setScale(2, BigDecimal.ROUND_HALF_UP)

        // toInt truncates, so the 万 form is used only from 2.00 upward. For example, 25000 gives
        // 2.50 and shows 已有2.50万人参与, while 15000 gives 1.50 and falls through the checks.
        if (numW.toInt() > 1) {
            holder.item_cover_num.setText("已有" + numW + "万人参与")
        } else if (num100W.toInt() > 1) {
            holder.item_cover_num.setText("已有" + num100W + "百万人参与")
        } else {
            holder.item_cover_num.setText("已有" + goods.attendTimes + "人参与")
        }

        // The price is scaled the same way: 2500000 / 1000000 = 2.50, which passes the check below
        // and shows 2.50万. A price of 12345 gives 0.01 here and 123.45 from the division by 100.
        val price: BigDecimal = BigDecimal("" + goods.price).divide(BigDecimal("1000000"), 2, RoundingMode.HALF_EVEN)
        val priceW = price.setScale(2, BigDecimal.ROUND_HALF_UP)

        val price100: BigDecimal = BigDecimal("" + goods.price).divide(BigDecimal("100000000"), 2, RoundingMode.HALF_EVEN)
        val price100W = price100.setScale(2, BigDecimal.ROUND_HALF_UP)

        val priceDef: BigDecimal = BigDecimal("" + goods.price).divide(BigDecimal("100"), 2, RoundingMode.HALF_UP)
        val priceDefW = priceDef.setScale(2, BigDecimal.ROUND_HALF_UP)

        holder.item_cover_price.setText(goods.needCoins)
        if (priceW.toInt() > 1) {
            holder.item_lottery_goods_price_def.setText(priceW.toString() + "万")
        } else if (price100W.toInt() > 1) {
            holder.item_lottery_goods_price_def.setText(price100W.toString() + "百万")
        } else {
            holder.item_lottery_goods_price_def.setText(priceDefW.toString())
        }

        // Assigning replaces any paint flags the view had, leaving only strike-through and
        // anti-aliasing.
        holder.item_lottery_goods_price_def.paintFlags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
        if (mIOnItemClickListener != null) {
            //为我们点击的item设置监听事件
            holder.item_lottery_goods_handle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reports the position captured when this row was bound, not one looked up at
                    // click time.
                    mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_handle, position)
                }
            })
            holder.item_lottery_goods_layout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_layout, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return converList.size
    }

    /**
     * item点击事件接口
     */
    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    /**
     * Looks each child view up once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_cover_name: TextView = itemView.findViewById(R.id.item_lottery_goods_name)
        internal var item_cover_logo: ImageView = itemView.findViewById(R.id.item_lottery_goods_logo)
        internal var item_cover_num: TextView = itemView.findViewById(R.id.item_lottery_goods_num)
        internal var item_cover_price: TextView = itemView.findViewById(R.id.item_lottery_goods_price)

        internal var item_lottery_goods_handle: TextView = itemView.findViewById(R.id.item_lottery_goods_handle)
        internal var item_lottery_goods_price_def: TextView = itemView.findViewById(R.id.item_lottery_goods_price_def)
        internal var item_lottery_goods_type: ImageView = itemView.findViewById(R.id.item_lottery_goods_type)
        internal var item_lottery_goods_limit: TextView = itemView.findViewById(R.id.item_lottery_goods_limit)

        internal var item_lottery_goods_layout: ConstraintLayout = itemView.findViewById(R.id.item_lottery_goods_layout)
    }
}
