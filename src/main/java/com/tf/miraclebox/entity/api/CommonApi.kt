/*
 * Retrofit declarations of the app's HTTP calls. Every call is a POST under /magic-box/api/v1 and
 * returns an RxJava Observable of JsonData wrapping its payload, which callers subscribe to and
 * unwrap. @FormUrlEncoded methods send their @Field arguments as form pairs, deviceIdLogin posts a
 * prebuilt RequestBody as it is, and the others carry no parameters. The names sent on the wire
 * are the annotation values, which can differ from the Kotlin parameter names.
 */
package com.tf.miraclebox.entity.api

import com.tf.miraclebox.entity.common.*
import com.tf.miraclebox.entity.common.AdCode
import com.tf.miraclebox.entity.common.AppConfig
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.common.UserStayInfo
import com.tf.miraclebox.entity.common.UserToken
import com.tf.miraclebox.netreq.load.JsonData

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app-wide endpoints: start-up config, ad codes, login and the user's own record.
 */
interface CommonApi {
    //留存信息
    @POST("/magic-box/api/v1/user/stayInfo")
    fun userStayInfo(): Observable<JsonData<UserStayInfo>>

    //App配置
    @FormUrlEncoded
    @POST("/magic-box/api/v1/app/config")
    fun videoConfig(
        @Field("userAgent") userAgent: String,
        @Field("token") token: String,
        @Field("userId") userId: String
    ): Observable<JsonData<AppConfig>>

    //全部广告位
    @POST("/magic-box/api/v1/ad/allAdCode")
    fun allAdCode(): Observable<JsonData<ArrayList<AdCode>>>

    //微信登录
    @POST("/magic-box/api/v1/user/deviceIdLogin")
    fun deviceIdLogin(@Body body: RequestBody): Observable<JsonData<UserToken>>

    //用户信息
    @POST("/magic-box/api/v1/user/info")
    fun userInfo(): Observable<JsonData<User>>

    //修改昵称或头像
    @FormUrlEncoded
    @POST("/magic-box/api/v1/user/updateInfo")
    fun updateInfo(
        @Field("nickName") nickName: String,
        @Field("image") image: String?,
        @Field("attach") attach: String
    ): Observable<JsonData<Any>>

    //绑定微信
    @FormUrlEncoded
    @POST("/magic-box/api/v1/user/bindWx")
    fun bindWx(
        @Field("openId") openId: String,
        @Field("timestamp") timestamp: Long,
        @Field("sign") sign: String
    ): Observable<JsonData<Any>>

    //意见反馈
    @FormUrlEncoded
    @POST("/magic-box/api/v1/user/feedback")
    fun submitOpinion(
        @Field("content") content: String,
        @Field("contact") contact: String
    ): Observable<JsonData<Any>>

    //金币入账
    @FormUrlEncoded
    @POST("/magic-box/api/v1/user/upCoins")
    fun upCoins(@Field("coinsKey") coinsKey: String, @Field("type") type: String): Observable<JsonData<Any>>

    //点位事件
    @FormUrlEncoded
    @POST("/magic-box/api/v1/report/berryPoint")
    fun berryPoint(
        @Field("adId") adId: Int,
        @Field("adCode") adCode: String,
        @Field("adType") adType: Int,
        @Field("selfCode") selfCode: Int,
        @Field("pointName") pointName: String,
        @Field("eventAction") eventAction: Int,
        @Field("ecpm") ecpm: Int,
        @Field("sign") sign: String,
        @Field("status") status: Int
    ): Observable<JsonData<Any>>

