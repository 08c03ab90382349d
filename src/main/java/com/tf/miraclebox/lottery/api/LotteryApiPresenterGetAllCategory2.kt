/*
 * Singleton callback over a JsonData wrapping a category list; invoke ignores the list and returns
 * Unit.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

/**
 * 获取所有一级类目
 */
internal object LotteryApiPresenterGetAllCategory2  : Function1<JsonData<ArrayList<CategoryTitle>>, Unit>{
    /**
     * Nothing is read from the wrapper, so its contents have no effect on the result.
     */
    override fun invoke(it: JsonData<ArrayList<CategoryTitle>>) {
    }
}
