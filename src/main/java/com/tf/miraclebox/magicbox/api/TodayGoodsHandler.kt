/*
 * Forwards a page of today's goods to the home view, along with the category and page number fixed
 * when the handler was built.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

internal class TodayGoodsHandler(private val view: MagicBoxAbstractView.MagicBoxHomeView,private val category:Int,private val pageNum:Int) : (ArrayList<MagicBoxGoodsInfo>) -> Unit{
    override fun invoke(it: ArrayList<MagicBoxGoodsInfo>) {
        view.getTodayGoods(category,pageNum,it)
    }

}
