/*
 * Declares the Retrofit endpoints the app calls on the magic-box server for goods, categories,
 * blind boxes, free-box coupons, rank activity, user profile, orders, addresses and payment. Each
 * method returns an RxJava Observable of JsonData wrapping a typed payload, so the request runs
 * when a caller subscribes and the caller unwraps the result. Most calls send form-encoded fields.
 * The calls that take a RequestBody declare JSON content headers and leave the caller to build the
 * JSON body. payOrder and payOrderAdvance take phone and SMS code as nullable fields, and Retrofit
 * leaves a null @Field out of the form.
 */
package com.tf.miraclebox.zhmoudle.net

import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.shopbeandata.AddresBean
import com.tf.miraclebox.entity.shopbeandata.MenuBean
import com.tf.miraclebox.entity.shopbeandata.OrderDetailBean
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.entity.shopbeandata.PayInfoBean
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.magicbox.bean.CouponInfo
import com.tf.miraclebox.magicbox.bean.FreeBoxInfo
import com.tf.miraclebox.magicbox.bean.FreeBoxTimes
import com.tf.miraclebox.magicbox.bean.LockRankInfo
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation from these annotations. A path that begins with a slash is
 * resolved from the host root of the base URL, while a path without one is appended to the base
 * URL's own path.
 */
interface ShoppingApi {
    //商品列表
    @FormUrlEncoded
    @POST("/magic-box/api/v1/goods/list")
    fun shoppingList(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Field("category") groupId: Long
    ): Observable<JsonData<MutableList<ShopBean>>>

    //切换tab
    @FormUrlEncoded
    @POST("/magic-box/api/v1/category/list")
    fun tabList(
            @Field("type") type: Int
    ): Observable<JsonData<MutableList<MenuBean>>>

    //盒子
    @FormUrlEncoded
    @POST("/magic-box/api/v1/magicBox/recommend")
    fun recommendBoxList(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int
    ): Observable<JsonData<MutableList<MagicBoxGoodsInfo>>>

    /**
     * Asks for the free-box counts of the given user. The id travels as the form field userId, as
     * it does in the other coupon and activity calls below.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/coupons/getFreeBoxTimes")
    fun getFreeBoxTimes(
        @Field("userId") userId: Long,
    ): Observable<JsonData<FreeBoxTimes>>

    /**
     * Posts the user id to submitFreeBox and returns the server's FreeBoxInfo result.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/coupons/submitFreeBox")
    fun submitFreeBox(
        @Field("userId") userId: Long,
    ): Observable<JsonData<FreeBoxInfo>>

    /**
     * Fetches the list of LockRankInfo entries for the user from the activity controller.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/activityController/oqList")
    fun oqList(
        @Field("userId") userId: Long,
    ): Observable<JsonData<MutableList<LockRankInfo>>>

    /**
     * Sends the user id together with an index field and reads back a single Long value.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/activityController/getOq")
    fun getOq(
        @Field("userId") userId: Long,
        @Field("index") index: Int,
    ): Observable<JsonData<Long>>

    /**
     * The response payload is typed Any, so no specific model is bound for this call.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/activityController/oqConvert")
    fun  oqConvert(
        @Field("userId") userId: Long,
    ): Observable<JsonData<Any>>

    /**
     * Lists the user's coupons, filtered by the status integer sent as a form field.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/coupons/couponsList")
    fun couponsList(
            @Field("userId") userId: Long,
            @Field("status") status: Int,
    ): Observable<JsonData<MutableList<CouponInfo>>>


    //获取用户信息
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("/magic-box/api/v1/user/updateInfo")
    fun userInfo(): Observable<JsonData<User>>

    //获取短信验证码
    @FormUrlEncoded
    @POST("/magic-box/api/v1/user/smscode")
    fun smscode(
            @Field("phoneNum") phoneNum: String
    ): Observable<JsonData<Any>>

    //修改昵称
    @FormUrlEncoded
    @POST("/magic-box/api/v1/user/updateInfo")
    fun updateInfo(
            @Field("nickName") nickName: String
    ): Observable<JsonData<Any>>

    //订单列表
    @FormUrlEncoded
    @POST("/magic-box/api/v1/order/orderListV30")
    fun orderList(
            @Field("pageNum") page: Int,
            @Field("pageSize") size: Int,
            @Field("orderStatus") state: Int,
            @Field("orderType") type: Int
    ): Observable<JsonData<OrdersBean>>

    //兑换碎碎念
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("/magic-box/api/v1/order/recover")
    fun recover(
            @Body body: RequestBody
    ): Observable<JsonData<Any>>

    /**
     * The address id is sent under the form key oid, not under a key named after the parameter.
     */
    @FormUrlEncoded
    @POST("/magic-box/api/v1/user/delAddress")
    fun delAddress(
            @Field("oid") adid: Long
    ): Observable<JsonData<Any>>

    /**
     * This call has no fields and no form encoding, so Retrofit sends the POST with an empty body
     * and reads back the saved addresses as a list.
     */
    @POST("/magic-box/api/v1/user/userAddress")
    fun userAddress(): Observable<JsonData<MutableList<AddresBean>>>

    //保存新地址
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("/magic-box/api/v1/user/saveAddress")
    fun saveAddress(
            @Body body: RequestBody
    ): Observable<JsonData<AddresBean>>
    //支付订单接口 ，传入是否有无会话确认流程
    @FormUrlEncoded
    @POST("/magic-box/api/v1/goods/payOrder")
    fun payOrder(
            @Field("goodsId") goodsId: Long,
            @Field("addressId") addressId: Long,
            @Field("remark") remask: String,
            @Field("buyNums") buynums: Int,
            @Field("phoneNum") phone: String?,
            @Field("smsCode") smscode: String?
    ): Observable<JsonData<PayInfoBean>>

    //同意发货
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("/magic-box/api/v1/order/getGoods")
    fun getGoods(
            @Body body: RequestBody
    ): Observable<JsonData<Any>>

    //订单详情
    @FormUrlEncoded
    @POST("/magic-box/api/v1/order/orderDetail")
    fun orderDetail(
            @Field("orderId") orderId: Long
    ): Observable<JsonData<OrderDetailBean>>

    //确认支付
    @FormUrlEncoded
    @POST("/magic-box/api/v1/goods/payOrderAdvance")
    fun payOrderAdvance(
            @Field("orderId") orderId: Long,
            @Field("phoneNum") phone: String?,
            @Field("smsCode") smscode: String?
    ): Observable<JsonData<PayInfoBean>>

    //是否需要会话
    @FormUrlEncoded
    @POST("/magic-box/api/v1/order/needValid")
    fun  needValid(
            @Field("mobile") mobile: String
    ): Observable<JsonData<Int>>

    //获取运费
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("/magic-box/api/v1/order/getSendCharge")
    fun getSendCharge(
            @Body body: RequestBody
    ): Observable<JsonData<Long>>


    //支付运费
    @Headers("Content-Type: application/json","Accept: application/json")
    @POST("/magic-box/api/v1/order/paySendCharge")
    fun paySendCharge(
            @Body body: RequestBody
    ): Observable<JsonData<PayInfoBean>>


    //盲盒商品
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("magic-box/api/v1/magicBox/list")
    fun getTodayGoods(@QueryMap map: HashMap<String, @JvmSuppressWildcards Any>): Observable<JsonData<ArrayList<MagicBoxGoodsInfo>>>

}
