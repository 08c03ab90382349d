/*
 * Shows the personal-center screen: a header with avatar, nickname, ID, order count and coin
 * total, plus entries that open coupons, orders, coins, addresses, feedback, customer service and
 * settings. The header is filled from the cached user in CommonInfo by getUserInfo, which runs
 * from initView, onResume, when the fragment is shown again, and on every ArcConverEvent received
 * over EventBus. Login state depends only on whether the stored token is non-empty. Gated entries
 * send a logged-out user to the WeChat login screen instead. getnetInfo is a separate path: it
 * requests the user from MagicBoxApi and writes the response straight into the header without
 * touching the cache.
 */
package com.tf.miraclebox.zhmoudle.fragment.user

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.activitys.FragmentContActivity
import com.tf.miraclebox.magicbox.activitys.IntegralPayActivity
import com.tf.miraclebox.magicbox.api.MagicBoxApi
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.ui.activity.FeedBackActivity
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.ui.activity.MyInfoActivity
import com.tf.miraclebox.ui.activity.SettingActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.activity.AddressListActivity
import com.tf.miraclebox.zhmoudle.activity.UserCouponsActivity
import com.tf.miraclebox.zhmoudle.activity.UserOrdersActivity
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import com.tf.miraclebox.zhmoudle.utils.AppDatas
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_user.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 个人中心
 */
class UserFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.UserFragment>() {

