/*
 * Shows the opening rules for a lottery item and is built like the other rule fragments. It has
 * factory arguments, plus a LotteryApiPresenter and a layout id for the MVP base. Its initView
 * attaches two click handlers, one opening the contact dialog and one opening a web page.
 */
package com.tf.miraclebox.lottery.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.ui.activity.WebActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.RSpannableTextView

import org.greenrobot.eventbus.Subscribe

class LotteryGoodsRuleOpenFragment :
    NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.LotteryView>(),
    LotteryAbstractView.LotteryView {

    companion object {
        /**
         * Uses the same argument keys as the other rule fragments: "type" and "loadData".
         */
        fun newInstance(type: Int, dataListJson: Int) =
            LotteryGoodsRuleOpenFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("loadData", dataListJson)
                }
            }
    }


    override fun getAbstractView(): MainAbstractView {
        return super<LotteryAbstractView.LotteryView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }
    /**
     * Lazy, so ServiceDialog is created with the context current at first access, which is the
     * first button tap; later taps reuse it.
     */
    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(context)
    }
    override fun initView() {
        // requireView throws unless the view has been created, so initView must run after the
        // layout is inflated.
        Log.i("DDDDMMM", "DDD:::===initView=======")
        requireView().findViewById<TextView>(R.id.icon_lottery_goods_rule_open_btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                serviceDialog.setService(activity!!,CommonInfo.appConfig!!.qqGroup)
                serviceDialog.show()
            }
        })
        requireView().findViewById<RSpannableTextView>(R.id.icon_lottery_goods_rule_tip_three).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Opens a fixed page in WebActivity with a fixed title. Needs an attached activity
                // because of the force-unwrap.
                WebActivity.open(activity!!,"https://report.amap.com/detail.do?city=110000", "高德地图", false)
            }

        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun getLayoutId(): Int = R.layout.fragment_lottery_goods_rule_open

    override fun onFragmentShow() {
    }
    @Subscribe
    fun initAdEvent(event:CommonEvent.ADVideoEvent){
    }

}
