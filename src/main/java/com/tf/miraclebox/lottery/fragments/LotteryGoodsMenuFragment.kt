/*
 * Builds the lottery goods tab. initView asks the presenter for every category, passing 0 and the
 * app config's indexAorB. onCategoryTitle then gives the ViewPager one GoodsFragment per category,
 * each made with 0 and that category's id, and links the tab row to the pager.
 */
package com.tf.miraclebox.lottery.fragments

import androidx.viewpager.widget.ViewPager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.bean.OmnipotentInfo
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.widget.MyFragmentAdapter
import com.tf.miraclebox.widget.MyTabLayout

/**
 * 抽奖商品: one GoodsFragment page per goods category, under a tab row of the category names.
 */
class LotteryGoodsMenuFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.HomeMenuView>(),
    LotteryAbstractView.HomeMenuView {

    override fun getLayoutId() = R.layout.fragment_lottery_goods_menu

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun initView() {
        // Throws a NullPointerException if CommonInfo.appConfig is still null when the view is set
        // up.
        presenter!!.getAllCategory(0, CommonInfo.appConfig!!.indexAorB, this)
    }

    override fun onCategoryTitle(datas: ArrayList<CategoryTitle>) {
        // requireView throws an IllegalStateException when the fragment has no view, so this reply
        // must arrive while the view exists.
        val pager = requireView().findViewById<ViewPager>(R.id.lottery_goods_menu_pager)
        // The pages are mapped from datas, so they match the categories in count and order. An
        // empty list gives a pager with no pages.
        pager.adapter = MyFragmentAdapter(childFragmentManager, datas, datas.map { GoodsFragment.newInstance(0, it.id) })
        requireView().findViewById<MyTabLayout>(R.id.lottery_goods_menu_tabLayout).setupWithViewPager(pager)
    }

    /**
     * The other HomeMenuView callbacks stay empty because this fragment only requests categories.
     */
    override fun hotGood(data: GoodsInfo) {}
    override fun onUserInfo(user: User) {}
    override fun timeOfLottery(data: Long) {}
    override fun exposeVideoReport(any: Any) {}
    override fun commonNumberStatus(data: OmnipotentInfo) {}
    override fun commonNumber(any: Any) {}
}
