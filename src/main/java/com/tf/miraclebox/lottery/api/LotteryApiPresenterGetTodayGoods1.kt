/*
 * Holds a GoodsHomeView and a page number fixed at construction; each invoke passes that page
 * number and the list to getTodayGoods.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.GoodsInfo
import java.util.ArrayList

/**
 * 获取今日开抽
 */
internal class LotteryApiPresenterGetTodayGoods1(
        private val view: LotteryAbstractView.GoodsHomeView,
        private val pageNum: Int) : Function1<ArrayList<GoodsInfo>, Unit> {
    /**
     * The page number never changes, so results for another page need another instance.
     */
    override fun invoke(it: ArrayList<GoodsInfo>) {
        view.getTodayGoods(pageNum,it)
    }
}
