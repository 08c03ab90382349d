/*
 * A centered dialog showing a recommended item: its image, name, join count, a struck-through
 * original price scaled into large units, and a label built from the app's configured discount.
 * The views are lateinit and bound in initView, so setHotRecommView must be called only after that
 * has run. The free button runs the caller's callback and then dismisses; the close button only
 * dismisses. initSize stretches the window to the screen's pixel height and turns off back-press
 * and outside-touch cancelling, so the user leaves through one of these two buttons.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.ImageDisplay
import java.math.BigDecimal

class HotRecommDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private  lateinit  var lottery_goods_hot_recomm_free:TextView

    private  lateinit  var lottery_goods_hot_recomm_num:TextView

    private  lateinit  var lottery_goods_hot_recomm_price:TextView

    private  lateinit  var lottery_goods_hot_recomm_name:TextView

    private  lateinit  var lottery_goods_hot_recomm_logo:ImageView

    private  lateinit  var lottery_goods_hot_recomm_close:ImageView

    private  lateinit  var recomm_lottery_goods_price_def:TextView

    override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_lottery_goods_hot_recomm
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Binds every lateinit view; touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initView(bundle: Bundle?, rootView: View) {
        recomm_lottery_goods_price_def = rootView.findViewById(R.id.recomm_lottery_goods_price_def)
        lottery_goods_hot_recomm_close = rootView.findViewById(R.id.lottery_goods_hot_recomm_close)
        lottery_goods_hot_recomm_logo = rootView.findViewById(R.id.lottery_goods_hot_recomm_logo)
        lottery_goods_hot_recomm_name = rootView.findViewById(R.id.lottery_goods_hot_recomm_name)
        lottery_goods_hot_recomm_price = rootView.findViewById(R.id.lottery_goods_hot_recomm_price)
        lottery_goods_hot_recomm_num = rootView.findViewById(R.id.lottery_goods_hot_recomm_num)
        lottery_goods_hot_recomm_free = rootView.findViewById(R.id.lottery_goods_hot_recomm_free)

        setOnDismissListener {

        }
    }

    /**
     * recommPrice must be a plain decimal string or the BigDecimal constructor throws
     * NumberFormatException.
     */
    fun setHotRecommView(recommName:String, recommPrice:String, recommJoinNum:String,recommGoodsLogo:String,freeLottery:() -> Unit)
    {
        ImageDisplay.displayS(context,lottery_goods_hot_recomm_logo, recommGoodsLogo,2)
        lottery_goods_hot_recomm_name.text = recommName
        // Dividing by a power of ten is exact, so the two decimals come from setScale
        var perPrice = BigDecimal("$recommPrice").divide(BigDecimal("1000000"))
        // HALF_UP rounding: "12345678" gives 12.345678, then 12.35.
        var p3 = perPrice.setScale(2, BigDecimal.ROUND_HALF_UP)

        var perPrice1 = BigDecimal("$recommPrice").divide(BigDecimal("100000000"))
        var p31 = perPrice1.setScale(2, BigDecimal.ROUND_HALF_UP)

        var perPrice2 = BigDecimal("$recommPrice").divide(BigDecimal("100"))
        var p32 = perPrice2.setScale(2, BigDecimal.ROUND_HALF_UP)

        val discount_rate: String = CommonInfo.getAppConfig()!!.discountStr
        // A zero discount shows a fixed label instead of a rate.
        if (discount_rate.toDouble() == 0.0) {
            lottery_goods_hot_recomm_price.text = "￥1"
        } else {
            lottery_goods_hot_recomm_price.text = "${CommonInfo.getAppConfig()!!.discountStr}折"
        }
        // toInt truncates, so 1.99 counts as 1 and fails the test; "1500000" gives p3 = 1.50, p31
        // = 0.02, and falls through to p32 = 15000.00.
        if(p3.toInt() > 1)
        {
            recomm_lottery_goods_price_def.setText("${p3}万")
        }else
        {
            if(p31.toInt() > 1)
            {
                recomm_lottery_goods_price_def.setText("${p31}百万")
            }else
            {
                recomm_lottery_goods_price_def.setText("${p32}")
            }

        }
        // Assigning replaces any paint flags already on the view rather than adding to them.
        recomm_lottery_goods_price_def.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        lottery_goods_hot_recomm_num.text = recommJoinNum

        // The callback runs before dismiss, while the dialog is still showing.
        lottery_goods_hot_recomm_free.setOnClickListener {
            freeLottery()
            dismiss()
        }

        lottery_goods_hot_recomm_close.setOnClickListener {

            dismiss()
        }
    }

    override fun initSize() {
        super.initSize()

        // Set after super.initSize so it overrides the base height.
        val height: Int = context.getResources().getDisplayMetrics().heightPixels
        window?.attributes?.height = height

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getWidthScale(): Float {
        return 1f
    }

}