    // The old tabs (free, answer box, mine): sign-in, videos, activity, tasks, answer boxes, cards.
    @POST("/magic-box/api/v1/sign/sevenDays") fun loginInSevenDays(): Observable<JsonData<ArrayList<SevenDays>>>
    /**
     * signIn and signDouble send nothing, and each reply is a bare Int inside JsonData.
     */
    @POST("/magic-box/api/v1/sign/in") fun signIn(): Observable<JsonData<Int>>
    @POST("/magic-box/api/v1/sign/double") fun signDouble(): Observable<JsonData<Int>>
    /**
     * Both type and flag go as string form fields; the reply has the same VideoRewardToast shape
     * that userVideoTimes returns.
     */
    @FormUrlEncoded @POST("/magic-box/api/v1/video/watchTimes")
    fun watchVideoTimes(@Field("type") type: String, @Field("flag") flag: String): Observable<JsonData<VideoRewardToast>>
    @POST("/magic-box/api/v1/video/userTimes") fun userVideoTimes(): Observable<JsonData<VideoRewardToast>>
    /**
     * Here type is an Int field, while getCoin below sends its type as a String.
     */
    @FormUrlEncoded @POST("/magic-box/api/v1/video/expose") fun exposeVideoReport(@Field("type") type: Int): Observable<JsonData<Any>>
    @FormUrlEncoded @POST("/magic-box/api/v1/video/getCoin") fun getCoin(@Field("type") type: String): Observable<JsonData<AnswerAward>>
    /**
     * The visit time comes back as a Long.
     */
    @POST("/magic-box/api/v1/user/visitTime") fun getVisitTime(): Observable<JsonData<Long>>
    /**
     * Sends type as an Int form field and receives a list of BannerInfo.
     */
    @FormUrlEncoded @POST("/magic-box/api/v1/activity/banner") fun reqBanner(@Field("type") type: Int): Observable<JsonData<ArrayList<BannerInfo>>>
    @POST("/magic-box/api/v1/activity/tasks") fun showActivityTasks(): Observable<JsonData<ArrayList<ActiveTaskInfo>>>
    @POST("/magic-box/api/v1/activity/roll") fun rollData(): Observable<JsonData<ArrayList<String>>>
    /**
     * taskId is a Long form field, the same id type the mine task calls below take.
     */
    @FormUrlEncoded @POST("/magic-box/api/v1/activity/doTask") fun doActivityTask(@Field("taskId") taskId: Long): Observable<JsonData<Any>>
    /**
     * converHandleF returns a single ActiveConver, while converList returns a list of them.
     */
    @POST("/magic-box/api/v1/activity/conver") fun converHandleF(): Observable<JsonData<ActiveConver>>
    @POST("/magic-box/api/v1/activity/converList") fun converList(): Observable<JsonData<ArrayList<ActiveConver>>>
    @POST("/magic-box/api/v1/task/list") fun mineTaskList(): Observable<JsonData<ArrayList<MineTaskInfo>>>
    /**
     * mineDoTask and mineTaskPrize send the same three fields, taskId, time and key; only the
     * prize call returns a value, an Int.
     */
    @FormUrlEncoded @POST("/magic-box/api/v1/task/do")
    fun mineDoTask(@Field("taskId") taskId: Long, @Field("time") time: Long, @Field("key") key: String): Observable<JsonData<Any>>
    @FormUrlEncoded @POST("/magic-box/api/v1/task/prize")
    fun mineTaskPrize(@Field("taskId") taskId: Long, @Field("time") time: Long, @Field("key") key: String): Observable<JsonData<Int>>
    /**
     * boxInfo and report both return BoxAnswer, so a report's reply has the same shape as a
     * box-info fetch.
     */
    @POST("/magic-box/api/v1/answer/boxInfo") fun getUserBoxInfo(): Observable<JsonData<BoxAnswer>>
    /**
     * start returns one AnswerBoxOfficial; train returns a list of QuestionInfo.
     */
    @POST("/magic-box/api/v1/answer/start") fun startQuestion(): Observable<JsonData<AnswerBoxOfficial>>
    @POST("/magic-box/api/v1/answer/train") fun trainQuestion(): Observable<JsonData<ArrayList<QuestionInfo>>>
    /**
     * answers travels as one String field, so the answers have to be turned into text before the
     * call. The Kotlin cardNum is sent as answerCardNum.
     */
    @FormUrlEncoded @POST("/magic-box/api/v1/answer/report")
    fun reportAnswer(@Field("answerType") answerType: Int, @Field("answerCardNum") cardNum: Int, @Field("answers") answers: String): Observable<JsonData<BoxAnswer>>
    /**
     * box is sent as an Int form field, and the reply is an Int.
     */
    @FormUrlEncoded @POST("/magic-box/api/v1/answer/openBox") fun openBox(@Field("box") box: Int): Observable<JsonData<Int>>
    /**
     * cardList and drawCard both return a list of CardInfo.
     */
    @POST("/magic-box/api/v1/card/list") fun cardList(): Observable<JsonData<ArrayList<CardInfo>>>
    @POST("/magic-box/api/v1/card/draw") fun drawCard(): Observable<JsonData<ArrayList<CardInfo>>>
}
