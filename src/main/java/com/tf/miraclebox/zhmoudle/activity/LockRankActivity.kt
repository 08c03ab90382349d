/*
 * Shows a ranked list of entries loaded from `ShoppingApi.oqList` and lets the user claim one
 * entry or run an exchange. Tapping an unclaimed row calls `getOq`, marks the row as claimed
 * locally, refreshes the coin balance through `userInfo`, and opens a success dialog that can lead
 * to the goods detail screen. The exchange button first asks for confirmation in a dialog, then
 * calls `oqConvert`. Every request registers with the shared `disposables`, which is disposed in
 * `onDestroy`.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.api.MagicBoxApi
import com.tf.miraclebox.magicbox.bean.LockRankInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.adatapter.LockRankAdatapter
import com.tf.miraclebox.zhmoudle.dialog.ErrorLockExchangeDialog
import com.tf.miraclebox.zhmoudle.dialog.LockExchangeDialog
import com.tf.miraclebox.zhmoudle.dialog.LockRankSuccessDialog
import com.tf.miraclebox.zhmoudle.dialog.RaidersDialog
import com.tf.miraclebox.zhmoudle.dialog.ResultLockExchangeDialog
import com.tf.miraclebox.zhmoudle.net.ShoppingApi

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_luckrank.*

/**
 * 锁榜
 */
class LockRankActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    // Created on the first tap of `iv_gl` and reused on later taps.
    var raidersDialog: RaidersDialog? = null


    var TAG = "FreeShareActivity"
    // Shared by the list, claim, exchange and profile requests, so a single `dispose()` in
    // `onDestroy` ends them all.
    val disposables = CompositeDisposable()

    // The adapter is built on this same list instance, so `getData` refills it in place and then
    // notifies the adapter rather than creating a new adapter.
    var list = mutableListOf<LockRankInfo>()
    override fun getLayoutId(): Int {
        // The status bar is styled here because the base class asks for the layout id while it
        // sets up the screen.
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarDarkIcon(false)
                .statusBarColor(R.color.lock).init()
        return R.layout.activity_luckrank
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        iv_back.setOnClickListener {
            finish()
        }
        tv_ds.text = CommonInfo.appConfig?.oqSlogon
        tv_duihuan.setOnClickListener {
            // The exchange request runs only when the dialog reports `true`; any other answer does
            // nothing.
            LockExchangeDialog(this,
                    object : LockExchangeDialog.CommitCallback {
                        override fun Callback(z: Boolean) {
                            if (z) {
                                duihuan()
                            }
                        }

                    }).show()
        }

        iv_gl.setOnClickListener {
            if (raidersDialog == null) {
                raidersDialog = RaidersDialog(this)
            }
            raidersDialog!!.show()

        }
        getData()
    }

    fun duihuan() {
        // Without a logged-in user id, the exchange is silently skipped.
        val userId = CommonInfo.user?.id ?: return
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).oqConvert(userId).loadResultJD<Any>(disposables, this, {

        }, {
            // On a non-200 code, the server message is shown, and dismissing that dialog closes
            // the whole screen whatever flag it passes.
            if (it.code != 200) {
                ErrorLockExchangeDialog(this, it.message,
                        object : ErrorLockExchangeDialog.CommitCallback {
                            override fun Callback(z: Boolean) {
                                finish()
                            }

                        }).show()
            } else {
                // On success, the balance is refreshed and a result dialog with an empty message
                // is shown; its callback does nothing.
                userInfo()
                ResultLockExchangeDialog(this, "",
                        object : ResultLockExchangeDialog.CommitCallback {
                            override fun Callback(z: Boolean) {

                            }

                        }).show()

            }
        }, { false }, true, true)
    }

    private fun getData() {
        // Shows the cached coin count until `userInfo` replaces it with the server value.
        tv_oqb.text = "" + CommonInfo.user?.oqCoin

        recyerview.layoutManager = LinearLayoutManager(this)
        val adatapter = LockRankAdatapter(list)
        recyerview.adapter = adatapter
        adatapter.setOnLockRankItemClick(object
            : LockRankAdatapter.OnLockRankItemClick {
            override fun click(info: LockRankInfo) {
                // A status of 0 means the row can still be claimed; any other status only shows a
                // toast.
                if (info.status == 0)
                    getLock(info)
                else Utils.showToast("今日已经吸取过了明日再来奥")

            }

        })
        // The list is requested only when a user id exists; otherwise the recycler stays empty.
        if (CommonInfo.user?.id != null)
            RetrofitManagerUtil.getInstance(ShoppingApi::class.java).oqList(CommonInfo.user?.id!!).loadResultJD(disposables, this, {

            }, {
                if (it.code != 200) Utils.showLong("" + it.message)
                else {
                    list.clear()
                    it.data?.let { it1 -> list.addAll(it1) }
                    recyerview.adapter!!.notifyDataSetChanged()

                }
            }, { false }, true, true)


    }

    private fun getLock(lockRankInfo: LockRankInfo) {

        // The row's `index` tells the server which entry is being claimed.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getOq(CommonInfo.user?.id!!, lockRankInfo.index).loadResultJD<Long>(disposables, this, {

        }, {
            if (it.code != 200) Utils.showLong("" + it.message)
            else {
                // Setting the status to 1 locally makes a second tap on this row hit the toast
                // branch without reloading the list.
                lockRankInfo.status = 1

                recyerview.adapter?.notifyDataSetChanged()
                userInfo()

                // The returned `Long` goes to the dialog, and its click opens the goods screen
                // with the row's `boxEntity` serialized under `goodsInfoJson`.
                LockRankSuccessDialog(this,
                        lockRankInfo, it.data, View.OnClickListener {
                    startActivity(Intent(this, MagicBoxGoodsInfoActivity::class.java).apply {
                        putExtra("goodsInfoJson", CommonUtil.entity2String(lockRankInfo.boxEntity))
                    })
                }).show()
            }
        }, { false }, true, true)
    }

    override fun onDestroy() {
        // Disposed before `super.onDestroy()` so the pending callbacks are cut off while the views
        // still exist.
        disposables.dispose()
        super.onDestroy()
    }

    fun userInfo() {
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java).userInfo().loadResultJD(
                disposables, this, {
            // Stores the fresh user entity as a string in `CommonInfo`, then shows its coin count.
            CommonInfo.saveUserCont(CommonUtil.entity2String(it));

            tv_oqb.text = "" + it.oqCoin
        }, {}, { false })
    }

}
