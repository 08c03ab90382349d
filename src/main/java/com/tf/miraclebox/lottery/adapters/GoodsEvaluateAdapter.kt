/*
 * RecyclerView adapter that shows one row per review entry: the goods image, name and scaled
 * price; the reviewer's avatar, nickname and number; an HTML-rendered winning number; the review
 * text; and a nested three-column grid of review photos. Rows come from goodsEvaluateList, which
 * setData, setPaperAdapter and addData fill, and onBindViewHolder reads by position. Taps on the
 * action text or the goods block go to the registered IOnItemClickListener with the row position.
 * Taps on a photo open GoodsEvaluatePhotoActivity directly. The listener must be registered before
 * rows bind, because binding attaches click handlers only when one is present.
 */
package com.tf.miraclebox.lottery.adapters

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.GoodsEvaluatePhotoActivity
import com.tf.miraclebox.lottery.bean.GoodsEvaluateInfo
import com.tf.miraclebox.utils.ImageDisplay

class GoodsEvaluateAdapter : RecyclerView.Adapter<GoodsEvaluateAdapter.ViewHolder>() {

    /**
     * Backing list for every row. setData and setPaperAdapter store the caller's list itself
     * rather than a copy, so later changes the caller makes to that list show up here.
     */
    private var goodsEvaluateList: ArrayList<GoodsEvaluateInfo> = arrayListOf()

    var mTimeDown: Long = 0

    /**
     * Overwritten on every onCreateViewHolder, so it holds only the most recently inflated row
     * view.
     */
    protected var mView: View? = null

    protected var mIOnItemClickListener: GoodsEvaluateAdapter.IOnItemClickListener? = null