    override fun getLayoutId() = R.layout.fragment_user
    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    /**
     * Collects the subscription made by getnetInfo's request, which is handed to loadResultJD.
     */
    val disposables = CompositeDisposable()
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    public var TAG = "UserFragment"
    override fun initView() {
        tv_gotologin.setOnClickListener {
            tologin()
        }
        if (islogin()) {
            ll_nulllogin.visibility = View.GONE
        } else {
            ll_nulllogin.visibility = View.VISIBLE
        }
        // Gives the spacer view the status bar's height, so the header starts below the system
        // status bar.
        var layoutParams = iv_statusbar.layoutParams
        layoutParams.height = CommonUtil.getStatusBarHeight(context!!)
        iv_statusbar.layoutParams = layoutParams
        // Registration here pairs with the unregister in onDestroy, and it must come before any
        // ArcConverEvent is expected.
        EventBus.getDefault().register(this)
        getUserInfo()
        userloginview.setOnClickListener {
            //判断是否登陆
            if (islogin()) {
                val intent = Intent(context, MyInfoActivity::class.java)
                startActivity(intent)
            } else {
                tologin()
            }
        }
        tl_foretell.setOnClickListener {
            if (islogin()) {
                // A missing cached user is treated the same as a locked feature.
                if ((CommonInfo.user?.guessStatus ?: 0) == 0) {
                    Utils.showLong("您还未解锁预言家功能哦~")
                    return@setOnClickListener
                }
                val intent = Intent(context, FragmentContActivity::class.java)
                intent.putExtra("intentType", 1)
                startActivity(intent)
            } else {
                tologin()
            }
        }
        //优惠券列表
        tl_coupon.setOnClickListener {
            if (!islogin()) {
                tologin()
                return@setOnClickListener
            }
            startActivity(Intent(context, UserCouponsActivity::class.java))
        }
        // Opens the coin screen. Like coupons, orders and addresses, it needs a login.
        ll_yqs.setOnClickListener {
            if (!islogin()) {
                tologin()
                return@setOnClickListener
            }
            startActivity(Intent(context, IntegralPayActivity::class.java))
        }
        //全部订单列表
        ll_orders.setOnClickListener {
            if (!islogin()) {
                tologin()
                return@setOnClickListener
            }
            startActivity(Intent(context, UserOrdersActivity::class.java))
        }
        // 跳转到地址管理
        tl_addres.setOnClickListener {
            if (!islogin()) {
                tologin()
                return@setOnClickListener
            }
            startActivity(Intent(context, AddressListActivity::class.java))
        }
        //跳转到意见反馈
        rl_feedback.setOnClickListener {
            // Feedback, customer service and settings open without checking login.
            startActivity(Intent(context, FeedBackActivity::class.java))
        }
        //跳转到联系客服
        rl_lxkf.setOnClickListener {
            AppDatas.toCustomerConnect(context!!)
        }
        rl_about.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    /**
     * 获取用户数据
     */
    private fun getUserInfo() {
        Log.i(TAG, "getUserInfo islogin :${islogin()}")

        // The cache is read once up front. A non-empty token does not ensure a cached user is
        // present, which is why there is a null check below.
        var userInfo = CommonInfo.user
        if (!islogin()) {
            // Synthetic view lookups return null when the fragment has no view, for example when
            // an event arrives before the view exists or after it is torn down. In that case the
            // method stops instead of touching views.
            if (iv_usreicon == null) {
                return
            }
            iv_usreicon.setImageResource(R.drawable.icon_magic_user_defult_icon)
            tv_userid.visibility = View.GONE
            tv_username.text = "未登陆"
            tv_yqs.text = "0"
            tv_dd.text = "0"
            tv_yqs.setTextColor(Color.parseColor("#666666"))

            ll_nulllogin.visibility = View.VISIBLE
        } else {
            ll_nulllogin.visibility = View.GONE

            // With a token but no cached user, the header falls back to the logged-out defaults.
            // The login prompt stays hidden, because the token decided the outer branch.
            if (null != userInfo) {
                Log.i(TAG, "getUserInfo islogin user:${CommonUtil.entity2String(userInfo)}")
                tv_userid.visibility = View.VISIBLE
                tv_username.text = userInfo.nickname
                tv_userid.text = "ID:${userInfo.id}"
                tv_dd.text = "${userInfo.orderNums}"
                // guessStatus 1 hides the lock badge, and every other value shows it.
                if (userInfo.guessStatus == 1) {
                    iv_yyjs.visibility = View.GONE
                } else {
                    iv_yyjs.visibility = View.VISIBLE
                }
                // A balance above zero is highlighted. A balance of 0 or less stays gray.
                if (userInfo.totalCoins > 0) {
                    tv_yqs.setTextColor(Color.parseColor("#ff2fe2dc"))
                } else {
                    tv_yqs.setTextColor(Color.parseColor("#666666"))
                }
                // The coin total is widened to Long and formatted by getShoppingPic. getnetInfo
                // shows the raw number instead.
                tv_yqs.text = "${DataToStringUtlis.getShoppingPic(userInfo.totalCoins.toLong())}"
                ImageDisplay.displayS(context!!, iv_usreicon, userInfo.avatar, 480, 0)
            } else {
                if (iv_usreicon == null) {
                    return
                }
                iv_usreicon.setImageResource(R.drawable.icon_magic_user_defult_icon)
                tv_userid.visibility = View.GONE
                tv_username.text = "未登陆"
                tv_yqs.text = "0"
                tv_dd.text = "0"
                tv_yqs.setTextColor(Color.parseColor("#666666"))
            }
        }

    }

    public fun getnetInfo() {
        // When Utils.isWifiProxy reports a proxy, the shared base URL is reset before the API
        // instance is obtained.
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // loadResultJD receives the disposables, this fragment, an empty start callback, a success
        // callback, a failure callback returning false, and two flags.
        RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
                .userInfo()
                .loadResultJD(disposables, this, {

                },
                        { res ->
                            if (res.data != null) {
                                tv_username.text = res.data?.nickname
                                tv_userid.text = "ID:${res.data?.id}"
                                tv_dd.text = "${res.data?.orderNums}"
                                if (res.data?.totalCoins!! > 0) {
                                    tv_yqs.setTextColor(Color.parseColor("#ff2fe2dc"))
                                } else {
                                    tv_yqs.setTextColor(Color.parseColor("#666666"))
                                }
                                tv_yqs.text = "${res.data?.totalCoins}"
                                ImageDisplay.displayS(context!!, iv_usreicon, res.data?.avatar, 480, 0)
                            } else {

                                // A response without data resets the header to defaults. It
                                // returns early if the view is already gone.
                                if (iv_usreicon == null) {
                                    return@loadResultJD
                                }
                                iv_usreicon.setImageResource(R.drawable.icon_magic_user_defult_icon)
                                tv_userid.visibility = View.GONE
                                tv_username.text = "未登陆"
                                tv_yqs.text = "0"
                                tv_dd.text = "0"
                                tv_yqs.setTextColor(Color.parseColor("#666666"))
                            }
                        },
                        {
                            // On failure the header is reset to the logged-out look. The false
                            // result is handed back to loadResultJD.
                            iv_usreicon.setImageResource(R.drawable.icon_magic_user_defult_icon)
                            tv_userid.visibility = View.GONE
                            tv_username.text = "未登陆"
                            tv_yqs.text = "0"
                            tv_dd.text = "0"
                            tv_yqs.setTextColor(Color.parseColor("#666666"))
                            false
                        },
                        true, false)

    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "---------------onResume------------------------")
        // Re-reads the cache each time the fragment resumes, for example after returning from
        // login or from any screen this fragment launched.
        getUserInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.i(TAG, "--------------onHiddenChanged------------------")
        // Fragments switched with show/hide do not get onResume, so the header is refreshed here
        // whenever the fragment becomes visible again.
        if (!hidden) {
            getUserInfo()
        }
    }

    /**
     * 返回是否已经登陆
     */
    fun islogin(): Boolean {
        // An empty token means logged out. Any non-empty token counts as logged in, without
        // checking whether it is still valid.
        return CommonInfo.userToken().length > 0
    }

    /**
     * 跳转到微信登陆
     */
    fun tologin() {
        startActivity(Intent(context, LoginWXActivity::class.java))
    }

    /**
     * This uses the default POSTING thread mode, so the handler runs on the poster's thread.
     * Because getUserInfo updates views, the event must be posted from the main thread.
     */
    @Subscribe
    fun userUpdata(arcConverEvent: CommonEvent.ArcConverEvent) {
        Log.i(TAG, "--------------ArcConverEvent------------------")
        getUserInfo()
    }
}
