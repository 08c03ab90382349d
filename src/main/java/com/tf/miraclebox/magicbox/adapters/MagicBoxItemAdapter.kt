/*
 * Binds a list of MagicBoxGoodsInfo entries to RecyclerView rows that show a box's name, image,
 * open count, price and a horizontal strip of up to five prize images. Callers fill the list
 * through setData, addData or setPaperAdapter, and onBindViewHolder reads it by position, so rows
 * change only after a notify call. Row 1 of category 12 swaps the goods layout for a banner whose
 * taps start other screens. Limited boxes get a countdown toward the shared
 * CommonUtil.endLimitTimeMagic deadline, with each timer kept on its TextView's tag and the latest
 * one in the timer field for timeCancle.
 */
package com.tf.miraclebox.magicbox.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicForetellActivity
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.widget.RBannerView
import com.tf.miraclebox.zhmoudle.activity.LockRankActivity

import java.text.DecimalFormat

class MagicBoxItemAdapter(context: Context) : RecyclerView.Adapter<MagicBoxItemAdapter.ViewHolder>() {
    /**
     * Used both for image loading and for starting the activities that banner taps open.
     */
    private var mContext: Context
    /**
     * Live backing list: setData and setPaperAdapter assign the caller's own list, so later edits
     * made by the caller show up here as well.
     */
    private var converList = arrayListOf<MagicBoxGoodsInfo>()
    /**
     * Set only through setData; the value 12 together with position 1 selects the banner row in
     * onBindViewHolder.
     */
    var category  = 0
    var mTimeDown  = 0L

    init {
        mContext = context
    }

