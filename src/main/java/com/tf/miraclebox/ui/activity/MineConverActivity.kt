package com.tf.miraclebox.ui.activity

import android.os.Bundle
import com.blankj.utilcode.util.TimeUtils
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.ActiveConver
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.view.MainAbstractView

/**
 * The user's conversions of activity points into coins, newest first.
 */
class MineConverActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.MineConverView>(), MainAbstractView.MineConverView {
    override fun getLayoutId() = R.layout.activity_old_screen

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        oldScreen("兑换记录")
        presenter.converList(this)
    }

    override fun onConverList(list: ArrayList<ActiveConver>) {
        clearRows()
        if (list.isEmpty()) row("暂无兑换记录")
        list.forEach { row(TimeUtils.millis2String(it.time) + "   活跃度 -" + it.active + "   金币 +" + it.coin) }
    }
}
