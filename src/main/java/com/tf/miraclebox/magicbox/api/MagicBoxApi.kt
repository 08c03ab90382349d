/*
 * Declares the magic box server calls as Retrofit POST endpoints, each returning an RxJava
 * Observable of a JsonData wrapper around the reply type. Calls marked @FormUrlEncoded send a
 * Params map as form fields through @FieldMap; the others post without fields. A service comes
 * from RetrofitManagerUtil.getInstance, which adds the RxJava2 call adapter that makes these
 * Observables and the registered converter factories that read the replies. No request is sent
 * until the Observable is subscribed. Every path starts with a slash, so Retrofit resolves it from
 * the host root and drops any path part of the base URL.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.entity.common.User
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

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

typealias Params = Map<String, @JvmSuppressWildcards Any>

/**
 * Retrofit interface for the magic box endpoints (form fields, as ShoppingApi).
 */
interface MagicBoxApi {
    //充值选项
    @POST("/magic-box/api/v1/charge/nums")
    fun chargeNums(): Observable<JsonData<ArrayList<ChargePayInfo>>>

    //可用优惠券
    @FormUrlEncoded
    @POST("/magic-box/api/v1/coupons/unUseList")
    fun selectUnUseCoupons(@FieldMap map: Params): Observable<JsonData<ArrayList<MagicDiscountInfo>>>

    //充值提交
    @FormUrlEncoded
    @POST("/magic-box/api/v1/charge/submit")
    fun chargeSubmit(@FieldMap map: Params): Observable<JsonData<IntegralPay>>

    //用户信息
    @POST("/magic-box/api/v1/user/info")
    fun userInfo(): Observable<JsonData<User>>

    //开盒
    @FormUrlEncoded
    @POST("/magic-box/api/v1/magicBox/buy")
    fun magicBoxBuy(@FieldMap map: Params): Observable<JsonData<MagicBoxGoodsInfo>>

    //限时优惠开盒
    @FormUrlEncoded
    @POST("/magic-box/api/v1/magicBox/distinctOrder")
    fun distinctOrder(@FieldMap map: Params): Observable<JsonData<MagicBoxGoodsInfo>>

    //活动控制
    @POST("/magic-box/api/v1/activityController/list")
    fun activityControllers(): Observable<JsonData<ArrayList<HomeActivity>>>

    //免费开盒次数
    @POST("/magic-box/api/v1/magicBox/freeOpenTimes")
    fun freeOpenTimes(): Observable<JsonData<Any>>

    //轮播图
    @FormUrlEncoded
    @POST("/magic-box/api/v1/banner/list")
    fun getBannerList(@FieldMap map: Params): Observable<JsonData<ArrayList<BannerInfo>>>

    //单个魔盒
    @FormUrlEncoded
    @POST("/magic-box/api/v1/magicBox/single")
    fun getSingleGoods(@FieldMap map: Params): Observable<JsonData<MagicBoxGoodsInfo>>

    //限时优惠魔盒
    @POST("/magic-box/api/v1/magicBox/distinctBox")
    fun distinctBox(): Observable<JsonData<MagicBoxGoodsInfo>>

    //分类
    @FormUrlEncoded
    @POST("/magic-box/api/v1/category/list")
    fun getAllCategory(@FieldMap map: Params): Observable<JsonData<ArrayList<CategoryTitle>>>

    //分类魔盒
    @FormUrlEncoded
    @POST("/magic-box/api/v1/magicBox/list")
    fun getTodayGoods(@FieldMap map: Params): Observable<JsonData<ArrayList<MagicBoxGoodsInfo>>>

    //预言开关
    @FormUrlEncoded
    @POST("/magic-box/api/v1/prophet/userBoxProphet")
    fun userBoxProphet(@FieldMap map: Params): Observable<JsonData<ForetellChallenge>>

    //魔盒推荐
    @FormUrlEncoded
    @POST("/magic-box/api/v1/magicBox/recommend")
    fun magicBoxRecommend(@FieldMap map: Params): Observable<JsonData<ArrayList<MagicBoxGoodsInfo>>>

    //占领者
    @FormUrlEncoded
    @POST("/magic-box/api/v1/prophet/guesserInfo")
    fun guesserInfo(@FieldMap map: Params): Observable<JsonData<ForetellChallengeInfo>>

    //随机头像
    @POST("/magic-box/api/v1/user/randomAvatar")
    fun randomAvatar(): Observable<JsonData<ArrayList<String>>>

    //buff
    @POST("/magic-box/api/v1/magicBox/buff")
    fun magicBoxbuff(): Observable<JsonData<User>>

    //弹幕
    @POST("/magic-box/api/v1/config/msgList")
    fun configMsgList(): Observable<JsonData<ArrayList<CFDanm>>>

    //预言家弹幕
    @POST("/magic-box/api/v1/prophet/showList")
    fun showProList(): Observable<JsonData<ArrayList<ForetellDMInfo>>>

    //预言家排行
    @FormUrlEncoded
    @POST("/magic-box/api/v1/prophet/rankings")
    fun foretellRankings(@FieldMap map: Params): Observable<JsonData<ForetellRanking>>

    //挑战榜
    @FormUrlEncoded
    @POST("/magic-box/api/v1/prophet/challenge")
    fun foretellChallenge(@FieldMap map: Params): Observable<JsonData<ArrayList<ForetellChallengeInfo>>>

    //开启预言家
    @POST("/magic-box/api/v1/prophet/apply")
    fun applyForetell(): Observable<JsonData<Any>>

    //预言记录
    @FormUrlEncoded
    @POST("/magic-box/api/v1/prophet/records")
    fun foretellRecords(@FieldMap map: Params): Observable<JsonData<ArrayList<ForetellRecord>>>
}
