/*
 * Singleton callback over a JsonData wrapping a category list that never reads it.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.netreq.load.JsonData
import java.util.ArrayList

/**
 * 获取所有一级类目
 */
internal object LotteryApiPresenterGetAllCategory3 : Function1<JsonData<ArrayList<CategoryTitle>>, Boolean> {
    /**
     * Returns false for every response, including one with an empty or missing list.
     */
    override fun invoke(it: JsonData<ArrayList<CategoryTitle>>): Boolean {
        //不关心网络请求的错误信息
        return false
    }
}
