/*
 * Shows the join rules for a lottery item. The factory packs two ints into the arguments, and
 * initPresenter and getLayoutId feed the MVP base. initView wires one button to a contact dialog.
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
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.view.MainAbstractView

import org.greenrobot.eventbus.Subscribe

class LotteryGoodsRuleJoinFragment :
    NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.LotteryView>(),
    LotteryAbstractView.LotteryView {

    companion object {
        /**
         * Arguments persist when the fragment is recreated. The second int is stored under
         * "loadData" whatever its parameter name.
         */
        fun newInstance(type: Int, dataListJson: Int) =
            LotteryGoodsRuleJoinFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("loadData", dataListJson)
                }
            }
    }


    override fun getAbstractView(): MainAbstractView {
        // Both the base fragment and LotteryView supply getAbstractView, so Kotlin demands an
        // override; this one delegates to the interface's version.
        return super<LotteryAbstractView.LotteryView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }
    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(context)
    }

    override fun initView() {

        Log.i("DDDDMMM", "DDD:::===initView=======")
        requireView().findViewById<TextView>(R.id.icon_lottery_goods_rule_join_btn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Needs an attached activity and a loaded CommonInfo.appConfig, since both are
                // force-unwrapped. The dialog is built on the first click and reused after that.
                serviceDialog.setService(activity!!,CommonInfo.appConfig!!.qqGroup)
                serviceDialog.show()
            }

        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun getLayoutId(): Int = R.layout.fragment_lottery_goods_rule_join

    override fun onFragmentShow() {
    }
    @Subscribe
    fun initAdEvent(event:CommonEvent.ADVideoEvent){
    }

}
