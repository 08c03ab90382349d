/*
 * Binds a list of ForetellRecord entries to rows inflated from item_magic_foretell_record. Callers
 * supply the list through setPaperAdapter, setData or addData. onBindViewHolder reads the record
 * at each position, loads its image through ImageDisplay and turns sqsCoins into display text.
 * getItemCount reports the size of that same list.
 */
package com.tf.miraclebox.magicbox.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.bean.ForetellRecord
import com.tf.miraclebox.utils.ImageDisplay

import java.text.DecimalFormat

class MagicForetellRecordAdapter(context: Context) : RecyclerView.Adapter<MagicForetellRecordAdapter.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * The setters assign the caller's list object itself, so later changes the caller makes to
     * that list show up here once a refresh runs.
     */
    private var converList = arrayListOf<ForetellRecord>()
    protected var mView: View? = null
    protected var mIOnItemClickListener: IOnItemClickListener? = null

    init {
        this.mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_magic_foretell_record, parent, false)
        // Only the most recently inflated row is kept here.
        mView = view
        return ViewHolder(view)
    }

    /**
     * Swaps the list without notifyDataSetChanged, so old rows stay on screen until something
     * refreshes; setData is the notifying variant.
     */
    fun setPaperAdapter(fruitList: ArrayList<ForetellRecord>) {
        this.converList = fruitList
    }

    fun getData(): ArrayList<ForetellRecord> {
        return converList
    }

    /**
     * A record equal to one already in the list is skipped, and this overload does not refresh the
     * view.
     */
    fun addData(info: ForetellRecord) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    /**
     * The batch is appended only when at least one of its records is missing; if every one is
     * present nothing is added, yet the view still refreshes.
     */
    fun addData(info: ArrayList<ForetellRecord>) {
        if (!converList.containsAll(info)) {
            converList.addAll(info)
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<ForetellRecord>) {
        converList = info
        notifyDataSetChanged()
    }

    /**
     * 点击事件
     * @param iEditContentChangeListener
     */
    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val opTemPosition = position
        val fruit = converList[opTemPosition]
        holder.item_magic_foretell_record_title.setText(fruit.boxTitle)
        // mContext is set in init from the non-null constructor argument, so this !! does not
        // throw.
        ImageDisplay.displayS(mContext!!, holder.item_magic_foretell_record_icon, fruit.mainImg, 30)
        // sqsCoins is stored in cents
        val y = fruit.sqsCoins.toDouble() * 1.0 / 100
        var df: DecimalFormat? = null
        df = DecimalFormat("#0.00")
        // A nonzero cent remainder selects two decimals: 250 gives 250 % 100 = 50 > 0, so y = 2.5
        // shows as "2.50"; 300 leaves no remainder and the plain quotient 300 / 100 is shown.
        if (fruit.sqsCoins.toDouble() * 1.0 % 100 > 0) {
            holder.item_magic_foretell_record_coin.setText("${df.format(y)}")
        } else {
            holder.item_magic_foretell_record_coin.setText("${fruit.sqsCoins / 100}")
        }
        holder.item_magic_foretell_record_duration.setText(fruit.rankingDuration)
        holder.item_magic_foretell_record_time.setText(fruit.showTime)
    }

    override fun getItemCount(): Int {
        return converList.size
    }


    /**
     * Row views are looked up once when the holder is created, so binding sets them without
     * further findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 盒子图片
        internal var item_magic_foretell_record_icon: ImageView = itemView.findViewById(R.id.item_magic_foretell_record_icon)
        internal var item_magic_foretell_record_title: TextView = itemView.findViewById(R.id.item_magic_foretell_record_title)
        internal var item_magic_foretell_record_duration: TextView = itemView.findViewById(R.id.item_magic_foretell_record_duration)
        internal var item_magic_foretell_record_coin: TextView = itemView.findViewById(R.id.item_magic_foretell_record_coin)
        internal var item_magic_foretell_record_time: TextView = itemView.findViewById(R.id.item_magic_foretell_record_time)
    }

    /**
     * 事件点击监听
     */
    interface IOnItemClickListener {

        fun onItemViewClick(view: View, position: Int)
    }
}
