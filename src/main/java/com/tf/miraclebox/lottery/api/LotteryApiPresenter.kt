/*
 * Wraps the lottery, goods, withdrawal and user-profile endpoints of LotteryApi in methods that
 * build request parameters, get a service from RetrofitManagerUtil and pass the call to
 * loadResultJD with the inherited disposables and the calling screen's view. Every request method
 * follows the same path: a base-URL reset when Utils.isWifiProxy() is true, then a parameter map
 * or JSON body, then the service call, then a lambda that forwards the parsed result to one
 * callback on the view. Many methods differ only in the view interface they accept, so several
 * screens can send the same request and each gets the answer on its own interface. goodsCollect
 * and onDataWithdraw send no request and call the view directly.
 */
package com.tf.miraclebox.lottery.api

import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.Utils
import okhttp3.FormBody
import okhttp3.MediaType
import org.json.JSONObject

/**
 * Declares no fields of its own. The disposables handed to every loadResultJD call come from
 * ApiPresenter, and each method call starts a separate request.
 */
class LotteryApiPresenter : ApiPresenter() {

    companion object {
        /**
         * Read once, when the class is first initialised, so App.instance must already be set by
         * then. Because it is a var, the methods that pass baseUrl use whatever value it holds at
         * call time.
         */
        var baseUrl = App.instance.getString(R.string.base_url)
    }

    fun goodsCollect(type: Int, view: LotteryAbstractView.GoodsInfoView) {
    // No network call is made here: the type value goes straight to the view.
    view.goodsCollect(type)
    }

    fun getAllCategory(pid: Int,indexAorB:Int, view: LotteryAbstractView.HomeMenuView) {
        // Every request method starts with this step. When a Wi-Fi proxy is detected, the shared
        // base URL is overwritten through setBaseUrl before getInstance builds the service, so the
        // reset must come first.
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Example: pid=5 and indexAorB=1 give the query {pid=5, ab=1}. Here the A/B value comes
        // from the caller, whereas hotGood and getTodayGoods read it from CommonInfo.
        var map=HashMap<String,Int>()
        map["pid"] = pid
        map["ab"] = indexAorB
        // The service is obtained without the companion baseUrl. The same holds for both
        // timeOfLottery overloads, lotteryRewardHistory, lotteryWithdrawHistory, bindWx,
        // modifyNickAndAva, inviteUserList and the userInfo overloads. Every other request passes
        // baseUrl.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).getAllCategory(map), disposables, view,
                {
                    // Only the first lambda forwards data to the view. The other two are empty, so
                    // nothing reaches the view through them.
                    view?.onCategoryTitle(it)
                },
                {},
                {})
    }


    /**
     * Sends the same parameterless request as the GoodsInfoView overload further down. Only the
     * interface that receives the result differs.
     */
    fun timeOfLottery(view: LotteryAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).timeOfLottery(), disposables, view,
                { view.timeOfLottery(it) },
                {},
                {})
    }

    fun commonNumberStatus(view: LotteryAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Takes no parameters. commonNumber below follows the same shape against a different
        // endpoint.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).commonNumberStatus(), disposables, view,
                {
                    view?.commonNumberStatus(it)
                },
                {},
                {})
    }

    fun commonNumber(view: LotteryAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).commonNumber(), disposables, view,
                {
                    view?.commonNumber(it)
                },
                {},
                {})
    }

    fun exposeVideoReport(videoType: Int, view: LotteryAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        // videoType is sent under the key commonType, not videoType. The GoodsInfoView overload
        // builds the identical map.
        map["commonType"] = videoType
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).exposeVideoReport(map), disposables, view,
                {
                    view?.exposeVideoReport(it)
                },
                {},
                {})
    }

    fun hotGood(view: LotteryAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        // This non-null assertion throws NullPointerException before any request is built if
        // CommonInfo.appConfig has not been loaded yet. The same applies to the second hotGood
        // overload and both getTodayGoods overloads, so call them only once the app config exists.
        map["ab"] = CommonInfo.appConfig!!.indexAorB
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).hotGood(map), disposables, view,
                {
                    view?.hotGood(it)
                },
                {},
                {})
    }

    fun getTodayGoods(category: Int, pageNum: Int, view: LotteryAbstractView.GoodsHomeView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        // Example: category=2 and pageNum=3 send {category=2, pageNum=3, ab=<config value>}. No
        // pageSize is sent, unlike mineGoods.
        map["category"] = category
        map["pageNum"] = pageNum
        map["ab"] = CommonInfo.appConfig!!.indexAorB
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).getTodayGoods(map), disposables, view,
                {
                    // pageNum is passed back with the result so the view knows which page the
                    // items belong to.
                    view?.getTodayGoods(pageNum,it)
                },
                {},
                {})
    }
    /**
     * Sends the same request as the GoodsHomeView overload above, but delivers the result to the
     * withdraw screen.
     */
    fun getTodayGoods(category: Int, pageNum: Int, view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        map["category"] = category
        map["pageNum"] = pageNum
        map["ab"] = CommonInfo.appConfig!!.indexAorB
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).getTodayGoods(map), disposables, view,
                {
                    view?.getTodayGoods(pageNum,it)
                },
                {},
                {})
    }
    fun mineGoods(type: Int, pageNum: Int, view: LotteryAbstractView.GoodsMineView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        map["type"] = type
        // The page size is fixed at 10 here and in the paged goodsEvaluateList, kjConteng and both
        // history requests. Callers can only choose the page number.
        map["pageSize"] = 10
        map["pageNum"] = pageNum
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).mineGoods(map), disposables, view,
                {
                    view?.mineGoods(pageNum,it)
                },
                {},
                {})
    }
    fun generateNumbers(goodId: Long, view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // The map is typed Long because goods ids are Long. getUserNumberList and getSingleGoods
        // use the same goodsId key, and similarGoods adds category to it.
        var map=HashMap<String,Long>()
        map["goodsId"] = goodId
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).generateNumbers(map), disposables, view,
                {
                    view?.generateNumbers(it)
                },
                {},
                {})
    }
    //视频播放暴露打点统计接口
    fun exposeVideoReport(videoType: Int, view: LotteryAbstractView.GoodsInfoView) {
        // Same endpoint and map as the HomeMenuView overload. The result goes to GoodsInfoView
        // instead.
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        map["commonType"] = videoType
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).exposeVideoReport(map), disposables, view,
                {
                    view?.exposeVideoReport(it)
                },
                {},
                {})
    }
    fun hotGood(view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        // The same appConfig precondition applies as in the HomeMenuView overload: a null config
        // throws before the request.
        map["ab"] = CommonInfo.appConfig!!.indexAorB
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).hotGood(map), disposables, view,
                {
                    view?.hotGood(it)
                },
                {},
                {})
    }

    fun luckKing(view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Parameterless request. The LotteryContView overload further down sends the same call.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).luckKing(), disposables, view,
                {
                    view?.luckKing(it)
                },
                {},
                {})

    }