    /**
     * Holds the most recently inflated row view and is overwritten on every onCreateViewHolder
     * call.
     */
    protected var mView: View? = null
    /**
     * Replaced by a new instance on each bind that has range items, so it refers only to the
     * adapter of the last such row bound.
     */
    var mImageEvaluateAdapter: ImageMagicBoxMiniAdapter? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.item_magic_box_goods, parent, false)
        mView = v
        return ViewHolder(v)
    }

    fun setTimeDown(timeDown: Long){
        mTimeDown = timeDown
    }


    /**
     * Replaces the list without notifying, so the caller must call a notify method afterwards.
     */
    fun setPaperAdapter(fruitList: ArrayList<MagicBoxGoodsInfo>) {
        converList = fruitList
    }

    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter shows.
     */
    fun getData(): ArrayList<MagicBoxGoodsInfo> {
        return converList
    }

    /**
     * Adds one item unless an equal one is already present, compared with equals; it does not
     * notify.
     */
    fun addData(info: MagicBoxGoodsInfo) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    fun addData(info: ArrayList<MagicBoxGoodsInfo>) {
        // The whole list is appended unless every element is already present, so a list that
        // overlaps only partly is added in full.
        if (!converList.containsAll(info)) {
            converList.addAll(info)
        }
        // Notifies on every call, even when nothing was added.
        notifyDataSetChanged()
    }

    fun setData(category: Int,info: ArrayList<MagicBoxGoodsInfo>) {
        this.category = category
        converList = info
        notifyDataSetChanged()
    }


    protected var mIOnItemClickListener: IOnItemClickListener? = null

    /**
     * Must be set before rows bind, because onBindViewHolder attaches the click handler only when
     * a listener exists at that moment.
     */
    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        mIOnItemClickListener = iEditContentChangeListener
    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val info = converList.get(position)
        holder.item_magic_box_goods_name.setText(info.boxTitle)
        // The first row hides its tag view and all later rows show it; both cases are set because
        // holders are recycled.
        if (position != 0) {
            holder.item_magic_box_goods_tag.visibility = View.VISIBLE
        } else {
            holder.item_magic_box_goods_tag.visibility = View.GONE
        }

        // For row 1 of category 12 the goods layout is hidden and the banner shown; the goods
        // fields below are still filled in but stay invisible. Every other row resets both
        // visibilities so a recycled banner holder turns back into a goods row.
        if (position==1&&category==12){
            holder.item_magic_box_goods_bannerView.visibility  = View.VISIBLE
            holder.item_magic_box_goods_layout.visibility  = View.GONE
            holder.item_magic_box_goods_bannerView.
            setImages(CommonUtil.magicItemBannerPaths)   //设置图片集合
                .setImageLoader(object : RBannerView.ImageLoader{
                    override fun onDisplay(view: ImageView?, any: Any?) {
                        ImageDisplay.display(view, any, 12)
                    }
                })
                .setOnItemClickListener(object : RBannerView.OnItemClickListener {
                    override fun onBannerClick(position: Int) {
                        // Banner index 0 opens the foretell screen; index 1 opens the rank screen,
                        // or the login screen when CommonInfo.userToken() is empty, returning
                        // before the rank intent is built.
                        when (position){
                            0 ->{
                                //先知
                                var intent: Intent = Intent(mContext, MagicForetellActivity::class.java)
                                mContext.startActivity(intent)
                            }
                            1 ->{
                                //排行
                                if (CommonInfo.userToken().isEmpty()) {
                                    var intent: Intent = Intent(mContext, LoginWXActivity::class.java)
                                    mContext.startActivity(intent)
                                    return
                                }
                                var intent: Intent = Intent(mContext, LockRankActivity::class.java)
                                mContext.startActivity(intent)
                            }
                        }
                    }
                })
        }else{
            holder.item_magic_box_goods_layout.visibility  = View.VISIBLE
            holder.item_magic_box_goods_bannerView.visibility  = View.GONE
        }


        ImageDisplay.displayS(mContext, holder.item_magic_box_goods_logo, info.mainImg, 30)
        // Open counts of 10,000 or more are shown in units of ten thousand with two decimals:
        // 123,456 gives 12.3456, formatted as 已开盒12.35w次; smaller counts are shown raw.
        val openTimesWan = info.opentTimes.toDouble() * 1.0 / 10000.0
        val openTimesMillions = info.opentTimes.toDouble() * 1.0 / 1000000.0
        val mDecimalFormat = DecimalFormat("#0.00")
        if (openTimesWan.toInt() >= 1) {
            holder.item_magic_box_goods_num.setText("已开盒" + mDecimalFormat.format(openTimesWan) + "w次")
        }else if (openTimesMillions.toInt() >= 1) {
            holder.item_magic_box_goods_num.setText("已开盒" + mDecimalFormat.format(openTimesMillions) + "百万次")
        }else{
            holder.item_magic_box_goods_num.setText("已开盒" + info.opentTimes + "次")
        }
        holder.item_magic_box_goods_des.setText(info.secondTitle)
        holder.item_magic_box_goods_price_def.setText(info.rangeCoins)
        // needCoins is in hundredths. At 1,000,000 or more it is shown in units of ten thousand
        // coins, e.g. 2,500,000 gives "2.50万".
        val needCoinsMillions = info.needCoins.toDouble() * 1.0 / 1000000.0
        val yi = info.needCoins.toDouble() * 1.0 / 100000000.0
        // Keeps the fractional part of a price in hundredths: 1250 gives 12.50, while an even 1200
        // takes the integer-division branch below and prints 12 without decimals.
        val needCoinsYuan = info.needCoins.toDouble() * 1.0 / 100.0
        // Limited boxes show the timed tag and countdown, print disPrice, also in hundredths, as
        // the current price and show needCoins in the struck-through dprice view.
        if (info.isLimitBox == 1) {
            holder.item_magic_box_goods_timed_tag?.visibility = View.VISIBLE
            holder.item_magic_box_goods_timed?.visibility = View.VISIBLE
            holder.item_magic_box_goods_price?.setText(mDecimalFormat.format(info.disPrice.toDouble() * 1.0 / 100.0))
            holder.item_magic_box_goods_dprice.visibility = View.VISIBLE
            // setPaintFlags replaces the view's existing paint flags with exactly strike-through
            // plus anti-aliasing.
            holder.item_magic_box_goods_dprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            if (needCoinsMillions.toInt() >= 1) {
                holder.item_magic_box_goods_dprice.setText(mDecimalFormat.format(needCoinsMillions) + "万")
            } else {
                if (yi.toInt() >= 1) {
                    holder.item_magic_box_goods_dprice.setText(mDecimalFormat.format(yi))
                } else {
                    if (info.needCoins % 100 > 0) {
                        holder.item_magic_box_goods_dprice.setText(mDecimalFormat.format(needCoinsYuan))
                    } else {
                        holder.item_magic_box_goods_dprice.setText((info.needCoins / 100).toString())
                    }
                }
            }
            // Starts this row's countdown; every limited box counts toward the same global
            // deadline.
            loadLimitMagic(holder.item_magic_box_goods_timed)
        } else {
            // Non-limited rows hide the discount and countdown views and show needCoins as the
            // price itself.
            holder.item_magic_box_goods_dprice?.visibility = View.GONE
            holder.item_magic_box_goods_timed?.visibility = View.GONE
            holder.item_magic_box_goods_timed_tag?.visibility = View.GONE
            if (needCoinsMillions.toInt() >= 1) {
                holder.item_magic_box_goods_price.setText(mDecimalFormat.format(needCoinsMillions) + "万")
            } else {
                if (yi.toInt() >= 1) {
                    holder.item_magic_box_goods_price.setText(mDecimalFormat.format(yi))
                } else {
                    if (info.needCoins % 100 > 0) {
                        holder.item_magic_box_goods_price.setText(mDecimalFormat.format(needCoinsYuan))
                    } else {
                        holder.item_magic_box_goods_price.setText((info.needCoins / 100).toString())
                    }
                }
            }
        }
        // A fresh mini adapter and a horizontal layout manager are built on each bind that has
        // range items.
        if (info.rangeList.size > 0) {
            mImageEvaluateAdapter = ImageMagicBoxMiniAdapter(mContext!!)
            val scrollLinearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(mContext,HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean { //是否可以水平滑动
                    return true
                }
            }
            holder.item_magic_box_goods_mini_recyclerView.setLayoutManager(scrollLinearLayoutManager)
            // Only the first five range items are shown; subList is a view into rangeList, so it
            // is copied into a new ArrayList before being handed over.
            if (info.rangeList.size >= 5) {
                mImageEvaluateAdapter!!.setData(ArrayList<MagicBoxGoodsInfo.GoodDetail>(info.rangeList.subList(0, 5)))
            } else {
                mImageEvaluateAdapter!!.setData(info.rangeList)
            }
            holder.item_magic_box_goods_mini_recyclerView.setAdapter(mImageEvaluateAdapter)
        }
        if(mIOnItemClickListener != null) {
            holder.item_magic_box_goods_layout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // position is captured at bind time, so after inserts or removals without a
                    // rebind the click reports the index the row had when it was bound.
                    mIOnItemClickListener!!.onItemViewClick(holder.item_magic_box_goods_layout, position)
                }
            })
        }
    }



    override fun getItemCount(): Int {
        return converList.size
    }

    /**
     * Looks up every row view once when the holder is created; each id must exist in
     * item_magic_box_goods, since a null from findViewById assigned to these non-null properties
     * throws.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item_magic_box_goods_tag: View = itemView.findViewById<View>(R.id.item_magic_box_goods_tag)
        internal var item_magic_box_goods_layout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.item_magic_box_goods_layout)
        internal var item_magic_box_goods_logo: ImageView = itemView.findViewById<ImageView>(R.id.item_magic_box_goods_logo)
        internal var item_magic_box_goods_dprice: TextView = itemView.findViewById<TextView>(R.id.item_magic_box_goods_dprice)
        internal var item_magic_box_goods_name: TextView = itemView.findViewById<TextView>(R.id.item_magic_box_goods_name)
        internal var item_magic_box_goods_des: TextView = itemView.findViewById<TextView>(R.id.item_magic_box_goods_des)
        internal var item_magic_box_goods_num: TextView = itemView.findViewById<TextView>(R.id.item_magic_box_goods_num)
        internal var item_magic_box_goods_price: TextView = itemView.findViewById<TextView>(R.id.item_magic_box_goods_price)
        internal var item_magic_box_goods_price_def: TextView = itemView.findViewById<TextView>(R.id.item_magic_box_goods_price_def)
        internal var item_magic_box_goods_mini_recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.item_magic_box_goods_mini_recyclerView)
        internal var item_magic_box_goods_timed_tag: ImageView = itemView.findViewById<ImageView>(R.id.item_magic_box_goods_timed_tag)
        internal var item_magic_box_goods_timed: TextView = itemView.findViewById<TextView>(R.id.item_magic_box_goods_timed)
        internal var item_magic_box_goods_bannerView: RBannerView = itemView.findViewById<RBannerView>(R.id.item_magic_box_goods_bannerView)
    }

    var timer: MyCountDownTimer? = null
    /**
     * Sets CommonUtil.newWelfareFlag and cancels only the timer held in the timer field; other
     * running timers keep ticking, but their onTick returns early once the flag is true. Nothing
     * in this class sets the flag back to false.
     */
    fun timeCancle()  {
        if(timer != null) {
            CommonUtil.newWelfareFlag = true
            timer?.cancel()
        }
    }
    fun loadLimitMagic(timeDView: TextView) {
        // Remaining time in milliseconds is the shared deadline minus network time, so every
        // limited row shows the same countdown.
        var timeDownValue = CommonUtil.endLimitTimeMagic - Utils.getNetTime()
        Log.i("DDDDDD", "DDD:mbgia==needICoin=timeDownValue=OO=:" + timeDownValue)
        (timeDView.getTag(R.id.item_magic_box_goods_timed) as? MyCountDownTimer)?.cancel()
        // The timer previously stored on this TextView's tag is cancelled first, so a recycled row
        // does not run two countdowns into one view; the new timer ticks every second and is
        // stored back on the tag after it starts.
        timer = MyCountDownTimer(timeDownValue, 1000L, object : MyCountDownTimer.ICountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                // Once timeCancle has set the global flag, ticks leave the text unchanged.
                if(CommonUtil.newWelfareFlag) return
                // Splits the remaining milliseconds into fields: 3,725,000 gives day 0, hour 1,
                // minute 2, second 5 and the text 01:02:05后消失. Whole days are taken out of the
                // hour field and are not printed.
                var day = millisUntilFinished / (1000 * 60 * 60 * 24)
                var hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                var minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60)
                var second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000
                var hourDisp = hour.toString() + ":"
                // Each field below ten gets a leading zero so the display keeps a fixed two-digit
                // width per field.
                if (hour < 10) {
                    hourDisp = "0${hour}:"
                }
                var minuteDisp = "${minute}:"
                if (minute < 10) {
                    minuteDisp = "0$minute:"
                }
                var secondDisp = "${second}"
                if (second < 10) {
                    secondDisp = "0$second"
                }
                timeDView?.setText("$hourDisp$minuteDisp$secondDisp"+"后消失")
            }

            // Nothing happens at the end, so the last text written by onTick stays on screen.
            override fun onFinish() {
            }
        })
        timer?.start()
        timeDView.setTag(R.id.item_magic_box_goods_timed, timer)
    }
}
