/*
 * Hands each received MBTGoodsUserNumberEntity list to the view's mineGoods with the pageNum fixed
 * at construction, so every call reports that same page.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity

internal class MineGoodsPageCallback(private val view: LotteryAbstractView.GoodsMineView, private val pageNum: Int) : (ArrayList<MBTGoodsUserNumberEntity>) -> Unit {

    override fun invoke(it: ArrayList<MBTGoodsUserNumberEntity>) {
        view.mineGoods(pageNum, it)
    }

}