//    夺宝记录
    fun getUserNumberList(goodId: Long, view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Long>()
        map["goodsId"] = goodId
        // The only parameter is goodsId, and the whole response goes to the view's
        // getUserNumberList callback.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).getUserNumberList(map), disposables, view,
                {
                    view?.getUserNumberList(it)
                },
                {},
                {})
    }

    fun timeOfLottery(view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Like the HomeMenuView version, this request omits baseUrl even though most of its
        // neighbours pass it.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).timeOfLottery(), disposables, view,
                { view.timeOfLottery(it) },
                {},
                {})
    }

    //随机生成头像地址
    fun randomAvatar(view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Takes no parameters. The response goes unchanged to the view's randomAvatar callback.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).randomAvatar(), disposables, view,
                {
                    view?.randomAvatar(it)
                },
                {},
                {})

    }
    //商品相似
    fun similarGoods(category: Long, goodId: Long, view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Long>()
        map["goodsId"] = goodId
        // Both values share one Long map. The keys, not the argument order (category comes first
        // in the signature), identify the values, e.g. {goodsId=7, category=3}.
        map["category"] = category
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).similarGoods(map), disposables, view,
                {
                    view?.similarGoods(it)
                },
                {},
                {})

    }

    //奖品评论列表
    fun goodsEvaluateList(pageNum: Int, view: LotteryAbstractView.GoodsEvaluateView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        // The paged variant. The no-argument GoodsEvaluateInfoView overload further down calls a
        // parameterless goodsEvaluateList on the service instead.
        map["pageNum"] = pageNum
        map["pageSize"] = 10
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).goodsEvaluateList(map), disposables, view,
                {
                    view?.goodsEvaluateList(pageNum,it)
                },
                {},
                {})
    }
    //商品查询
    fun getSingleGoods(goodsId: Long, view: LotteryAbstractView.LotteryContView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Long>()
        map["goodsId"] = goodsId
        // This is one of three getSingleGoods overloads (LotteryContView, GoodsEvaluateView,
        // GoodsMineView). All three send the same {goodsId} query.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).getSingleGoods(map), disposables, view,
                {
                    view?.getSingleGoods(it)
                },
                {},
                {})
    }
    //商品查询
    fun getSingleGoods(goodsId: Long, view: LotteryAbstractView.GoodsEvaluateView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Long>()
        map["goodsId"] = goodsId
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).getSingleGoods(map), disposables, view,
                {
                    view?.getSingleGoods(it)
                },
                {},
                {})
    }
    //兑换奖品
    fun convertGoodsReward(perNo: String, goodsId: Long, view: LotteryAbstractView.LotteryContView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // The values have mixed types (String perNo, Long goodsId), so the map is typed
        // HashMap<String, Any>.
        var map=HashMap<String,Any>()
        map["perNo"] = perNo
        map["goodsId"] = goodsId
        // Here the view callback sits in the second lambda and the first is empty, the reverse of
        // most methods. convertMineGoodsReward, convertGoods, applyCash and queryAlipay use the
        // same arrangement, so the view is reached only through whatever loadResultJD does with
        // its second lambda.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).convertGoodsReward(map), disposables, view,
                {},
                {
                    view?.convertGoodsReward(it)
                },
                {})
    }
    //兑换奖品
    fun convertMineGoodsReward(perNo: String, goodsId: Long, view: LotteryAbstractView.GoodsMineView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Any>()
        map["perNo"] = perNo
        map["goodsId"] = goodsId
        // Same convertGoodsReward endpoint and map as the LotteryContView version. Only the
        // receiving view differs.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).convertGoodsReward(map), disposables, view,
                {},
                {
                    view?.convertGoodsReward(it)
                },
                {})
    }
    //商品查询
    fun getSingleGoods(goodsId: Long, view: LotteryAbstractView.GoodsMineView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Long>()
        map["goodsId"] = goodsId
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).getSingleGoods(map), disposables, view,
                {
                    view?.getSingleGoods(it)
                },
                {},
                {})
    }
    //开奖赛程
    fun kjConteng(page:Int,view: LotteryAbstractView.LotteryContView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        map["pageNum"] = page
        map["pageSize"] = 10
        // Example: page=2 sends {pageNum=2, pageSize=10}, and the page is passed back to the view
        // with the result.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).kjConteng(map), disposables, view,
                {
                    view?.kjConteng(page,it)
                },
                {},
                {})
    }
    fun luckKing(view: LotteryAbstractView.LotteryContView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Identical to the GoodsInfoView luckKing request, with the result delivered to
        // LotteryContView.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).luckKing(), disposables, view,
                {
                    view?.luckKing(it)
                },
                {},
                {})

    }
    //用户抽奖记录
    fun lotteryRewardHistory(page: Int, view: LotteryAbstractView.MineLotteryHistoryView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        map["pageNum"] = page
        map["pageSize"] = 10
        val payload = JSONObject()
        try {
            payload.put("pageNum", page)
            payload.put("pageSize", 10)
        } catch (e: Exception) {
        }
        val body = FormBody.create(MediaType.parse("Content-Type:application/json"), payload.toString())

        // The request carries the map, e.g. page=1 gives {pageNum=1, pageSize=10}. The service is
        // obtained without baseUrl, and the view gets the page number alongside the list.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).lotteryRewardHistory(map), disposables, view,
                {
                    view?.onDataList(page, it)
                },
                {},
                {})
    }
    //发布商品评论
    fun goodsEvaluateRelease(goodId:Long,cont:String,goodsImgs:String,goodsNames:String, view: LotteryAbstractView.GoodsEvaluateInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Long and String values are mixed, so the map holds Any. goodsImgs and goodsNames are
        // sent as single strings exactly as the caller formatted them.
        var map=HashMap<String,Any>()
        map["goodsId"] = goodId
        map["cont"] = cont
        map["goodsImgs"] = goodsImgs
        map["goodsNames"] = goodsNames
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).goodsEvaluateRelease(map), disposables, view,
                {
                    view?.goodsEvaluateRelease(it)
                },
                {},
                {})

    }
    //商品评论列表
    fun goodsEvaluateList(view: LotteryAbstractView.GoodsEvaluateInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Unlike the paged overload, this sends no paging parameters, and the view callback
        // receives the result without a page number.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).goodsEvaluateList(), disposables, view,
                {
                    view?.goodsEvaluateList(it)
                },
                {},
                {})
    }

    fun bindAlipay(aliPay: String, aliName: String, view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,String>()
        map["aliPay"] = aliPay
        // The holder name is sent under the key name, not aliName, alongside the account under
        // aliPay.
        map["name"] = aliName
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).bindAlipay(map), disposables, view,
                {
                    view?.bindAlipay(it)
                },
                {},
                {})
    }
    fun convertGoods(goodsId:Long, view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Long>()
        map["goodsId"] = goodsId
        // Like applyCash and queryAlipay, this delivers the result through the second lambda.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).convertGoods(map), disposables, view,
                {},
                {
                    view?.convertGoods(it)
                },
                {})
    }
    fun applyCash(cashNum: Int, view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        // cashNum is sent as an Int. No range check is done here, so any validation of the amount
        // is left to the caller or the server.
        map["cashNum"] = cashNum
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).applyCash(map), disposables, view,
                {},
                {
                    view?.applyCash(it)
                },
                {})
    }
    fun needMoney(view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Parameterless request whose result goes to the view's needMoney callback.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).needMoney(), disposables, view,
                {
                    view?.needMoney(it)
                },
                {},
                {})
    }
    fun bindWx(openId:String,timestamp:Long,sign:String,view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Sent as a JSON body rather than a query map. This method does not compute sign; openId,
        // timestamp and sign are forwarded exactly as given.
        val payload = JSONObject()
        // Any exception thrown by put is caught and ignored, and the request still goes out with
        // whatever fields were added.
        try {
            payload.put("openId", openId)
            payload.put("timestamp", timestamp)
            payload.put("sign", sign)
        } catch (e: Exception) {
        }
        // Wraps the JSON text in a request body typed application/json, which the service method
        // takes in place of a map.
        val body = FormBody.create(MediaType.parse("application/json"), payload.toString())
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).bindWx(body ), disposables, view,
                {
                    view?.bindWx(it)
                },
                {},
                {})
    }
    fun modifyNickAndAva( nickName:String,awator:String?, view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        val payload = JSONObject()

        try {
            // When awator is null, neither field is added, so the body is the empty object {} even
            // if nickName is set. With both present, e.g. nickName="a" and awator="b", the body
            // carries both fields.
            if(awator!=null){
                payload.put("awator", awator)
                payload.put("nickName", nickName)
            }
        } catch (e: Exception) {
        }
        val body = FormBody.create(MediaType.parse("application/json"), payload.toString())
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).modifyNickAndAva(body ), disposables, view,
                {
                    view?.modifyNickAndAva(it)
                },
                {},
                {})
    }
    fun queryAlipay( view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // The result is delivered through the second lambda, as in the conversion and cash
        // requests.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).queryAlipay(), disposables, view,
                {},
                {
                    view?.queryAlipay(it)
                },
                {})
    }
    fun randomCashMsg(view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Parameterless request whose result goes to the view's randomCashMsg callback.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java,baseUrl).randomCashMsg(), disposables, view,
                {
                    view?.randomCashMsg(it)
                },
                {},
                {})
    }
    fun onDataWithdraw(view: LotteryAbstractView.MineLotteryWithdrawView){
        // No request is made: the view is called synchronously with null, so its onDataWithdraw
        // must accept a null argument.
        view.onDataWithdraw(null)
    }

    fun lotteryWithdrawHistory(page: Int, view: LotteryAbstractView.MineLotteryHistoryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Int>()
        map["pageNum"] = page
        map["pageSize"] = 10
        val payload = JSONObject()
        try {
            payload.put("pageNum", page)
            payload.put("pageSize", 10)
        } catch (e: Exception) {
        }
        val body = FormBody.create(MediaType.parse("Content-Type:application/json"), payload.toString())

        // Sends the map with page and a fixed pageSize of 10, without baseUrl, and passes the page
        // back to the view's onDataList.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).lotteryWithdrawHistory(map), disposables, view,
                {
                    view?.onDataList(page, it)
                },
                {},
                {})

    }
    fun inviteUserList( type: Int,id:Long,view: LotteryAbstractView.MineLotteryHistoryInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        var map=HashMap<String,Any>()
        map["type"] = type
        // id is sent under the key cashId. type is both sent and returned to the view with the
        // result, so the view can tell which list the data is for.
        map["cashId"] = id
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).inviteUserList(map), disposables, view,
                {
                    view?.onData(type, it)
                },
                {},
                {})
    }


    //用户信息
    fun userInfo(view: LotteryAbstractView.LotteryMenuView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // This is one of four userInfo overloads that differ only in the view interface. None
        // takes parameters and none passes baseUrl.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).userInfo(), disposables, view,
                {
                    view?.onUserInfo(it)
                },
                {},
                {})
    }
    //用户信息
    fun userInfo(view: LotteryAbstractView.HomeMenuView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Same request as the LotteryMenuView overload. The result goes to HomeMenuView's
        // onUserInfo.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).userInfo(), disposables, view,
                {
                    view?.onUserInfo(it)
                },
                {},
                {})
    }
    //用户信息
    fun userInfo(view: LotteryAbstractView.GoodsInfoView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Same request again, delivered to GoodsInfoView.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).userInfo(), disposables, view,
                {
                    view?.onUserInfo(it)
                },
                {},
                {})
    }
    //用户信息
    fun userInfo(view: LotteryAbstractView.MineLotteryWithdrawView) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // Same request again, delivered to the withdraw screen's onUserInfo.
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).userInfo(), disposables, view,
                {
                    view?.onUserInfo(it)
                },
                {},
                {})
    }


}
