/*
 * Sends the magic-box screens' server requests and hands each reply to the screen that asked for
 * it. Each method builds its parameters as a map or a JSON body, gets a Retrofit service for
 * MagicBoxApi, CommonApi or ShoppingApi from RetrofitManagerUtil, and passes the call to
 * loadResultJD. loadResultJD receives the inherited disposables, the view cast to a base view
 * type, and three callbacks, and one of those callbacks forwards the result to a matching view
 * method. Many names are overloaded by view type: the six userInfo overloads, for example, send
 * the same request and differ only in which view receives the result. The only state shared
 * between calls is the inherited disposables.
 */
package com.tf.miraclebox.magicbox.api

import com.google.gson.Gson
import com.tf.miraclebox.base.BaseMvpView
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.api.CommonApi
import com.tf.miraclebox.entity.shopbeandata.SendOrderBean
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.net.ShoppingApi

import okhttp3.FormBody
import okhttp3.MediaType

import org.json.JSONObject

/**
 * 服务器接口请求
 */
open class MagicBoxApiPresenter : ApiPresenter() {

    companion object

    /**
     * 获取可兑换充值次数的配置项
     */
    fun chargeNums(view: MagicBoxAbstractView.IntegralPayView) {
        // Every method runs this proxy check before calling getInstance, so any base URL change
        // made here is already in place when the service is built.
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // chargeNums takes no parameters, and its result reaches the view only through the first
        // callback. The other two callbacks are empty, so nothing reaches the view from them.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .chargeNums()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.chargeNums(it)
                }, {}, {}
            )
    }

    /**
     * 获取可使用的优惠劵
     */
    fun selectUnUseCoupons(view: MagicBoxAbstractView.IntegralPayView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The map is typed Any so that it can hold mixed value types. Here it only ever holds
        // status, which is always 0, so the caller cannot choose the filter.
        val map = HashMap<String, Any>()
        map["status"] = 0

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .selectUnUseCoupons(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.selectUnUseCoupons(it)
                }, {}, {}
            )
    }

    /**
     * 兑换次数确认提交
     */
    fun chargeSubmit(
        chargeNum: Int,
        couponsId: Long,
        boxId: Long,
        view: MagicBoxAbstractView.IntegralPayView
    ) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // An id of 0 counts as "not given" and its key is left out, so the server never sees a
        // zero id. For example, chargeSubmit(5, 0L, 12L, v) sends {chargeNums=5, boxId=12}, with
        // no couponsId.
        val map = HashMap<String, Any>()
        map["chargeNums"] = chargeNum
        if (couponsId != 0L) {
            map["couponsId"] = couponsId
        }
        if (boxId != 0L) {
            map["boxId"] = boxId
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .chargeSubmit(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {}, {
                    // Unlike the fetch methods, the first callback is left empty and the view is
                    // told through the second one, with the whole reply.
                    view.chargeSubmit(it)
                }, {}
            )
    }

    /**
     * 获取用户信息
     */
    fun userInfo(view: MagicBoxAbstractView.IntegralPayView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // This overload is for IntegralPayView. The LoginWXView, GoodsInfoView,
        // FormalOpenMagicView, RecycleOpenMagicView and HomeMenuView overloads below make the same
        // MagicBoxApi.userInfo call and report through onUserInfo in the same way.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .userInfo()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onUserInfo(it)
                }, {}, {}
            )
    }

    /**
     * deviceId登录
     */
    fun deviceIdLogin(
        sign: String,
        inviterId: Int,
        wxAvatar: String,
        wxNickName: String,
        openId: String,
        channel: String,
        timestamp: String,
        view: MagicBoxAbstractView.LoginWXView
    ) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The request time is sent under the key requestTime, not timestamp. Any exception thrown
        // by put is swallowed by the empty catch, and the body is then sent with whatever keys
        // were added before it.
        val json = JSONObject()
        try {
            json.put("sign", sign)
            json.put("inviterId", inviterId)
            json.put("wxAvatar", wxAvatar)
            json.put("wxNickName", wxNickName)

            json.put("openId", openId)

            json.put("channel", channel)

            json.put("requestTime", timestamp)

        } catch (e: Exception) {
        }
        // FormBody.create resolves to the inherited RequestBody.create. The body is therefore the
        // raw JSON text with content type application/json, not form-encoded fields.
        val body =
            FormBody.create(MediaType.parse("application/json"), json.toString())

        // This is the only method that uses CommonApi. The reply goes to onUserToken through the
        // first callback.
        RetrofitManagerUtil.getInstance(CommonApi::class.java)
            .deviceIdLogin(
                body
            )
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onUserToken(it)
                }, {}, {}
            )
    }

    /**
     * 获取用户信息接口
     */
    fun userInfo(view: MagicBoxAbstractView.LoginWXView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .userInfo()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onUserInfo(it)
                }, {}, {}
            )
    }


    /**
     * 获取用户信息接口
     */
    fun userInfo(view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .userInfo()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onUserInfo(it)
                }, {}, {}
            )
    }

    /**
     * 购买魔盒下一局
     */
    fun magicBoxNextBuy(
        data: JsonData<MagicBoxGoodsInfo>,
        view: MagicBoxAbstractView.FormalOpenMagicView
    ) {
        // No request is made. The already loaded data goes to the same view.magicBoxBuy that the
        // buy request reports to.
        view.magicBoxBuy(data)
    }

    /**
     * 购买魔盒
     */
    fun magicBoxBuy(
        payNum: Int,
        magicBoxId: Long,
        guessGoodsId: String,
        view: MagicBoxAbstractView.FormalOpenMagicView
    ) {
        // magicBoxBuy and distinctOrder build exactly the same map. They differ only in the
        // endpoint they call and in the view method they report to.
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // magicBoxId and payNum are always sent. guessGoodsId is sent only when it is not empty.
        // For example, magicBoxBuy(2, 7L, "", v) sends {magicBoxId=7, payNum=2}, and with
        // guessGoodsId "15" it also sends guessGoodsId=15.
        val map = HashMap<String, Any>()
        map["magicBoxId"] = magicBoxId
        map["payNum"] = payNum
        if (guessGoodsId.isNotEmpty()) {
            map["guessGoodsId"] = guessGoodsId
        }
        // As in chargeSubmit, the first callback is empty. The view hears about the result only
        // through the second callback.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .magicBoxBuy(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {}, {
                    view.magicBoxBuy(it)
                }, {}
            )
    }

    /**
     * 购买魔盒
     */
    fun distinctOrder(
        payNum: Int,
        magicBoxId: Long,
        guessGoodsId: String,
        view: MagicBoxAbstractView.FormalOpenMagicView
    ) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The map rules are the same as in magicBoxBuy: an empty guessGoodsId is left out, and the
        // other two keys are always present.
        val map = HashMap<String, Any>()
        map["magicBoxId"] = magicBoxId
        map["payNum"] = payNum
        if (guessGoodsId.isNotEmpty()) {
            map["guessGoodsId"] = guessGoodsId
        }
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .distinctOrder(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {}, {
                    view.distinctOrder(it)
                }, {}
            )
    }

    /**
     * 回收订单商品
     */
    fun recoverRecycle(orderIds: String, view: MagicBoxAbstractView.FormalOpenMagicView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The order ids string goes unchanged as the first SendOrderBean field. Gson serialises
        // the bean to JSON, and the result is wrapped in an application/json body in the same way
        // as in deviceIdLogin.
        val bean = SendOrderBean(orderIds, "")
        val body = FormBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(bean).toString()
        )
        // Unlike most calls here, this one goes to ShoppingApi. It passes two extra boolean
        // arguments, true and false, to loadResultJD, after the three callbacks.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).recover(body)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {}, {
                    view.magicBoxRecycle(it)
                }, {}, true, false
            )
    }

    /**
     * 获取用户信息接口
     */
    fun userInfo(view: MagicBoxAbstractView.FormalOpenMagicView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .userInfo()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onUserInfo(it)
                }, {}, {}
            )
    }

    /**
     * 查看仓库数量
     */
    fun onWarehouseNum(view: MagicBoxAbstractView.RecycleOpenMagicView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The view receives only the total field of the reply, so the order rows themselves are
        // discarded. Both onWarehouseNum overloads call orderList with the same fixed arguments
        // (1, 10, 0, 1).
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
            .orderList(1, 10, 0, 1)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onWarehouseNum(it.total)
                }, {}, {}, true, false
            )
    }

    /**
     * 回收订单商品
     */
    fun recoverRecycle(orderIds: String, view: MagicBoxAbstractView.RecycleOpenMagicView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // This body is built the same way as in the FormalOpenMagicView overload. The only
        // difference between the two overloads is the type of view that receives magicBoxRecycle.
        val bean = SendOrderBean(orderIds, "")
        val body = FormBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(bean).toString()
        )
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).recover(body)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {}, {
                    view.magicBoxRecycle(it)
                }, {}, true, false
            )
    }

    /**
     * 获取用户信息接口
     */
    fun userInfo(view: MagicBoxAbstractView.RecycleOpenMagicView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .userInfo()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onUserInfo(it)
                }, {}, {}
            )
    }

    /**
     * 查看仓库数量
     */
    fun onWarehouseNum(view: MagicBoxAbstractView.FormalOpenMagicView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // This is the same request as the RecycleOpenMagicView overload, and it also passes only
        // total to the view.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
            .orderList(1, 10, 0, 1)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onWarehouseNum(it.total)
                }, {}, {}, true, false
            )
    }

    /**
     * 回收魔盒
     */
    fun onRecycleMagic(pageNum: Int, view: MagicBoxAbstractView.RecycleMagicView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // This call differs from the warehouse count in two ways: the caller's pageNum replaces
        // the fixed 1, and the third argument is 4. pageNum is also passed to onRecycleMagic
        // together with the reply, so the view knows which page arrived.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
            .orderList(pageNum, 10, 4, 1)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onRecycleMagic(pageNum, it)
                }, {}, {}, true, false
            )
    }

    /**
     * 获取用户信息接口
     */
    fun userInfo(view: MagicBoxAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .userInfo()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onUserInfo(it)
                }, {}, {}
            )
    }

    /**
     * 获取活动控制器
     */
    fun activityControllers(view: MagicBoxAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .activityControllers()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.activityControllers(it)
                }, {}, {}
            )
    }

    /**
     * 首页免费次数是否剩余
     */
    fun freeOpenTimes(view: MagicBoxAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // freeOpenTimes reports through the second callback, like the buy and submit methods, and
        // not through the first callback like the other HomeMenuView fetches.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .freeOpenTimes()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {}, {
                    view.freeOpenTimes(it)
                }, {}
            )
    }

    /**
     *轮播图
     */
    fun getBannerList(view: MagicBoxAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // type is always 1, and the map is typed Int, so only integer values can be added to it.
        val map = HashMap<String, Int>()
        map["type"] = 1

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .getBannerList(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.getBannerList(it)
                }, {}, {}
            )
    }

    /**
     * 获取单个魔盒商品
     */
    fun getSingleGoods(
        id: Long,
        view: MagicBoxAbstractView.HomeMenuView
    ) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The caller's id is sent under the key magicBoxId.
        val map = HashMap<String, Long>()
        map["magicBoxId"] = id
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .getSingleGoods(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.getSingleGoods(it)
                }, {}, {}
            )
    }

    /**
     * 获取需要去重的魔盒商品
     */
    fun distinctBox(view: MagicBoxAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .distinctBox()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.distinctBox(it)
                }, {}, {}
            )
    }

    /**
     * 获取所有的分类，可以按类型
     */
    fun getAllCategory(view: MagicBoxAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }


        // type is again fixed at 1, as in getBannerList. The result goes to onCategoryTitle, not
        // to a method named after the request.
        val map = HashMap<String, Int>()
        map["type"] = 1


        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .getAllCategory(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.onCategoryTitle(it)
                }, {}, {}
            )
    }

    /**
     * 按分类分页获取今日商品
     */
    fun getTodayGoods(category: Int, pageNum: Int, view: MagicBoxAbstractView.MagicBoxHomeView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // pageSize is fixed at 20. category and pageNum are passed back to the view with the
        // reply. For example, getTodayGoods(3, 2, v) sends {category=3, pageNum=2, pageSize=20}
        // and then calls v.getTodayGoods(3, 2, reply).
        val map = HashMap<String, Int>()
        map["category"] = category
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .getTodayGoods(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.getTodayGoods(category, pageNum, it)
                }, {}, {}
            )
    }

    /**
     * 获取用户预言机
     */
    fun userBoxProphet(status: Int, view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // boxId is always sent as 0. A status of -1 means "no status filter", and the key is then
        // left out: userBoxProphet(-1, v) sends {boxId=0}, while userBoxProphet(1, v) sends
        // {boxId=0, status=1}.
        val map = HashMap<String, Any>()
        map["boxId"] = 0
        if (status != -1) {
            map["status"] = status
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .userBoxProphet(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.userBoxProphet(it)
                }, {}, {}
            )
    }

    /**
     * 魔盒推荐
     */
    fun magicBoxRecommend(pageNum: Int, view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The page size is 20. The reply is delivered to similarGoods. The ForetellView overload
        // sends the same request.
        val map = HashMap<String, Int>()
        map["pageSize"] = 20
        map["pageNum"] = pageNum

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .magicBoxRecommend(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.similarGoods(it)
                }, {}, {}
            )
    }

    /**
     * 获取用户预言机记录
     */
    fun guesserInfo(boxId: Long, view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The caller's boxId is sent as a Long. For the same key, userBoxProphet always sends 0.
        val map = HashMap<String, Long>()
        map["boxId"] = boxId
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .guesserInfo(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.guesserInfo(it)
                }, {}, {}
            )
    }

    /**
     * 获取随机头像
     */
    fun randomAvatar(view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .randomAvatar()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.randomAvatar(it)
                }, {}, {}
            )
    }

    /**
     * 获取buff列表
     */
    fun magicBoxbuff(view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .magicBoxbuff()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.magicBoxbuff(it)
                }, {}, {}
            )
    }

    /**
     * 获取滚动字幕
     */
    fun configMsgList(view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The GoodsInfoView overload of configMsgList calls the configMsgList endpoint. The
        // ForetellView overload below calls showProList instead. Both deliver their result to
        // luckKing.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .configMsgList()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.luckKing(it)
                }, {}, {}
            )
    }

    /**
     * 获取预测列表
     */
    fun configMsgList(view: MagicBoxAbstractView.ForetellView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The method name is the same as above, but the endpoint differs. Changing either overload
        // does not affect the other.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .showProList()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.luckKing(it)
                }, {}, {}
            )
    }

    /**
     * 预测推荐
     */
    fun magicBoxRecommend(pageNum: Int, view: MagicBoxAbstractView.ForetellView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // This matches the GoodsInfoView overload of magicBoxRecommend: page size 20, with the
        // result sent to similarGoods.
        val map = HashMap<String, Int>()
        map["pageSize"] = 20
        map["pageNum"] = pageNum

        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .magicBoxRecommend(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.similarGoods(it)
                }, {}, {}
            )
    }

    /**
     * 获取我的预测排行榜
     */
    fun foretellRankings(pageNum: Int, view: MagicBoxAbstractView.ForetellRankingView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // pageSize is fixed at 20. Unlike most methods here, this one casts the view to
        // BaseMvpView rather than YXBaseMvpView before passing it to loadResultJD.
        val map = HashMap<String, Any>()
        map["pageSize"] = 20
        map["pageNum"] = pageNum
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .foretellRankings(map)
            .loadResultJD(
                disposables
                , view as BaseMvpView
                , {
                    view.foretelRankings(it)
                }, {}, {}
            )
    }

    /**
     * 获取预言挑战榜
     */
    fun foretellChallenge(pageNum: Int, boxId: Long, view: MagicBoxAbstractView.ForetellChallengeView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // boxId is always sent, so 0 is passed on as it is rather than left out. The view is cast
        // to BaseMvpView, as in foretellRankings.
        val map = HashMap<String, Any>()
        map["pageSize"] = 20
        map["pageNum"] = pageNum
        map["boxId"] = boxId
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .foretellChallenge(map)
            .loadResultJD(
                disposables
                , view as BaseMvpView
                , {
                    view.foretellChallenge(it)
                }, {}, {}
            )
    }

    /**
     * 申请预言机
     */
    fun applyForetell(view: MagicBoxAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // applyForetell takes no parameters, and the reply goes to applyForetell through the first
        // callback.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .applyForetell()
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    view.applyForetell(it)
                }, {}, {}
            )
    }

    /**
     * 获取预测记录
     */
    fun foretellRecords(pageNum: Int, view: MagicBoxAbstractView.MagicForetellRecordsView) {
        if (Utils.isWifiProxy()) {//判断是否拦截网络
            RetrofitManagerUtil.setBaseUrl("")
        }

        // The page size is fixed at 20, the same as the other paged foretell requests.
        val map = HashMap<String, Int>()
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
            .foretellRecords(map)
            .loadResultJD(
                disposables
                , view as YXBaseMvpView
                , {
                    // pageNum is echoed so the view can tell a first load from a later page.
                    view.foretellRecords(pageNum, it)
                }, {}, {}
            )
    }

}
