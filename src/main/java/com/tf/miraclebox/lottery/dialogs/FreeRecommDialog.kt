/*
 * Shows one recommended prize item, with its image, lucky number, name, discount label,
 * struck-through original price and join count, and offers close, free-draw and next buttons.
 * initView binds the views from the layout given by getContentViewId, so it must run before
 * setOmnipotentView, which fills them and wires the buttons to caller callbacks. On API 23 and
 * above, the close and free buttons first check overlay permission and open
 * AppKeepingSideToastWActivity when it is missing. initSize makes the window full-height and turns
 * off back and outside-touch cancelling.
 */
package com.tf.miraclebox.lottery.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.ui.activity.AppKeepingSideToastWActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.ImageDisplay
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 功能：免费抽取推荐商品、退出
 */
class FreeRecommDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    var nextPosition:Int=0
    /**
     * These lateinit views are assigned only in initView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lottery_goods_recomm_logo: ImageView
    private lateinit var item_lottery_goods_recomm_lucky_num: TextView
    private lateinit var lottery_goods_recomm_name: TextView
    private lateinit var lottery_goods_recomm_price: TextView
    private lateinit var lottery_goods_recomm_num: TextView
    private lateinit var lottery_goods_recomm_next: TextView
    private lateinit var lottery_goods_recomm_close: ImageView
    private lateinit var recomm_lottery_goods_price_def: TextView
    private lateinit var lottery_goods_recomm_free: TextView
    /**
     * Stays null until setOnINextClickListener is called.
     */
    protected var mIOnNextClickListener :IOnNextClickListener?= null
    override fun initView(bundle: Bundle?, view: View) {
        recomm_lottery_goods_price_def = view.findViewById(R.id.recomm_lottery_goods_price_def) as TextView
        lottery_goods_recomm_logo = view.findViewById(R.id.lottery_goods_recomm_logo) as ImageView
        item_lottery_goods_recomm_lucky_num = view.findViewById(R.id.item_lottery_goods_recomm_lucky_num) as TextView
        lottery_goods_recomm_name = view.findViewById(R.id.lottery_goods_recomm_name) as TextView
        lottery_goods_recomm_price = view.findViewById(R.id.lottery_goods_recomm_price) as TextView
        lottery_goods_recomm_num = view.findViewById(R.id.lottery_goods_recomm_num) as TextView
        lottery_goods_recomm_next = view.findViewById(R.id.lottery_goods_recomm_next) as TextView
        lottery_goods_recomm_close = view.findViewById(R.id.lottery_goods_recomm_close) as ImageView
        lottery_goods_recomm_free = view.findViewById(R.id.lottery_goods_recomm_free) as TextView
        setOnDismissListener {
        }
    }

    /**
     * Each call replaces the three click listeners, so only the callbacks from the latest call
     * run.
     */
    fun setOmnipotentView(activity: Activity,luckyNum:Int,recommName: String, recommPrice: String,
                          recommJoinNum: String, recommGoodsLogo: String, onNext: () -> Unit, freeLottery: () -> Unit) {
        // Throws if the dialog's context is null.
        ImageDisplay.displayS(context!!, lottery_goods_recomm_logo, recommGoodsLogo, 2)
        item_lottery_goods_recomm_lucky_num.text = luckyNum.toString()
        lottery_goods_recomm_name.text = recommName.toString()
        // The quotient is computed to two decimal places, rounding half up. For example,
        // "350000000" gives 350, shown as
        // "350.00万". A non-numeric price throws NumberFormatException.
        val wan = BigDecimal(recommPrice.toString() + "").divide(BigDecimal("1000000"), 2, RoundingMode.HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP)
        // Divides by 100,000,000; for example "350000000" gives 3.50.
        val bai_wan = BigDecimal(recommPrice.toString() + "").divide(BigDecimal("100000000"), 2, RoundingMode.HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP)
        // Divides by 100; for example "5000" gives 50.00.
        val you = BigDecimal(recommPrice.toString() + "").divide(BigDecimal("100"), 2, RoundingMode.HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP)
        // The app config discount string is parsed as a Double, so a non-numeric value throws and
        // a null config throws. A value of "0" shows "￥1", while "8.5" shows "8.5折".
        if(CommonInfo.getAppConfig()!!.getDiscountStr().toDouble()==0.0) {
            lottery_goods_recomm_price.text = "￥1"
        }else{
            lottery_goods_recomm_price.text = "${CommonInfo.getAppConfig()!!.getDiscountStr()}折"
        }
        // toInt truncates toward zero, so 1.50 counts as 1 and fails the test. For example,
        // "1500000" gives wan 1.50 and then bai_wan 0.02, so it falls through and shows
        // "15000.00".
        if (wan.toInt() > 1) {
            recomm_lottery_goods_price_def.text = "$wan" + "万"
        } else if (bai_wan.toInt() > 1) {
            recomm_lottery_goods_price_def.text = "$bai_wan" + "百万"
        } else {
            recomm_lottery_goods_price_def.text = "$you"
        }
        // This assignment replaces any paint flags already on the view instead of adding to them.
        recomm_lottery_goods_price_def.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        lottery_goods_recomm_num.text = recommJoinNum
        // Dismisses whether or not the permission activity was started.
        lottery_goods_recomm_close.setOnClickListener {
            if (Build.VERSION.SDK_INT>= 23) {
                Log.i("QXTAG","DDD:canDrawOverlays:"+Settings.canDrawOverlays(context))
                if (!Settings.canDrawOverlays(context!!)){
                    val intent = Intent(activity, AppKeepingSideToastWActivity::class.java)
                    // NEW_TASK allows the start from a context that may not be an Activity;
                    // SINGLE_TOP reuses the activity if it is already on top.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    context!!.startActivity(intent)
                }
            }
            dismiss()
        }
        // Unlike close, a missing overlay permission keeps the dialog open and skips freeLottery.
        // The draw runs only below API 23 or once permission is granted.
        lottery_goods_recomm_free.setOnClickListener {
            if (Build.VERSION.SDK_INT>= 23) {
                Log.i("QXTAG", "DDD:canDrawOverlays:" + Settings.canDrawOverlays(context))
                if (!Settings.canDrawOverlays(context!!)) {
                    val intent = Intent(activity, AppKeepingSideToastWActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    context!!.startActivity(intent)
                } else {
                    freeLottery()
                    dismiss()
                }
            }else{
                freeLottery()
                dismiss()
            }
        }
        // This does not dismiss the dialog; what happens next is left to the caller's onNext.
        lottery_goods_recomm_next.setOnClickListener {
            onNext()
        }
    }
    interface IOnNextClickListener{
        fun onNext(position: Int)
    }
    /**
     * The window height is set to the full display height in pixels; together with a width scale
     * of 1.0, the dialog covers the screen.
     */
    override fun initSize() {
        super.initSize()
        val height = context.getResources().getDisplayMetrics().heightPixels
        val dialogWindow = window
        if (dialogWindow != null) {
            val lp = dialogWindow!!.getAttributes()
            if (lp != null) {
                lp!!.height = height // 高度
            }
        }
        // With back and outside touches ignored, the dialog closes only through its buttons'
        // dismiss calls or a caller dismissing it.
        setCanceledOnTouchOutside(false)//点击外部不关闭
        setCancelable(false)// 点返回不关闭

    }

    fun setOnINextClickListener(iOnNextClickListener: IOnNextClickListener) {
        this.mIOnNextClickListener = iOnNextClickListener
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_lottery_goods_recommend
    }

    /**
     * Dims the content behind the dialog to half strength.
     */
    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1.0f//默认整个屏幕
    }
}
