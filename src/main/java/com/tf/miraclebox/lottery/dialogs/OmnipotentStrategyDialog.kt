/*
 * Shows a centered dialog whose text depends on the app config: the discount string picks one of
 * two strategy messages, and the showAndPrize flag shows or hides a title and body pair. The base
 * dialog class inflates the layout named by getContentViewId and hands it to initView. initSize
 * then stretches the window to the screen height and blocks outside taps and back presses. Only
 * the close button dismisses it, and the map tip opens a fixed web page.
 */
package com.tf.miraclebox.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.dialog.CCenterDialog
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.ui.activity.WebActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.RSpannableTextView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class OmnipotentStrategyDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var new_openb_close: ImageView
    private lateinit var icon_lottery_map_tip: RSpannableTextView
    private lateinit var lottery_omnipotent_sc: TextView
    private lateinit var os_gc_title: TextView
    private lateinit var os_gc_cont: TextView
    public var mTTAd: TTNativeExpressAd? = null
    var timer: MyCountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?, view: View) {
        new_openb_close = view.findViewById(R.id.omnipotent_strategy_close)
        icon_lottery_map_tip = view.findViewById(R.id.icon_lottery_map_tip)
        lottery_omnipotent_sc = view.findViewById(R.id.lottery_omnipotent_sc)

        os_gc_title = view.findViewById(R.id.os_gc_title)
        os_gc_cont = view.findViewById(R.id.os_gc_cont)

        // discountStr is parsed as a double, so "0" and "0.00" both pick the first message. A
        // non-numeric string throws NumberFormatException, and a null config throws from the !!
        // operator.
        if (CommonInfo.getAppConfig()!!.discountStr.toDouble() == 0.0) {
            lottery_omnipotent_sc.setText(context.getString(R.string.dialog_lottery_omnipotent_strategy_flow))
        } else {
            lottery_omnipotent_sc.setText(context.getString(R.string.dialog_lottery_omnipotent_strategy_flowz))
        }

        if (CommonInfo.getAppConfig()!!.showAndPrize == 1) {
            os_gc_cont.visibility = View.VISIBLE
            os_gc_title.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space these views take, so the layout does not
            // shift when showAndPrize is anything other than 1.
            os_gc_cont.visibility = View.INVISIBLE
            os_gc_title.visibility = View.INVISIBLE
        }

        new_openb_close.setOnClickListener {
            dismiss()
        }
        icon_lottery_map_tip.setOnClickListener {
            // Opens a fixed page with a fixed title in WebActivity without dismissing, so the
            // dialog is still there on return.
            WebActivity.open(
                context,
                "https://report.amap.com/detail.do?city=110000",
                "高德地图",
                false
            )
        }
        setOnDismissListener {

        }
    }

    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val height = dm.heightPixels
        // This runs after super.initSize, so this height is the one left on the window attributes.
        window?.attributes?.height = height
        setCanceledOnTouchOutside(false);
        setCancelable(false); //上方两行设置点击外部，和点击返回键都没反应
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_omnipotent_strategy
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }
}
