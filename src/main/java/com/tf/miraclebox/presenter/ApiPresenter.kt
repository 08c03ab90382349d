package com.tf.miraclebox.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.tf.miraclebox.base.NBasePresenter
import com.tf.miraclebox.entity.api.CommonApi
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
        disposables.add(Observable.fromCallable { BitmapFactory.decodeStream(URL(url).openStream()) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onShareIcon(it) }, {}))
    }

    interface IDownloadShareIconListener {
        fun onShareIcon(bitmap: Bitmap)
    }
}
