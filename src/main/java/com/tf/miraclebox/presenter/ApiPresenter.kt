/*
 * Each server method builds a CommonApi service, starts one request, and passes it to loadResultJD
 * with the presenter's disposables, the target view and three lambdas. Most methods put the view
 * call in the first lambda. watchVideoTimes, userVideoTimes, startQuestion and openBox put it in
 * the second, which the FreeView watchVideoTimes casts to JsonData<Any>. Methods with one name
 * differ only in view type, so the caller's view picks the overload. downLoadShareIcon alone reads
 * a URL directly instead of calling the server API.
 */
package com.tf.miraclebox.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.tf.miraclebox.base.NBasePresenter
import com.tf.miraclebox.entity.api.CommonApi
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.URL

/**
 * The common server calls; each reply goes to the view method named after it.
 */
open class ApiPresenter : NBasePresenter() {

    /**
     * Called for every request, so each request goes through a newly built service. It picks up
     * whatever base URL and interceptors RetrofitManagerUtil holds at that moment.
     */
    private fun api(): CommonApi {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        return RetrofitManagerUtil.getInstance(CommonApi::class.java)
    }

    fun userStayInfo(context: Context, view: MainAbstractView.Splashiew) {
        api().userStayInfo().loadResultJD(disposables, view, { view.userStayInfo(it) }, {}, {})
    }

    fun videoConfig(userAgent: String, token: String, userId: String, view: MainAbstractView.Splashiew) {
        api().videoConfig(userAgent, token, userId).loadResultJD(disposables, view, { view.onConfig(it) }, {}, {})
    }

    fun allAdCode(context: Context, view: MainAbstractView.Splashiew) {
        api().allAdCode().loadResultJD(disposables, view, { view.allAdCode(it) }, {}, {})
    }

    fun berryPoint(
        adId: Int, adCode: String, adType: Int, selfCode: Int, pointName: String,
        eventAction: Int, ecpm: Int, sign: String, status: Int, view: MainAbstractView.ADConfigView
    ) {
        api().berryPoint(adId, adCode, adType, selfCode, pointName, eventAction, ecpm, sign, status)
            .loadResultJD(disposables, view, { view.berryPoint(it) }, {}, {})
    }

    fun submitOpinion(content: String, contact: String, view: MainAbstractView.FeedBackView) {
        api().submitOpinion(content, contact).loadResultJD(disposables, view, { view.onSubmit(it) }, {}, {})
    }

    fun userInfo(view: MainAbstractView.MineInfoView) {
        api().userInfo().loadResultJD(disposables, view, { view.onUserInfo(it) }, {}, {})
    }

    fun updateInfo(nickName: String, image: String?, attach: String, view: MainAbstractView.MineInfoView) {
        api().updateInfo(nickName, image, attach).loadResultJD(disposables, view, { view.onUpdateInfo(it) }, {}, {})
    }

    fun bindWx(openId: String, timestamp: Long, sign: String, view: MainAbstractView.MineInfoView) {
        api().bindWx(openId, timestamp, sign).loadResultJD(disposables, view, { view.bindWx(it) }, {}, {})
    }

