/*
 * Shows the winning rules for a lottery item. The factory stores two ints in the arguments, and
 * the MVP base gets a LotteryApiPresenter and the layout below. initView makes one button open the
 * contact dialog with the configured qqGroup.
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

class LotteryGoodsRuleWinFragment :
    NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.LotteryView>(),
    LotteryAbstractView.LotteryView {
    companion object {
        fun newInstance(type: Int, dataListJson: Int) =
            LotteryGoodsRuleWinFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("loadData", dataListJson)
                }
            }
    }


    override fun getAbstractView(): MainAbstractView {
        // Explicit super<LotteryView> is needed because the method is inherited from both the base
        // class and the interface.
        return super<LotteryAbstractView.LotteryView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }

    private val serviceDialog: ServiceDialog by lazy {
        // Built lazily, so no dialog exists until the first tap, and the same one is shown on
        // every later tap.
        ServiceDialog(context)
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        requireView().findViewById<TextView>(R.id.icon_lottery_goods_rule_win_btn)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    serviceDialog.setService(activity!!, CommonInfo.appConfig!!.qqGroup)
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

    /**
     * initView's lookup assumes this layout contains icon_lottery_goods_rule_win_btn. Otherwise
     * findViewById returns null and setting the listener throws.
     */
    override fun getLayoutId(): Int = R.layout.fragment_lottery_goods_rule_win

    override fun onFragmentShow() {
    }
    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
    }

}
