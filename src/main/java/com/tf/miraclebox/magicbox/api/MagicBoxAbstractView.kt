/*
 * Declares the callback contracts that magic box, foretell, login and payment screens implement,
 * as interfaces nested in an abstract subclass of MainAbstractView. Each interface names the
 * methods through which results reach its implementer, such as paged goods lists, user data or raw
 * JsonData responses. Every interface extends BaseBookView except ForetellRankingView and
 * ForetellChallengeView, which extend BaseMvpView directly.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.base.BaseMvpView
import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.common.UserToken
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.magicbox.bean.BannerInfo
import com.tf.miraclebox.magicbox.bean.CFDanm
import com.tf.miraclebox.magicbox.bean.ChargePayInfo
import com.tf.miraclebox.magicbox.bean.ForetellChallenge
import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo
import com.tf.miraclebox.magicbox.bean.ForetellDMInfo
import com.tf.miraclebox.magicbox.bean.ForetellRanking
import com.tf.miraclebox.magicbox.bean.ForetellRecord
import com.tf.miraclebox.magicbox.bean.HomeActivity
import com.tf.miraclebox.magicbox.bean.IntegralPay
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.view.MainAbstractView

abstract class MagicBoxAbstractView : MainAbstractView() {
    interface MagicBoxHomeView : BaseBookView {
        /**
         * The total page count arrives with every page, so an implementer can compare it with how
         * many pages it has loaded.
         */
        fun getTodayGoods(status: Int, totalPage: Int, goodsList: java.util.ArrayList<MagicBoxGoodsInfo>)
    }

    interface MagicForetellRecordsView : BaseBookView {
        fun foretellRecords(totalPage: Int, goodsList: java.util.ArrayList<ForetellRecord>)
    }

    /**
     * TryOpenMagicView, MagicBoxDiscountView, DolaView and LotteryView add no methods, so
     * implementing one requires only what BaseBookView declares.
     */
    interface TryOpenMagicView : BaseBookView

    interface MagicBoxDiscountView : BaseBookView

    interface DolaView : BaseBookView

    interface RecycleMagicView : BaseBookView {
        fun onRecycleMagic(status: Int, separateCoins: OrdersBean)

    }

    interface RecycleOpenMagicView : BaseBookView {
        /**
         * Receives the JsonData wrapper as is, not an unwrapped bean, so the implementer reads its
         * fields itself.
         */
        fun magicBoxRecycle(data: JsonData<Any>)
        /**
         * onUserInfo(User) has this same signature in six of these interfaces, so one class
         * implementing several of them satisfies all of them with a single method.
         */
        fun onUserInfo(userinfo: User)
        fun onWarehouseNum(count: Int)

    }

    /**
     * Repeats magicBoxRecycle, onUserInfo and onWarehouseNum from RecycleOpenMagicView without
     * extending it, so a class implementing both provides each of these once.
     */
    interface FormalOpenMagicView : BaseBookView {
        fun magicBoxRecycle(data: JsonData<Any>)
        fun distinctOrder(data: JsonData<MagicBoxGoodsInfo>)
        fun magicBoxBuy(data: JsonData<MagicBoxGoodsInfo>)
        fun onUserInfo(userinfo: User)
        fun onWarehouseNum(count: Int)

    }

    interface LoginWXView : BaseBookView {
        fun onUserToken(userinfo: UserToken)
        fun onUserInfo(userinfo: User)
    }

    interface HomeMenuView : BaseBookView {
        fun onUserInfo(userinfo: User)
        fun onCategoryTitle(titles: java.util.ArrayList<CategoryTitle>)
        fun getSingleGoods(goodsList: MagicBoxGoodsInfo)

        fun distinctBox(data: MagicBoxGoodsInfo)
        fun onLimitTimeMagic(starTime: Long, endTime: Long)
        fun getBannerList(bannerList: java.util.ArrayList<BannerInfo>)
        fun activityControllers(bannerList: java.util.ArrayList<HomeActivity>)
        fun freeOpenTimes(freeOpenTimes: JsonData<Any>)
    }

    interface GoodsInfoView : BaseBookView {
        fun userBoxProphet(goodsList: ForetellChallenge)

        fun onUserInfo(userinfo: User)
        fun similarGoods(goodsList: java.util.ArrayList<MagicBoxGoodsInfo>)
        fun applyForetell(message: Any)
        fun randomAvatar(avatar: java.util.ArrayList<String>)
        /**
         * Takes a User like onUserInfo but under a separate name, so an implementer can handle the
         * two deliveries differently.
         */
        fun magicBoxbuff(userinfo: User)
        fun guesserInfo(foretellChallengeInfo: ForetellChallengeInfo)
        /**
         * Unlike ForetellView.luckKing, which takes ForetellDMInfo items, this one takes CFDanm
         * items.
         */
        fun luckKing(foretellDMInfos: java.util.ArrayList<CFDanm>)

    }

    interface ForetellView : BaseBookView {
        fun similarGoods(goodsList: java.util.ArrayList<MagicBoxGoodsInfo>)
        fun luckKing(message: java.util.ArrayList<ForetellDMInfo>)

    }

    interface ForetellRankingView : BaseMvpView {
        fun foretelRankings(foretellRankings: ForetellRanking)
    }

    interface ForetellChallengeView : BaseMvpView {
        fun foretellChallenge(foretellChallengeInfos: java.util.ArrayList<ForetellChallengeInfo>)
    }

    interface IntegralPayView : BaseBookView {
        fun chargeNums(chargeNums: java.util.ArrayList<ChargePayInfo>)
        /**
         * Receives the whole JsonData response rather than only its IntegralPay payload.
         */
        fun chargeSubmit(integralPay: JsonData<IntegralPay>)
        fun onUserInfo(userinfo: User)
        /**
         * Uses Kotlin's ArrayList, which on the JVM is an alias of java.util.ArrayList, so this is
         * the same type as the other list parameters here.
         */
        fun selectUnUseCoupons(finalData: ArrayList<MagicDiscountInfo>)
    }

    interface LotteryView : BaseBookView

}