    /**
     * Replaced each time a row with photos binds, so it refers only to the inner adapter of the
     * last such row.
     */
    protected var mImageEvaluateAdapter: ImageEvaluateAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lottery_goods_evaluate, parent, false)
        this.mView = view
        return ViewHolder(view)
    }

    fun setTimeDown(timeDown: Long) {
        mTimeDown = timeDown
    }

    /**
     * Swaps the list without notifyDataSetChanged, so the caller must trigger the refresh.
     */
    fun setPaperAdapter(fruitList: ArrayList<GoodsEvaluateInfo>) {
        goodsEvaluateList = fruitList
    }

    val data: ArrayList<GoodsEvaluateInfo> get() {
        return goodsEvaluateList
    }

    /**
     * Uses equals to skip an entry that is already in the list. It sends no change notification.
     */
    fun addData(info: GoodsEvaluateInfo) {
        if (!goodsEvaluateList.contains(info)) {
            goodsEvaluateList.add(info)
        }
    }

    /**
     * If any entry in the batch is missing, the whole batch is appended, including entries already
     * present. If every entry is present, nothing is added. Either way, it refreshes all rows.
     */
    fun addData(info: ArrayList<GoodsEvaluateInfo>) {
        if (!goodsEvaluateList.containsAll(info)) {
            goodsEvaluateList.addAll(info)
        }
        this.notifyDataSetChanged()
    }

    /**
     * 设置数据
     * @param info ArrayList<GoodsEvaluateInfo> 数据对象
     */
    fun setData(info: ArrayList<GoodsEvaluateInfo>) {
        goodsEvaluateList = info
        this.notifyDataSetChanged()
    }

    fun setOnItemClickListener(iEditContentChangeListener: GoodsEvaluateAdapter.IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val info: GoodsEvaluateInfo = goodsEvaluateList[position]
        holder.evaluate_goods_name?.text = info.title
        ImageDisplay.display(holder.evaluate_goods_logo,info.goodImg,30)
        ImageDisplay.display(holder.evaluate_avatar,info.headImg,30)
        holder.evaluate_nickname?.text =  "" + info.nickName
        holder.evaluate_no?.text = "" + info.perNo
        val bignum = java.math.BigDecimal("" + info.price)//价格是大数，这里要除以像100这种单位。
        val num = "" + bignum.divide(
            java.math.BigDecimal("1000000"), 2,
            java.math.RoundingMode.HALF_EVEN
        )
        val bignum2 = java.math.BigDecimal("" + info.price)
        val num2 = "" + bignum2.divide(
            java.math.BigDecimal("100000000"), 2,
            java.math.RoundingMode.HALF_EVEN
        )

        val bignum3 = java.math.BigDecimal("" + info.price)
        val num3 = "" + bignum3.divide(
            java.math.BigDecimal("100"), 2,
            java.math.RoundingMode.HALF_EVEN
        )

        // Each quotient is rounded half-even to two decimals. For example, 99900 / 1000000 = 0.10,
        // while 99900 / 100 = 999.00.
        val bignum1 = java.math.BigDecimal("" + num)
        val bignum22 = java.math.BigDecimal("" + num2)
        val bignum33 = java.math.BigDecimal("" + num3)

        // The quotients already have scale 2, so HALF_UP rescaling leaves their values unchanged.
        val num1 =
            bignum1.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)
        val num22 = bignum22.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)
        val num33 = bignum33.setScale(2, java.math.BigDecimal.ROUND_HALF_UP)

        // toInt truncates, so the 万 form is used once the price divided by 1000000 reaches 2. For
        // example, 2500000 gives 2.50 and shows ￥2.50万. 150000 gives 0.15, which truncates to 0
        // and falls to the last branch, showing ￥1500.00.
        if (num1.toInt() > 1) {
            holder.evaluate_goods_price?.text = "￥" + num1 + "万"
        } else if (num22.toInt() > 1) {
            holder.evaluate_goods_price?.text = "￥" + num22 + "百万"
        } else {
            holder.evaluate_goods_price?.text = "￥" + num33
        }

        // Commas are stripped before HTML parsing, so "1,234" is shown as 1234.
        if (info.userNumber.contains(",")){
            val string = info.userNumber.replace(",","")
            holder.evaluate_winnum?.text = Html.fromHtml(string)
        }else{
            holder.evaluate_winnum?.text = Html.fromHtml(info.userNumber)
        }
        holder.evaluate_cont?.text =  "" + info.content

        // Each handler passes the position captured at bind time, together with the view that was
        // tapped.
        if (mIOnItemClickListener != null) {
            holder.evaluate_goods_handle?.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.evaluate_goods_handle, position)
            }
            holder.item_lottery_goods_evaluate_goods_layout.setOnClickListener {
                mIOnItemClickListener!!.onItemViewClick(holder.item_lottery_goods_evaluate_goods_layout, position)
            }
        }


        //获取评论图片
        if (info.showImgs.isNotEmpty()){
            // showImgs is a comma-separated list of photo addresses. The grid gets the split list,
            // while the full-screen activity gets the unsplit string plus the index of the tapped
            // photo.
            val photolist = ArrayList(info.showImgs.split(",".toRegex()))
            // Each bind creates a fresh inner adapter and a three-column GridLayoutManager for
            // this row.
            mImageEvaluateAdapter = ImageEvaluateAdapter(holder.evaluate_photo_recyclerView.context)
            val manager: GridLayoutManager = GridLayoutManager(holder.evaluate_photo_recyclerView.context, 3)
            holder.evaluate_photo_recyclerView.layoutManager = manager
            mImageEvaluateAdapter!!.setData(photolist)
            holder.evaluate_photo_recyclerView.adapter = mImageEvaluateAdapter

            mImageEvaluateAdapter!!.setOnItemClickListener(object : ImageEvaluateAdapter.IOnItemClickListener {
                //评论图片全屏展示
                override fun onItemViewClick(view: String?, position: Int) {
                    val bundle = Intent(holder.evaluate_photo_recyclerView.context, GoodsEvaluatePhotoActivity::class.java)
                    bundle.putExtra("evaluatePhotosJ", info.showImgs)
                    bundle.putExtra("evaluatePhotoPosicon", position)
                    holder.evaluate_photo_recyclerView.context.startActivity(bundle)
                }
            })
        } else {
            // Clearing the adapter stops a recycled row from showing the previous entry's photos.
            holder.evaluate_photo_recyclerView.adapter = null
        }
    }

    override fun getItemCount(): Int {
        return goodsEvaluateList.size
    }

    /**
     * Looks up every child view once per inflated row so that binding does not search the layout
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_lottery_goods_evaluate_goods_layout: ConstraintLayout =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_goods_layout)
        internal var evaluate_goods_logo: ImageView = itemView.findViewById(R.id.item_lottery_goods_evaluate_goodsimg)
        internal var evaluate_goods_name: TextView = itemView.findViewById(R.id.item_lottery_goods_evaluate_goodsname)
        internal var evaluate_goods_price: TextView = itemView.findViewById(R.id.item_lottery_goods_evaluate_price)
        internal var evaluate_goods_handle: TextView = itemView.findViewById(R.id.item_lottery_goods_evaluate_do)
        internal var evaluate_avatar: ImageView = itemView.findViewById(R.id.item_lottery_goods_evaluate_avatar)
        internal var evaluate_nickname: TextView = itemView.findViewById(R.id.item_lottery_goods_evaluate_nickname)
        internal var evaluate_winnum: TextView = itemView.findViewById(R.id.item_lottery_goods_evaluate_winnum)
        internal var evaluate_cont: TextView = itemView.findViewById(R.id.item_lottery_goods_evaluate_cont)
        internal var evaluate_photo_recyclerView: RecyclerView =
            itemView.findViewById(R.id.item_lottery_goods_evaluate_photo_recyclerView)
        internal var evaluate_no: TextView = itemView.findViewById(R.id.item_lottery_goods_evaluate_no)
    }

    /**
     * Callback for row clicks. view is either the action text or the goods layout, and position is
     * the index in the adapter's list when the row was bound.
     */
    interface IOnItemClickListener {

        /**
         * 点击事件
         * @param view View 被点击的控件
         * @param position Int 点击的编号
         */
        fun onItemViewClick(view: View, position: Int)

    }
}
