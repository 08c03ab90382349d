/*
 * Binds a list of GoodsInfo items to recycler rows inflated from item_lottery_goods. Each row
 * shows a title, an image, an action button chosen by status, a scaled attendance count, a
 * discount label and a struck-through original price. Callers fill the backing list through
 * setData, setPaperAdapter or addData, and only setData and the list form of addData refresh the
 * view themselves. onBindViewHolder reads the global CommonInfo.appConfig and sends taps on the
 * button or the whole row, with the row position, to an optional IOnItemClickListener.
 */
package com.tf.miraclebox.lottery.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.ImageDisplay
import java.math.BigDecimal
import java.math.RoundingMode

class GoodsAdapter(context: Context) : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {
    private var mContext: Context = context
    /**
     * getItemCount and onBindViewHolder both read this backing list. The setters store the
     * caller's list itself, so any later change the caller makes shows up here after the next
     * refresh.
     */
    private var converList: ArrayList<GoodsInfo> = ArrayList()
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    protected var mView: View? = null

    var mTimeDown: Long = 0
    fun setTimeDown(timeDown: Long) {
        mTimeDown = timeDown
    }

    /**
     * Looks up every child view once when the holder is created, so binding only has to set
     * values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_cover_logo: ImageView
        internal var item_cover_price: TextView
        internal var item_cover_name: TextView
        internal var item_cover_num: TextView
        internal var item_lottery_goods_handle: TextView
        internal var item_lottery_goods_price_def: TextView
        internal var item_lottery_goods_type: ImageView
        internal var item_lottery_goods_layout: ConstraintLayout

        init {
            item_lottery_goods_layout =
                itemView.findViewById(R.id.item_lottery_goods_layout)
            item_cover_logo = itemView.findViewById(R.id.item_lottery_goods_logo)
            item_cover_price = itemView.findViewById(R.id.item_lottery_goods_price)
            item_cover_name = itemView.findViewById(R.id.item_lottery_goods_name)
            item_cover_num = itemView.findViewById(R.id.item_lottery_goods_num)
            item_lottery_goods_type = itemView.findViewById(R.id.item_lottery_goods_type)
            item_lottery_goods_handle = itemView
                .findViewById(R.id.item_lottery_goods_handle)
            item_lottery_goods_price_def = itemView
                .findViewById(R.id.item_lottery_goods_price_def)
        }
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    /**
     * Replaces the backing list without notifying, so the caller must trigger a refresh.
     */
    fun setPaperAdapter(fruitList: ArrayList<GoodsInfo>) {
        converList = fruitList
    }

    val data: ArrayList<GoodsInfo> get() {
        return converList
    }

    /**
     * Skips an item that equals one already in the list, and does not notify.
     */
    fun addData(info: GoodsInfo) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    /**
     * The whole list is skipped only when every item is already present. Otherwise all of them are
     * appended, including ones already there, so adding [a, b] to [a] gives [a, a, b].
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

    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lottery_goods, parent, false)
        // Keeps only the most recently inflated row.
        mView = view
        return ViewHolder(view)
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = converList[position]
        holder.item_cover_name.text = info.title
        ImageDisplay.displayS(mContext, holder.item_cover_logo, info.goodImg, 30)

        // Any other status leaves the button text and background as they were from this recycled
        // view's previous bind.
        when (info.status) {
            0 -> {
                holder.item_lottery_goods_handle.setBackgroundResource(R.drawable.icon_lottery_evaluate_do_bg)
                holder.item_lottery_goods_handle.text = "立即抢购"
            }
            1 -> {
                holder.item_lottery_goods_handle.setBackgroundResource(R.drawable.icon_lottery_goods_item_join_next_bg)
                holder.item_lottery_goods_handle.text = "继续参加"
            }
            2 -> {
                holder.item_lottery_goods_handle.setBackgroundResource(R.drawable.icon_lottery_goods_item_join_bg)
                holder.item_lottery_goods_handle.text = "已参加"
            }
        }

        // attendTimes is formatted as a float, so 25300 becomes "25300.0". divide rounds to two
        // decimals, giving 2.53.
        val cntNum = BigDecimal("" + info.attendTimes * 1.0f).divide(BigDecimal("10000"), 2, RoundingMode.HALF_EVEN)
        val ffCntNum = cntNum.setScale(2, BigDecimal.ROUND_HALF_UP)

        val cntNum1 = BigDecimal("" + info.attendTimes * 1.0f).divide(BigDecimal("1000000"), 2, RoundingMode.HALF_EVEN)
        val ffCntNum1 = cntNum1.setScale(2, BigDecimal.ROUND_HALF_UP)

        // toInt truncates, so the 万 form needs at least 2.00. An attendTimes of 25300 shows
        // 已有2.53万人参与, while 15000 gives 1.50, fails this test and ends in the plain count
        // 已有15000人参与.
        if (ffCntNum.toInt() > 1) {
            holder.item_cover_num.text = "已有" + ffCntNum + "万人参与"
        } else if (ffCntNum1.toInt() > 1) {
            holder.item_cover_num.text = "已有" + ffCntNum1 + "百万人参与"
        } else {
            holder.item_cover_num.text = "已有" + info.attendTimes + "人参与"
        }

        // Each divide rounds to two places. The 万 and 百万 checks below need at least 2 full units,
        // the same as the attendance text.
        val cntNum2 = BigDecimal("" + info.price).divide(BigDecimal("1000000"), 2, RoundingMode.HALF_EVEN)
        val ffCntNum2 = cntNum2.setScale(2, BigDecimal.ROUND_HALF_UP)
        val cntNum3 = BigDecimal("" + info.price).divide(BigDecimal("100000000"), 2, RoundingMode.HALF_EVEN)
        val ffCntNum3 = cntNum3.setScale(2, BigDecimal.ROUND_HALF_UP)
        // price is divided by 100 for the plain form, and by 10^6 and 10^8 for the 万 and 百万 forms.
        // So 3500000 shows 3.50万, while 12999 shows 129.99.
        val price = BigDecimal("" + info.price).divide(BigDecimal("100"), 2, RoundingMode.HALF_EVEN)
        val priceStr = price.setScale(2, BigDecimal.ROUND_HALF_UP)

        //折扣
        if (CommonInfo.appConfig!!.discountStr.toDouble() == 0.0) {
            holder.item_cover_price.text = "￥1"
        } else {
            holder.item_cover_price.text = CommonInfo.appConfig!!.discountStr + "折"
        }

        if (ffCntNum2.toInt() > 1) {
            holder.item_lottery_goods_price_def.text = ffCntNum2.toString() + "万"
        } else if (ffCntNum3.toInt() > 1) {
            holder.item_lottery_goods_price_def.text = ffCntNum3.toString() + "百万"
        } else {
            holder.item_lottery_goods_price_def.text = priceStr.toString()
        }
        // Assigning rather than or-ing sets exactly anti-alias and strikethrough, so the old price
        // is drawn crossed out.
        holder.item_lottery_goods_price_def.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG




        // Listeners are attached only if one was set before this bind. The lambdas capture the
        // position passed here, so a row that moves without being rebound reports its old
        // position.
        if (null != mIOnItemClickListener) {
            holder.item_lottery_goods_handle
                .setOnClickListener { mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_handle, position) }
            holder.item_lottery_goods_layout
                .setOnClickListener { mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_layout, position) }
        }
    }

    public override fun getItemCount(): Int {
        return converList.size
    }
}
