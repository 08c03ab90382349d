/*
 * Lists goods in a RecyclerView, each row showing a title, the magicImg image and originPrice
 * divided by 100 with a ￥ prefix. setData and addData hold the caller's list and refresh, and
 * onBindViewHolder fills a row from its position. A click on a row is reported through
 * IOnItemClickListener with that position, but only if the listener was set before the row was
 * bound.
 */
package com.tf.miraclebox.magicbox.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.utils.ImageDisplay

import java.text.DecimalFormat

class GoodsMiniItemAdapter(context: Context) : RecyclerView.Adapter<GoodsMiniItemAdapter.ViewHolder>() {

    private var converList: ArrayList<MagicBoxGoodsInfo.GoodDetail> = ArrayList()

    protected var mView: View? = null

    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var mContext: Context = context

    var mTimeDown:Long=0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_magic_goods_mini, parent, false)
        this.mView = v
        return  ViewHolder(v)
    }
    fun setTimeDown(timeDown:Long){
        mTimeDown=timeDown
    }
    /**
     * Swaps the list without notifying, so the caller must refresh the adapter for rows to change.
     */
    fun setPaperAdapter(fruitList: ArrayList<MagicBoxGoodsInfo.GoodDetail>) {
        this.converList = fruitList
    }

    fun getData(): ArrayList<MagicBoxGoodsInfo.GoodDetail> {
        return converList
    }

    /**
     * Appends one item unless an equal one is already held, and does not notify the adapter.
     */
    fun addData(info: MagicBoxGoodsInfo.GoodDetail) {
        if (!converList.contains(info))
            converList.add(info)
    }

    /**
     * If every item is already held, nothing is added. Otherwise all are appended, including ones
     * already present. The adapter is refreshed in both cases.
     */
    fun addData(info: ArrayList<MagicBoxGoodsInfo.GoodDetail>) {
        if (!converList.containsAll(info))
            converList.addAll(info)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list as given, with no sorting, and refreshes every row.
     */
    fun setData(info: ArrayList<MagicBoxGoodsInfo.GoodDetail>) {
        converList = info
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val drawInfo = converList[position]

        holder.item_cover_name.text=drawInfo.title
        ImageDisplay.displayS(mContext,holder.item_cover_logo,drawInfo.magicImg,30)


        // Example: originPrice 990 has remainder 90, so it shows ￥9.90; 1000 has none and shows
        // ￥10.
        val df = DecimalFormat("#0.00")
        val countp = drawInfo.originPrice * 1.0 / 100

        if (drawInfo.originPrice * 1.0 % 100 > 0) {
            holder.item_lottery_goods_price_def.text = "￥${df.format(countp)}"
        } else {
            holder.item_lottery_goods_price_def.text = "￥${(drawInfo.originPrice / 100)}"
        }

        // The handler captures this bind's position. Rows bound while no listener was set get no
        // click handler until they are bound again.
        if (mIOnItemClickListener != null) {
            holder.item_lottery_goods_layout.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_layout, position)

            }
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
        internal var item_lottery_goods_layout: ConstraintLayout = itemView.findViewById(R.id.item_magic_box_goods_minis_layout)

        internal var item_cover_logo: ImageView = itemView.findViewById(R.id.item_magic_box_goods_mini_logo)
        internal var item_cover_name: TextView = itemView.findViewById(R.id.item_magic_box_goods_mini_name)
        internal var item_cover_num: TextView = itemView.findViewById(R.id.item_magic_box_goods_mini_num)
        internal var item_lottery_goods_price_def: TextView = itemView.findViewById(R.id.item_magic_box_goods_mini_price_def)

    }



}
