package com.tf.miraclebox.ui.activity

import android.os.Bundle
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.CardInfo
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.view.MainAbstractView

/**
 * Card collecting: the cards held, and one draw a day; a full set completes the card task.
 */
class GatherCardActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.GatherCardView>(), MainAbstractView.GatherCardView {
    override fun getLayoutId() = R.layout.activity_old_screen

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        oldScreen("集卡")
        action("抽一张卡") { presenter.drawCard(this) }
        presenter.cardList(this)
    }

    override fun onCards(cards: ArrayList<CardInfo>) {
        clearRows()
        row("每天可抽一张卡，集齐全部卡片可完成集卡任务")
        cards.forEach { row(it.name + "  ×" + it.num) }
    }
}