    /** Fetches the share icon at url; the listener gets it on the main thread (nothing on a failure). */
    fun downLoadShareIcon(url: String, listener: IDownloadShareIconListener) {
        // Opening the URL and decoding happen on the io scheduler, and use closes the stream even
        // if decoding throws. If decodeStream returns null, RxJava 2's fromCallable signals an
        // error, which the empty error handler swallows, so the listener is not called.
        disposables.add(Observable.fromCallable { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onShareIcon(it) }, {}))
    }

    interface IDownloadShareIconListener {
        fun onShareIcon(bitmap: Bitmap)
    }

    // The old tabs (FreeFragment, AnswerBoxFragment, MineFragment) and the screens they start.
    fun userInfo(view: MainAbstractView.FreeView) = api().userInfo().loadResultJD(disposables, view, { view.onUserInfo(it) }, {}, {})
    fun userInfo(view: MainAbstractView.MineView) = api().userInfo().loadResultJD(disposables, view, { view.onUserInfo(it) }, {}, {})
    fun userInfo(view: MainAbstractView.AnswerBoxView) = api().userInfo().loadResultJD(disposables, view, { view.onUserInfo(it) }, {}, {})
    fun loginInSevenDays(view: MainAbstractView.FreeView) = api().loginInSevenDays().loadResultJD(disposables, view, { view.onSevenDays(it) }, {}, {})
    /**
     * After the list is shown, the sign status is the status of the first entry whose today is
     * true. An empty list, or one with no today entry, gives 0.
     */
    fun loginInSevenDays(view: MainAbstractView.MineView) = api().loginInSevenDays().loadResultJD(disposables, view,
        { view.onSevenDays(it); view.signStatus(it.firstOrNull { d -> d.today }?.status ?: 0) }, {}, {})
    fun signIn(view: MainAbstractView.MineView) = api().signIn().loadResultJD(disposables, view, { view.onSign(it) }, {}, {})
    fun signDouble(view: MainAbstractView.MineView) = api().signDouble().loadResultJD(disposables, view, { view.signDouble(it) }, {}, {})
    /**
     * The cast is unchecked: a reply of another shape fails only when the view uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun watchVideoTimes(type: String, flag: String, view: MainAbstractView.FreeView) =
        api().watchVideoTimes(type, flag).loadResultJD(disposables, view, {}, { view.watchVideoTimes(flag, it as JsonData<Any>) }, {})
    /**
     * The MineView version always sends flag "1".
     */
    fun watchVideoTimes(type: String, view: MainAbstractView.MineView) = api().watchVideoTimes(type, "1").loadResultJD(disposables, view, {}, { view.watchVideoTimes(it) }, {})
    fun userVideoTimes(view: MainAbstractView.MineView) = api().userVideoTimes().loadResultJD(disposables, view, {}, { view.userVideoTimes(it) }, {})
    fun exposeVideoReport(type: Int, view: MainAbstractView.FreeView) = api().exposeVideoReport(type).loadResultJD(disposables, view, { view.exposeVideoReport(it) }, {}, {})
    fun exposeVideoReport(type: Int, view: MainAbstractView.AnswerBoxView) = api().exposeVideoReport(type).loadResultJD(disposables, view, { view.exposeVideoReport(it) }, {}, {})
    fun getCoin(type: String, view: MainAbstractView.FreeView) = api().getCoin(type).loadResultJD(disposables, view, { view.getCoin(it) }, {}, {})
    fun getCoin(type: String, view: MainAbstractView.MineView) = api().getCoin(type).loadResultJD(disposables, view, { view.getCoin(it) }, {}, {})
    fun upCoins(coinsKey: String, type: String, view: MainAbstractView.FreeView) = api().upCoins(coinsKey, type).loadResultJD(disposables, view, { view.upCoins(it) }, {}, {})
    fun upCoins(coinsKey: String, type: String, view: MainAbstractView.MineView) = api().upCoins(coinsKey, type).loadResultJD(disposables, view, { view.upCoins(it) }, {}, {})
    fun getVisitTime(view: MainAbstractView.FreeView) = api().getVisitTime().loadResultJD(disposables, view, { view.getVisitTime(it) }, {}, {})
    fun reqBanner(type: Int, view: MainAbstractView.FreeView) = api().reqBanner(type).loadResultJD(disposables, view, { view.onBanner(it) }, {}, {})
    /**
     * Two independent requests start together, so onActivityTasks and onRollData may arrive in
     * either order, and one can fail without the other.
     */
    fun showActivityTasks(view: MainAbstractView.FreeView) {
        api().showActivityTasks().loadResultJD(disposables, view, { view.onActivityTasks(it) }, {}, {})
        api().rollData().loadResultJD(disposables, view, { view.onRollData(it) }, {}, {})
    }
    fun doActivityTask(taskId: Long, view: MainAbstractView.FreeView) = api().doActivityTask(taskId).loadResultJD(disposables, view, { view.doActivityTask(it) }, {}, {})
    fun converHandleF(view: MainAbstractView.FreeView) = api().converHandleF().loadResultJD(disposables, view, { view.converHandle(it) }, {}, {})
    fun converList(view: MainAbstractView.MineConverView) = api().converList().loadResultJD(disposables, view, { view.onConverList(it) }, {}, {})
    fun mineTaskList(view: MainAbstractView.MineView) = api().mineTaskList().loadResultJD(disposables, view, { view.onMineTaskList(it) }, {}, {})
    fun mineDoTask(taskId: Long, time: Long, key: String, view: MainAbstractView.MineView) =
        api().mineDoTask(taskId, time, key).loadResultJD(disposables, view, { view.onDoTask(it) }, {}, {})
    fun mineTaskPrize(taskId: Long, time: Long, key: String, view: MainAbstractView.MineView) =
        api().mineTaskPrize(taskId, time, key).loadResultJD(disposables, view, { view.onTaskPrize(it) }, {}, {})
    fun getUserBoxInfo(view: MainAbstractView.AnswerBoxView) = api().getUserBoxInfo().loadResultJD(disposables, view, { view.getUserBoxInfo(it) }, {}, {})
    fun startQuestion(view: MainAbstractView.AnswerBoxView) = api().startQuestion().loadResultJD(disposables, view, {}, { view.startQuestion(it) }, {})
    fun trainQuestion(view: MainAbstractView.AnswerBoxView) = api().trainQuestion().loadResultJD(disposables, view, { view.trainQuestion(it) }, {}, {})
    fun openBox(box: Int, view: MainAbstractView.AnswerBoxView) = api().openBox(box).loadResultJD(disposables, view, {}, { view.openBox(it) }, {})
    fun reportAnswer(answerType: Int, cardNum: Int, answers: String, view: MainAbstractView.AnswerAView) =
        api().reportAnswer(answerType, cardNum, answers).loadResultJD(disposables, view, { view.reportAnswer(it) }, {}, {})
    /**
     * drawCard reuses onCards, so the view handles the card list after a draw the same way it does
     * after cardList.
     */
    fun cardList(view: MainAbstractView.GatherCardView) = api().cardList().loadResultJD(disposables, view, { view.onCards(it) }, {}, {})
    fun drawCard(view: MainAbstractView.GatherCardView) = api().drawCard().loadResultJD(disposables, view, { view.onCards(it) }, {}, {})
}
