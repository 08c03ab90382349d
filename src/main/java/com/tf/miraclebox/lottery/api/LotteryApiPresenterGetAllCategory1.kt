/*
 * Binds a HomeMenuView; each invoke passes the category list to onCategoryTitle as the same
 * instance, even when empty.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.CategoryTitle
import java.util.ArrayList

/**
 * 获取所有一级类目
 */
internal class LotteryApiPresenterGetAllCategory1(private val view: LotteryAbstractView.HomeMenuView) : Function1<ArrayList<CategoryTitle>, Unit> {
    /**
     * No filtering or copying happens here, so later changes to the list are visible to the view.
     */
    override fun invoke(it: ArrayList<CategoryTitle>) {
        view.onCategoryTitle(it)
    }
}
