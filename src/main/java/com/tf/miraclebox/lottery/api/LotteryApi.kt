/*
 * Declares the Retrofit endpoints of the lottery feature, plus a few under /user/. Each method
 * returns an RxJava Observable of the server's JsonData wrapper, typed by its payload. Most calls
 * post form fields from a HashMap through @FormUrlEncoded and @FieldMap, some post no body, and
 * bindWx and modifyNickAndAva send a prebuilt RequestBody. Every path starts with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path the base URL carries.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.lottery.bean.GoodsEvaluateInfo
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.bean.GoodsReward
import com.tf.miraclebox.lottery.bean.GoodsRoll
import com.tf.miraclebox.lottery.bean.LotteryCont
import com.tf.miraclebox.lottery.bean.LotteryTakeHistory
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistoryInfo
import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity
import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity
import com.tf.miraclebox.lottery.bean.OmnipotentInfo
import com.tf.miraclebox.lottery.bean.WithdrawToast
import com.tf.miraclebox.lottery.bean.XFBPayInfo
import com.tf.miraclebox.netreq.load.JsonData

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit interface for the lottery endpoints (form fields, as ShoppingApi).
 */
interface LotteryApi {
    //一级类目
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/category")
    fun getAllCategory(@FieldMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<CategoryTitle>>>

    //下次开奖时间
    @POST("/magic-box/api/v1/lottery/timeOfLottery")
    fun timeOfLottery(): Observable<JsonData<Long>>

    @POST("/magic-box/api/v1/lottery/commonNumberStatus")
    fun commonNumberStatus(): Observable<JsonData<OmnipotentInfo>>

    /**
     * The payload is typed Any, so callers can only react to success or failure, not to a typed
     * result.
     */
    @POST("/magic-box/api/v1/lottery/commonNumber")
    fun commonNumber(): Observable<JsonData<Any>>

    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/exposeVideoReport")
    fun exposeVideoReport(@FieldMap map: HashMap<String, Int>): Observable<JsonData<Any>>

    /**
     * Returns a single GoodsInfo, while getTodayGoods below returns a list of the same type.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/hotGood")
    fun hotGood(@FieldMap map: HashMap<String, Int>): Observable<JsonData<GoodsInfo>>

    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/todayGoods")
    fun getTodayGoods(@FieldMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<GoodsInfo>>>

    /**
     * Returns the user's entries as MBTGoodsUserNumberEntity rows, each with its numbers and win
     * status.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/mineGoods")
    fun mineGoods(@FieldMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<MBTGoodsUserNumberEntity>>>

    //看视频得抢购码
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/generateNumbers")
    fun generateNumbers(@FieldMap map: HashMap<String, Long>): Observable<JsonData<GoodsReward>>

    /**
     * Posts no fields and returns the rows of the rolling winners banner.
     */
    @POST("/magic-box/api/v1/lottery/luckKing")
    fun luckKing(): Observable<JsonData<ArrayList<GoodsRoll>>>

    /**
     * The map's value type is Long here, not Int. Each method's HashMap type fixes what callers
     * may put in it.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/userNumberList")
    fun getUserNumberList(@FieldMap map: HashMap<String, Long>): Observable<JsonData<ArrayList<String>>>

    @POST("/magic-box/api/v1/lottery/randomAvatar")
    fun randomAvatar(): Observable<JsonData<ArrayList<String>>>

    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/similarGoods")
    fun similarGoods(@FieldMap map: HashMap<String, Long>): Observable<JsonData<ArrayList<GoodsInfo>>>

    /**
     * Overloads goodsEvaluateList. This form posts fields and returns posted reviews, while the
     * no-argument form below returns MBTWinLotteryEntity wins. Kotlin picks the overload by its
     * arguments.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/evaluateList")
    fun goodsEvaluateList(@FieldMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<GoodsEvaluateInfo>>>

    //可晒单的中奖记录
    @POST("/magic-box/api/v1/lottery/evaluateOrders")
    fun goodsEvaluateList(): Observable<JsonData<ArrayList<MBTWinLotteryEntity>>>

    /**
     * Returns one GoodsInfo for the posted fields, unlike similarGoods above, which returns a
     * list.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/singleGoods")
    fun getSingleGoods(@FieldMap map: HashMap<String, Long>): Observable<JsonData<GoodsInfo>>

    //领奖
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/convertGoodsReward")
    fun convertGoodsReward(@FieldMap map: HashMap<String, Any>): Observable<JsonData<Any>>

    //开奖赛程
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/kjConteng")
    fun kjConteng(@FieldMap map: HashMap<String, Int>): Observable<JsonData<LotteryCont>>

    /**
     * Returns a page of LotteryTakeHistory rows for the posted Int fields.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/rewardHistory")
    fun lotteryRewardHistory(@FieldMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<LotteryTakeHistory>>>

    /**
     * Any values let one map mix numbers and text. GoodsEvaluateActivity reaches this endpoint
     * through the presenter with a goods id and three strings.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/evaluateRelease")
    fun goodsEvaluateRelease(@FieldMap map: HashMap<String, Any>): Observable<JsonData<Any>>

    /**
     * All fields are strings here.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/bindAlipay")
    fun bindAlipay(@FieldMap map: HashMap<String, String>): Observable<JsonData<Any>>

    //兑换商品
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/convertGoods")
    fun convertGoods(@FieldMap map: HashMap<String, Long>): Observable<JsonData<Any>>

    /**
     * Unlike most calls, the payload is a String.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/applyCash")
    fun applyCash(@FieldMap map: HashMap<String, Int>): Observable<JsonData<String>>

    /**
     * Returns the withdraw marquee; callers show it only when its show field is 1.
     */
    @POST("/magic-box/api/v1/lottery/needMoney")
    fun needMoney(): Observable<JsonData<WithdrawToast>>

    @POST("/magic-box/api/v1/user/bindWx")
    fun bindWx(@Body body: RequestBody): Observable<JsonData<Any>>

    @POST("/magic-box/api/v1/lottery/modifyNickAndAva")
    fun modifyNickAndAva(@Body body: RequestBody): Observable<JsonData<Any>>

    /**
     * Returns the bound account as an XFBPayInfo, whose name field is URL-encoded.
     */
    @POST("/magic-box/api/v1/lottery/queryAlipay")
    fun queryAlipay(): Observable<JsonData<XFBPayInfo>>

    @POST("/magic-box/api/v1/lottery/randomCashMsg")
    fun randomCashMsg(): Observable<JsonData<ArrayList<String>>>

    /**
     * Returns LotteryWithdrawHistory rows, where cashStatus 1 means paid.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/withdrawHistory")
    fun lotteryWithdrawHistory(@FieldMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<LotteryWithdrawHistory>>>

    /**
     * The map is typed Any, so one call can send numeric and text fields together.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/lottery/inviteUserList")
    fun inviteUserList(@FieldMap map: HashMap<String, Any>): Observable<JsonData<LotteryWithdrawHistoryInfo>>

    /**
     * Shares /user/info with the user endpoints and returns the full User record.
     */
    @POST("/magic-box/api/v1/user/info")
    fun userInfo(): Observable<JsonData<User>>
}
