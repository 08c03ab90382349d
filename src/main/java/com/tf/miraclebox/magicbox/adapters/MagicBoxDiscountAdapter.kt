/*
 * Shows discount coupons in a RecyclerView and lets the user tick at most one by tapping its row.
 * The adapter keeps the coupon list plus a set of selected ids. Each bind formats amounts from
 * cents, turns begin and end times into dates, and ticks the checkbox when the coupon's id is in
 * the set. A tap changes the set, rebinds every row, then reports the tapped position to an
 * optional IOnItemClickListener.
 */
package com.tf.miraclebox.magicbox.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.utils.DateUtils

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

class MagicBoxDiscountAdapter(context: Context) : RecyclerView.Adapter<MagicBoxDiscountAdapter.ViewHolder>() {


    /**
     * The caller's list is kept by reference, so getData hands back that same object and the
     * caller's later edits show after the next refresh.
     */
    private var converList = ArrayList<MagicDiscountInfo>()
    private var mContext: Context = context

    protected var mView: View? = null
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    var mTimeDown: Long = 0

    /**
     * Keyed by id, so a selection survives setData; the click logic keeps it to one id at most.
     */
    private val selectAmounts = HashSet<Long>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_magic_selected_discount, parent, false)
        return ViewHolder(mView!!)
    }

    fun setTimeDown(timeDown: Long) {
        mTimeDown = timeDown
    }

    /**
     * Unlike setData, this swaps the list without notifyDataSetChanged, so rows stay stale until
     * some later refresh.
     */
    fun setPaperAdapter(fruitList: ArrayList<MagicDiscountInfo>) {
        this.converList = fruitList
    }


    fun getData(): ArrayList<MagicDiscountInfo> {
        return converList
    }

    /**
     * Skips an item already present by equality and does not refresh the view.
     */
    fun addData(info: MagicDiscountInfo) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    /**
     * containsAll is true only if every element is already held; if even one is missing, the whole
     * list is appended, overlaps included.
     */
    fun addData(info: ArrayList<MagicDiscountInfo>) {
        if (!converList.containsAll(info)) {
            converList.addAll(info)
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<MagicDiscountInfo>) {
        this.converList = info
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iEditContentChangeListener
    }

    /**
     * Not cleared on deselect, which is harmless: removing an id that is already gone does
     * nothing.
     */
    var preItem: MagicDiscountInfo? = null

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // 基础数据绑定
        val info = converList[position]


        holder.item_magic_box_discount_title.text = info.title
        holder.item_magic_box_discount_price.text = "￥" + formatRmb(info.amount)
        holder.item_magic_box_discount_des.text = "满" + formatRmb(info.useLimit) + "元可用"
        holder.item_magic_box_discount_tip.text = info.remark
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startTime =
            DateUtils.millis2String(DateUtils.string2Millis(info.beginTime), sdf)
        val endTime = DateUtils.millis2String(DateUtils.string2Millis(info.endTime), sdf)
        holder.item_magic_box_discount_time.text = "$startTime-$endTime"
        holder.item_magic_box_discount_type.text = info.tag


        // Both branches are needed because recycled holders would otherwise keep another row's
        // tick.
        if (selectAmounts.contains(info.id)) {
            holder.item_magic_box_integral_pay_check.isChecked = true
        } else {
            holder.item_magic_box_integral_pay_check.isChecked = false
        }

        // Single selection: picking a new item drops the previously selected one
        holder.item_magic_box_discount_layout.setOnClickListener {
            // Tapping the selected coupon clears it; tapping another first drops the previous id.
            if (selectAmounts.contains(info.id)) {
                selectAmounts.remove(info.id)
            } else {
                val item = preItem
                if (item!=null){
                    selectAmounts.remove(item.id)
                }
                preItem = info
                selectAmounts.add(info.id)
            }
            // Full refresh so the previously ticked row also rebinds and unticks.
            notifyDataSetChanged()
            mIOnItemClickListener?.let {
                it.onItemViewClick(
                    holder.item_magic_box_discount_layout,
                    position
                )
            }

        }
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }


    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal var item_magic_box_discount_tip: TextView = item.findViewById<View>(R.id.item_magic_box_discount_tip) as TextView
        internal var item_magic_box_discount_type: TextView =
            item.findViewById<View>(R.id.item_magic_box_discount_type) as TextView
        internal var item_magic_box_integral_pay_check: CheckBox =
            item.findViewById<View>(R.id.item_magic_box_discount_check) as CheckBox

        internal var item_magic_box_discount_layout: LinearLayout =
            item.findViewById<View>(R.id.item_magic_box_discount_layout) as LinearLayout

        internal var item_magic_box_discount_price: TextView =
            item.findViewById<View>(R.id.item_magic_box_discount_price) as TextView
        internal var item_magic_box_discount_des: TextView =
            item.findViewById<View>(R.id.item_magic_box_discount_des) as TextView

        internal var item_magic_box_discount_title: TextView =
            item.findViewById<View>(R.id.item_magic_box_discount_title) as TextView

        internal var item_magic_box_discount_time: TextView =
            item.findViewById<View>(R.id.item_magic_box_discount_time) as TextView

        internal var item_magic_box_discount_status: TextView =
            item.findViewById<View>(R.id.item_magic_box_discount_status) as TextView


    }

    /**
     * Treats the value as hundredths of a yuan: 1250 gives 12.50 and 100 gives 1.00 through the
     * first branch; 50 has f 0.5 and k 50, so 0.50; 0 falls to integer division and prints 0
     * without decimals.
     */
    fun formatRmb(useLimit: Int): String {
        val mDecimalFormat = DecimalFormat("#0.00")
        val f = useLimit * 1.0 / 100
        val k = useLimit % 100
        return if (f >= 1) mDecimalFormat.format(f)
        else if (k > 0) mDecimalFormat.format(f) else (useLimit / 100).toString()
    }

    override fun getItemCount(): Int {
        return converList.size
    }


}
