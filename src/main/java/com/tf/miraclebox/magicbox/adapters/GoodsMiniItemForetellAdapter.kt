/*
 * Shows goods as rows with title, image and price, and lets the user tap rows to select goods for
 * a foretell. The selection is kept in two places. selectForetellGoods holds the chosen items and
 * is handed to the click listener. selectMiniGoods holds their ids and decides whether a tap
 * selects or deselects. Binding marks a row selected when selectForetellGoods contains its item
 * and records the id; taps then add to or remove from both together. The foretell type caps how
 * many items taps may add, so setForetellGoods, setForetellType and the listener should be set
 * before rows are bound.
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
import com.tf.miraclebox.utils.Utils
import java.text.DecimalFormat

class GoodsMiniItemForetellAdapter(context : Context) : RecyclerView.Adapter<GoodsMiniItemForetellAdapter.ViewHolder>() {
    /**
     * Set once from the constructor; bind dereferences it with !!, which relies on it being
     * non-null from init onward.
     */
    private var mContext : Context? = null;
    /**
     * Tap handlers are attached only when this is non-null at bind time, so rows bound earlier
     * stay unclickable until they are bound again.
     */
    protected var mIOnItemClickListener: IOnItemClickListener? = null
    private var converList = ArrayList<MagicBoxGoodsInfo.GoodDetail>()
    /**
     * Chosen goods, passed as the same list object to every listener callback; contains and remove
     * depend on how GoodDetail defines equality.
     */
    private var selectForetellGoods = ArrayList<MagicBoxGoodsInfo.GoodDetail>()
    /**
     * Filled as bound rows match selectForetellGoods and as taps select items; a tap on an id
     * found here deselects instead of selecting.
     */
    private val selectMiniGoods: HashSet<Long> = HashSet<Long>()

    /**
     * Reassigned on every inflate, so it holds only the most recently created row view.
     */
    protected var mView: View? = null

    init {
        this.mContext = context;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_magic_goods_mini_foretell, parent, false)
        mView = view
        return ViewHolder(view)
    }

    var mForetellType = 0
    fun setForetellGoods(fruitList: ArrayList<MagicBoxGoodsInfo.GoodDetail>) {
        // Keeps the caller's list itself rather than a copy, so later taps change that list; rows
        // are not redrawn here.
        selectForetellGoods = fruitList
    }

    fun setForetellType(foretellType: Int){
        mForetellType = foretellType;
    }

    fun getForetellGoods(): ArrayList<MagicBoxGoodsInfo.GoodDetail> {
        return selectForetellGoods
    }

    fun getData(): ArrayList<MagicBoxGoodsInfo.GoodDetail> {
        return converList
    }

    fun addData(info: MagicBoxGoodsInfo.GoodDetail) {
        // Skips an item already present by equality and does not notify the adapter, so the caller
        // must refresh the rows.
        if (!converList.contains(info)) converList.add(info)
    }

    fun addData(info: ArrayList<MagicBoxGoodsInfo.GoodDetail>) {

        // The check covers the whole batch, not each element: if any element is missing, every
        // element is appended, and rows are redrawn either way.
        if (!converList.containsAll(info)){
            converList.addAll(info);
        }
        notifyDataSetChanged();
    }



    fun setData(info: ArrayList<MagicBoxGoodsInfo.GoodDetail>){
        // Replaces the list by reference and redraws every row.
        converList = info;
        notifyDataSetChanged();
    }

    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, goodsList: ArrayList<MagicBoxGoodsInfo.GoodDetail>)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var goods = converList[position]
        holder.item_cover_name.text = goods.title
        ImageDisplay.displayS(mContext!!, holder.item_cover_logo, goods.magicImg, 30)

        // Registering the id here is what lets a later tap on a preselected item count as a
        // deselect.
        if(selectForetellGoods.contains(goods)){
            selectMiniGoods.add(goods.id);
            holder.item_lottery_goods_layout.setBackgroundResource(R.drawable.icon_magic_foretell_goods_selected_bg)
        }else{
            holder.item_lottery_goods_layout.setBackgroundResource(R.drawable.icon_magic_goods_item_bg)
        }

        val df1 = DecimalFormat("#0.00") // 保留两位小数
        val price = goods.originPrice * 1.0/ 100;
        // With originPrice 1250 the remainder is 50, so it shows ￥12.50; with 1200 the remainder
        // is 0 and integer division shows ￥12.
        if (goods.originPrice * 1.0 % 100 > 0) {

            holder.item_lottery_goods_price_def.text = "￥" + df1.format(price)
        } else {

            holder.item_lottery_goods_price_def.text = "￥" + (goods.originPrice / 100).toString()
        }



        if (mIOnItemClickListener != null) {
            holder.item_lottery_goods_layout.setOnClickListener {
                // Deselecting removes the item from both collections, restores the plain
                // background and reports the smaller list.
                if(selectMiniGoods.contains(goods.id)){
                    selectMiniGoods.remove(goods.id);
                    selectForetellGoods.remove(goods);
                    holder.item_lottery_goods_layout.setBackgroundResource(R.drawable.icon_magic_goods_item_bg)
                    mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_layout,selectForetellGoods)
                }else {

                    // Type 1 caps the selection at one item and type 5 at five; at the cap, a
                    // message is shown and nothing changes.
                    when(mForetellType){
                        1->{
                            if(selectForetellGoods.size < 1){
                                selectMiniGoods.add(goods.id);
                                selectForetellGoods.add(goods);
                                holder.item_lottery_goods_layout.setBackgroundResource(R.drawable.icon_magic_foretell_goods_selected_bg)
                                mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_layout,selectForetellGoods)
                            }else{
                                Utils.showLong("一发入魂只能选择一款商品进行预言");
                            }
                        }
                        5->{
                            if(selectForetellGoods.size < 5){
                                selectMiniGoods.add(goods.id);
                                selectForetellGoods.add(goods);
                                holder.item_lottery_goods_layout.setBackgroundResource(R.drawable.icon_magic_foretell_goods_selected_bg)
                                mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_layout,selectForetellGoods)
                            }else{
                                Utils.showLong("五连绝世最多可以选择五款商品进行预言");
                            }
                        }
                        else->{
                            // Any other type adds the item with no limit.
                            selectMiniGoods.add(goods.id);
                            selectForetellGoods.add(goods);
                            holder.item_lottery_goods_layout.setBackgroundResource(R.drawable.icon_magic_foretell_goods_selected_bg)
                            mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_layout,selectForetellGoods)
                        }
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return converList.size
    }

    /**
     * Looks up the row's child views once in the constructor so binding can reuse them.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        internal var item_lottery_goods_layout: ConstraintLayout
        internal var item_magic_box_goods_mini_tag: ImageView
        internal var item_cover_logo: ImageView
        internal var item_cover_name: TextView
        internal var item_cover_num: TextView
        internal var item_lottery_goods_price_def: TextView

        constructor(itemView: View) : super(itemView) {
            item_lottery_goods_layout = itemView.findViewById(R.id.item_magic_box_goods_minis_layout)
            item_magic_box_goods_mini_tag = itemView.findViewById(R.id.item_magic_box_goods_mini_tag)
            item_cover_logo = itemView.findViewById(R.id.item_magic_box_goods_mini_logo)
            item_cover_name = itemView.findViewById(R.id.item_magic_box_goods_mini_name)
            item_cover_num = itemView.findViewById(R.id.item_magic_box_goods_mini_num)
            item_lottery_goods_price_def = itemView.findViewById(R.id.item_magic_box_goods_mini_price_def)
        }
    }
}
