package com.tf.miraclebox.presenter

import android.app.Activity
import com.tf.miraclebox.base.NBasePresenter
import com.tf.miraclebox.entity.api.CommonApi
import com.tf.miraclebox.install.download.DownloadInterceptor
import com.tf.miraclebox.install.download.FileProgressListener
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The main screen's calls: the app update download and the exit coins.
 */
class MainPresenter : NBasePresenter() {

    /** Downloads the apk at url into the app's external files, reporting progress (0..100). */
    fun download(activity: Activity, url: String, view: MainAbstractView.MainView) {
        val file = File(activity.getExternalFilesDir(null), CommonUtil.appApkPath)
        val client = OkHttpClient.Builder().addInterceptor(DownloadInterceptor(object : FileProgressListener {
            override fun onProgress(progress: Int) {
                view.onDownloadProgressChange(progress)
            }
        })).build()
        addDisposable(Observable.fromCallable {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            if (!response.isSuccessful) {
                response.body()?.close()
                throw IOException("HTTP " + response.code())
            }
            response.body()!!.byteStream().use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file.absolutePath
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onDownloadFinish(it) }, { view.onDownloadFail("" + it.message) }))
    }

    fun upCoins(coinsKey: String, type: String, view: MainAbstractView.MainView) {
        RetrofitManagerUtil.getInstance(CommonApi::class.java).upCoins(coinsKey, type)
            .loadResultJD(disposables, view, { view.upCoins(it) }, {}, {})
    }
}
