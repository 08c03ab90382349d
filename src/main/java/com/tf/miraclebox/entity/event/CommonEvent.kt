/*
 * Groups small data classes, nested in an otherwise empty class, that each carry a few values such
 * as an Int type or index, a Long id, an Activity or a bean. Every field is var, so a payload can
 * be changed after it is built. Being data classes, two payloads with equal fields compare equal.
 */
package com.tf.miraclebox.entity.event

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo

class CommonEvent {
    /**
     * Holds an Activity reference, so anything that keeps this object also keeps that Activity
     * reachable.
     */
    data class ADVideoEvent(var type: Int, var activity: Activity, var data: String) //视频
    data class ADVideoLoadEvent(var type: Int, var activity: Activity) //视频
    data class AppUpdateEvent(var type: Int, var activity: FragmentActivity) //App升级
    data class AppUpdateNEvent(var type: Int) //App升级
    data class ArcConverEvent(var type: Int)
    data class ADLoadingEvent(var type: Int)
    data class AppTimeReportEvent(var type: Int) //app时长上报
    data class ADSplashDoubleEvent(var type: Int) //启动页双广告
    data class LotteryGuideEvent(var type: Int) //新手引导
    data class IntentPageEvent(var index: Int) // 选中哪一页
    data class IntentPageGoodsEvent(var index: Int)
    data class LoginEvent(var index: Int) // 登入
    data class AnswerEvent(var type: Int, var activity: Activity, var cardNum: Int, var right: Int, var data: String) // 答题
    data class MagicBoxGoodsBuyEvent(var index: Int) // 魔盒订单刷新
    data class WareIndexEventBus(var index: Int) // 仓库刷新
    /**
     * Carries a Long id rather than an Int type or index, as does MagicBoxBuyEnent below.
     */
    data class DelectAddres(var id: Long)
    data class MagicBoxBuyEnent(var type: Int, var id: Long) // 魔盒订单刷新
    data class SelectPayDiscountEvent(var magicDiscountInfo: MagicDiscountInfo) // 折扣刷新
    data class OpenFreeBoxEvent(var type: Int)
    data class CouponEvent(var type: Int)
    data class DistinctBoxEvent(var type: Int)
    data class OmnipotentVideoEvent(var type: Int)
    data class LotteryGoodsUpdateEvent(var goodsInfo: GoodsInfo)


}
