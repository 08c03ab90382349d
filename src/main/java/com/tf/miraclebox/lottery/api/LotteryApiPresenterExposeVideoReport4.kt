/*
 * Forwards each value given to invoke, unchanged and untyped, to the view's exposeVideoReport.
 */
package com.tf.miraclebox.lottery.api

/**
 * 曝光数据上报接口
 */
internal class LotteryApiPresenterExposeVideoReport4(private val view: LotteryAbstractView.GoodsInfoView) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        view.exposeVideoReport(it)
    }
}
