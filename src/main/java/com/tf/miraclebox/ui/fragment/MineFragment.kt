/*
 * The fragment runs the user's profile page. It wires clicks on the profile rows and loads the
 * user's info, seven-day sign-in list and task list through ApiPresenter, whose replies come back
 * through the MainAbstractView.MineView callbacks this fragment implements. Tapping a task either
 * opens that task's screen, starts a reward-video flow, or claims the task's prize with a key
 * encrypted from task id, user id and a timestamp. Several mutable fields carry the current stage
 * across asynchronous replies and ad callbacks: mMineTaskInfo, taskCoin, isVideoFlag,
 * isDoubleCoinFlag and isSignFlag. Each entry point must set or reset them before the presenter or
 * ad SDK calls back, because onCSJRewardVAdClose and getCoin branch on them.
 */
package com.tf.miraclebox.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.calendar.CalendarEvent
import com.tf.miraclebox.calendar.CalendarProviderManager
import com.tf.miraclebox.dialog.AnswerDialog
import com.tf.miraclebox.dialog.MainCoinDialog
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.dialog.SignAwardDialog
import com.tf.miraclebox.dialog.SigninDialog
import com.tf.miraclebox.dialog.XiaPiRewardDialog
import com.tf.miraclebox.entity.common.AnswerAward
import com.tf.miraclebox.entity.common.BannerInfo
import com.tf.miraclebox.entity.common.MineTaskInfo
import com.tf.miraclebox.entity.common.SevenDays
import com.tf.miraclebox.entity.common.ShareBean
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.common.VideoRewardToast
import com.tf.miraclebox.lottery.activitys.LotteryWithdrawActivity
import com.tf.miraclebox.lottery.activitys.MineGoodsCollectActivity
import com.tf.miraclebox.lottery.activitys.MineLotteryGoodsActivity
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.ui.activity.FeedBackActivity
import com.tf.miraclebox.ui.activity.GatherCardActivity
import com.tf.miraclebox.ui.activity.InviteActivity
import com.tf.miraclebox.ui.activity.LipstickGameActivity
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.ui.activity.MineConverActivity
import com.tf.miraclebox.ui.activity.MyInfoActivity
import com.tf.miraclebox.ui.activity.RoundActivity
import com.tf.miraclebox.ui.activity.SettingActivity
import com.tf.miraclebox.ui.activity.WebActivity
import com.tf.miraclebox.ui.adapter.MineTaskAdapter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.CustomLLayoutManager
import com.tf.miraclebox.widget.RBannerView
import com.umeng.analytics.MobclickAgent

import io.reactivex.functions.Consumer

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap

/**
 * The fragment is its own presenter view, click listener, reward-video listener, sign-in dialog
 * listener and share result listener, so `this` is handed to each of those roles below.
 */
class MineFragment : NBaseMVPFragment<ApiPresenter, MainAbstractView.MineView>(),
    MainAbstractView.MineView,
    View.OnClickListener,
    IAdRewardVideoListener,
    SigninDialog.ISigninConfirmListener,
    PlatformActionListener {

    /**
     * Every `presenter!!` call in this class relies on this having assigned the presenter first; a
     * call made before it would throw.
     */
    override fun initPresenter() {
        presenter = ApiPresenter()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }


    /**
     * The dialogs are built lazily with the fragment's context on first use, so the first access
     * has to happen while the fragment is attached.
     */
    private val coinAwardDialog: SignAwardDialog by lazy {
        SignAwardDialog(context)
    }

    private val shareDialog: ShareDialog by lazy {
        ShareDialog(context)
    }

    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy {
        XiaPiRewardDialog(context)
    }

    /**
     * Tag naming the coin reward in progress: "task_sign_coin", "task_video_coin" or
     * "TASK_SHARE_ACTIVITY". getCoin, watchVideoTimes, watchVideoTimesShare, onCSJRewardVAdClose
     * and onComplete branch on it or send it to the server, so it must be set before the request
     * or ad it belongs to.
     */
    private var taskCoin = ""
    private val mainCoinDialog: MainCoinDialog by lazy {
        MainCoinDialog(context)
    }
    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(context)
    }

    /**
     * mineNewTaskAdapter receives the tasks whose type is not 2, and onClick scans them for bind
     * task ids. mineTaskAdapter receives the type-2 tasks and is the only adapter given an item
     * click listener, in setListener.
     */
    private val mineNewTaskAdapter: MineTaskAdapter = MineTaskAdapter()
    private val mineTaskAdapter: MineTaskAdapter = MineTaskAdapter()

    /**
     * Built from `activity!!` on first use, so permission requests may only be made while
     * attached.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(activity!!)
    }

    /**
     * The dialog gets this fragment as its ISigninConfirmListener, so its actions arrive in
     * onSignin.
     */
    private val signinDialog: SigninDialog by lazy {
        SigninDialog(context, this)
    }
    /**
     * Last value from signStatus: 0 shows the sign-in dot and 1 hides it. It is passed to
     * signinDialog.setData, so the dialog sees the latest server state.
     */
    var todaySignStatus = 0

    private lateinit var mDialog: Dialog
    private lateinit var mttRewardVideoAd: TTRewardVideoAd
    private var rewardVideoADId = ""
    var mTTRewardVideoAd: TTRewardVideoAd? = null

    override fun initView() {
        // Replaces the spacer's layout params with a full-width view whose height equals the
        // status bar height, so the page content starts below the status bar.
        mRootView.findViewById<View>(R.id.mine_user_statusBar).layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.height = CommonUtil.getStatusBarHeight(context!!)
            }
        mRootView.findViewById<TextView>(R.id.mine_user_setting).setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_crucial_layout)
            .setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_info_layout).setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_service_layout)
            .setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_conver_layout)
            .setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_feedback_layout)
            .setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_coin_layout).setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_signin_layout)
            .setOnClickListener(this)
        mRootView.findViewById<FrameLayout>(R.id.mine_user_invite_layout).setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_card_layout).setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_kouhong_layout)
            .setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_round_layout).setOnClickListener(this)
        mRootView.findViewById<LinearLayout>(R.id.user_coins_intent_layout).setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_collect_layout)
            .setOnClickListener(this)
        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_lotteryh_layout)
            .setOnClickListener(this)

        // Refresh and load-more are both switched off on this layout. Data is reloaded from
        // onResume, onFragmentShow and onRetry instead of by a pull gesture.
        mRootView.findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh)
            .setEnableLoadMore(false)
        mRootView.findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh)
            .setEnableRefresh(false)
        // Each RecyclerView gets its own CustomLLayoutManager instance, because one RecyclerView
        // LayoutManager cannot be attached to two lists.
        val mLinearLayoutManager = CustomLLayoutManager(context)
        mRootView.findViewById<RecyclerView>(R.id.mine_user_newtask_recycle)
            .setLayoutManager(mLinearLayoutManager)
        mRootView.findViewById<RecyclerView>(R.id.mine_user_newtask_recycle)
            .adapter = mineNewTaskAdapter
        val mineLayoutManager = CustomLLayoutManager(context)
        mRootView.findViewById<RecyclerView>(R.id.mine_user_task_recycle)
            .setLayoutManager(mineLayoutManager)
        mRootView.findViewById<RecyclerView>(R.id.mine_user_task_recycle).adapter = mineTaskAdapter
        getData()
        setListener()
        setLoadingTargetView(mRootView.findViewById(R.id.mine_user_scroll_layout))
        // With more than two menu titles the activity rows become clickable and onClick routes
        // them to intentPage(appMenuTitles - 2); for example, 4 titles lead to page 2. Otherwise
        // their listeners are cleared and only the label changes.
        if (CommonUtil.appMenuTitles > 2) {
            mRootView.findViewById<LinearLayout>(R.id.user_activit_intent_layout)
                .setOnClickListener(this)
            mRootView.findViewById<ConstraintLayout>(R.id.mine_user_active_layout)
                .setOnClickListener(this)
            mRootView.findViewById<TextView>(R.id.mine_user_active_toast).visibility = View.VISIBLE
            mRootView.findViewById<TextView>(R.id.mine_user_active_tag).text = "去兑金币"
        } else {
            mRootView.findViewById<LinearLayout>(R.id.user_activit_intent_layout)
                .setOnClickListener(null)
            mRootView.findViewById<ConstraintLayout>(R.id.mine_user_active_layout)
                .setOnClickListener(null)
            mRootView.findViewById<TextView>(R.id.mine_user_active_toast).visibility = View.GONE
            mRootView.findViewById<TextView>(R.id.mine_user_active_tag).text = "活跃度值"
        }
        // `appConfig!!` throws if the config has not been loaded yet. When cashHidder is 1, the
        // listener set here replaces the `this` listener given to user_coins_intent_layout
        // earlier, so both coin rows open LotteryWithdrawActivity. In the other branch that row's
        // click is removed entirely.
        if (CommonInfo.appConfig!!.cashHidder == 1) {
            mRootView.findViewById<TextView>(R.id.mine_withdraw_tag).text = "立即提现"
            mRootView.findViewById<TextView>(R.id.mine_user_xia_toast).visibility = View.VISIBLE
            mRootView.findViewById<TextView>(R.id.mine_user_xia_num_rmb).visibility = View.VISIBLE
            mRootView.findViewById<LinearLayout>(R.id.user_coins_intent_layout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(context, LotteryWithdrawActivity::class.java)
                        startActivity(intent)
                    }

                })
            mRootView.findViewById<ConstraintLayout>(R.id.mine_user_xia_layout)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(context, LotteryWithdrawActivity::class.java)
                        startActivity(intent)
                    }

                })
        } else {
            mRootView.findViewById<TextView>(R.id.mine_user_xia_num_rmb).visibility = View.GONE
            mRootView.findViewById<TextView>(R.id.mine_user_xia_toast).visibility = View.GONE
            mRootView.findViewById<TextView>(R.id.mine_withdraw_tag).text = "金币值"
            mRootView.findViewById<LinearLayout>(R.id.user_coins_intent_layout)
                .setOnClickListener(null)
            mRootView.findViewById<ConstraintLayout>(R.id.mine_user_xia_layout)
                .setOnClickListener(null)
        }
    }


    /**
     * Fires three independent requests and registers this fragment as the reward-video listener.
     * Replies arrive in the MineView callbacks below in whatever order the network returns them.
     * The method runs from initView, onRetry and every onResume.
     */
    private fun getData() {
        presenter!!.loginInSevenDays(this)
        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100084, 10008)
    }

    /**
     * The loading view is dismissed by a fixed 1200 ms timer on a view's message queue, not by the
     * replies, so it can close before the refetched data arrives.
     */
    override fun onRetry() {
        Log.i("YOUYATAG---DDDDDDDD", "DDDDD:=============:")
        onShowLoading()
        mRootView.findViewById<TextView>(R.id.mine_user_setting).postDelayed(Runnable {
            dialogDismiss()
        }, 1200)
        getData()
    }


    override fun onResume() {
        super.onResume()
        // A fresh AnswerDialog with a null second argument is created on each resume, replacing
        // the previous instance.
        answerDialog =  AnswerDialog(context,null)
        CommonUtil.isVideoAdShowFlag = false
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("MainFragment")
        }
        // True when the user currently allows notifications for this app.
        var mainNotification: Boolean = NotificationManagerCompat.from(context!!).areNotificationsEnabled()//获取是否允许通知消息
        // mMineTaskInfo keeps the last tapped task until onClick or bannerOpen clear it. When that
        // task is "msg_settings" and notifications are now enabled on resume, the task is reported
        // as done.
        if (mMineTaskInfo != null&&mainNotification) {
            if (mMineTaskInfo!!.eventType.equals("msg_settings")) {
                var currentTimeMillis = System.currentTimeMillis()
                Log.i("YOUYATAG---DDDDDDDD", "DDDDD:------------=:")
                // The key is CBCEncrypt over taskId + userId + time concatenated as text; for
                // example, task 12, user "345" and time 1000 give the plaintext "123451000". The
                // same currentTimeMillis is passed to mineDoTask, so both values must come from
                // one reading.
                var key: String = Utils.CBCEncrypt(
                    mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                    CommonUtil.AECKEY
                )
                onShowLoading()
                presenter!!.mineDoTask(mMineTaskInfo!!.taskId, currentTimeMillis, key, this)

            }

        }

        // The invite dot stays visible until CommonInfo.getInviteDot() returns true.
        if (!CommonInfo.getInviteDot()) {
            mRootView.findViewById<TextView>(R.id.mine_user_invite_dot).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<TextView>(R.id.mine_user_invite_dot).visibility = View.GONE
        }
        getData()
    }

    override fun onPause() {
        super.onPause()
        // Page tracking through MobclickAgent is skipped in debug builds, mirroring onResume so
        // start and end calls stay paired.
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("MainFragment")
        }

    }


    /**
     * Repeats getData's three requests and re-registers this fragment as the reward-video
     * listener, so the ad callbacks come back here after another screen may have registered
     * itself.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====M-onFragmentShow======")
        presenter!!.mineTaskList(this)
        presenter!!.loginInSevenDays(this)
        presenter!!.userInfo(this)
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100084, 10008)
    }

    private fun setListener() {
        mineTaskAdapter.setOnItemClickListener(object : MineTaskAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // Guards against a click arriving while the list is empty.
                if (mineTaskAdapter.data.size > 0) {
                    // The tapped task and its position are stored in fields because the later
                    // asynchronous steps need to know which task they act on: prize replies, ad
                    // close, share completion and bindWx.
                    mMineTaskInfo = mineTaskAdapter.data.get(position)
                    mClickPosition = position
                    // Only the item's handle view reacts; other views in the row are ignored.
                    when (view.id) {
                        R.id.item_mine_task_handle -> {
                            // Resetting this makes the first getCoin of the new flow offer the
                            // doubling label.
                            isDoubleCoinFlag = false
                            when (mMineTaskInfo!!.eventType) {
                                "lucky_round" -> {
                                    // Most branches here follow one status rule: 0 opens the
                                    // task's own screen or flow, 2 shows the already-done toast,
                                    // and any other value claims the prize through mineTaskPrize.
                                    // share_everyday and task_gl_everyday use different rules,
                                    // noted at their own branches.
                                    if (mMineTaskInfo!!.status == 0) {
                                        var intent = Intent(context, RoundActivity::class.java)
                                        intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                        startActivity(intent)
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {
                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )
                                    }
                                }

                                "question_coin" -> {
                                    if (mMineTaskInfo!!.status == 0) {
                                        (activity as MainActivity).intentPage(1)
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {
                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )
                                    }
                                }

                                "chou_jiang" -> {
                                    if (mMineTaskInfo!!.status == 0) {
                                        // Sends the "lottery.home.coins" broadcast with
                                        // lottreyType 1; whatever receiver is registered for that
                                        // action handles it.
                                        var intent = Intent("lottery.home.coins")
                                        intent.putExtra("lottreyType", 1)
                                        context!!.sendBroadcast(intent)
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {

                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )

                                    }

                                }
                                "daxia_challenge" -> {
                                    if (mMineTaskInfo!!.status == 0) {
                                        var intent = Intent(context, LipstickGameActivity::class.java)
                                        intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                        startActivityForResult(intent, 10002)
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {
                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )
                                    }
                                }

                                "collect_card" -> {
                                    if (mMineTaskInfo!!.status == 0) {
                                        var intent = Intent(context, GatherCardActivity::class.java)
                                        startActivity(intent)
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {
                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )
                                    }

                                }
                                "watch_video" -> {
                                    if (mMineTaskInfo!!.status == 0) {
                                        // Instead of playing an ad at once, this asks the server
                                        // for the video count first. The reply goes to
                                        // watchVideoTimes or watchVideoTimesShare, which branch on
                                        // this taskCoin to show a dialog or start the ad.
                                        taskCoin = "task_video_coin"
                                        presenter!!.watchVideoTimes(taskCoin!!, this@MineFragment)
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {
                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )
                                    }
                                }
                                "share_everyday" -> {
                                    // In this branch status 1, not 0, starts the flow: it requests
                                    // the share count and, on code 200, the share dialog opens.
                                    // Status 0 falls to the last branch and claims the prize.
                                    if (mMineTaskInfo!!.status == 1) {
                                        taskCoin = "TASK_SHARE_ACTIVITY"
                                        presenter!!.watchVideoTimes(
                                            taskCoin!!,
                                            this@MineFragment
                                        )
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {
                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )
                                    }
                                }
                                "task_gl_everyday" -> {
                                    // Any status other than 2 just calls intentPage(1) on the
                                    // host; this branch never claims a prize.
                                    if (mMineTaskInfo!!.status != 2) {
                                        (activity as MainActivity).intentPage(1)
                                    }
                                }
                                else -> {
                                    // With status 0, only an openUrl that starts with "http" and
                                    // contains "runTable" opens RoundActivity; any other URL
                                    // leaves the tap without effect.
                                    if (mMineTaskInfo!!.status == 0) {
                                        if (mMineTaskInfo!!.openUrl.startsWith("http")) {
                                            if (mMineTaskInfo!!.openUrl.contains("runTable")) {
                                                var intent =
                                                    Intent(context, RoundActivity::class.java)
                                                intent.putExtra("url", mMineTaskInfo!!.openUrl)
                                                startActivity(intent)
                                            }
                                        }
                                    } else if (mMineTaskInfo!!.status == 2) {
                                        Utils.showLong("您已完成该任务了哦，明天再来看看吧")
                                    } else {
                                        var currentTimeMillis = System.currentTimeMillis()
                                        var key: String = Utils.CBCEncrypt(
                                            mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                            CommonUtil.AECKEY
                                        )
                                        onShowLoading()
                                        presenter!!.mineTaskPrize(
                                            mMineTaskInfo!!.taskId,
                                            currentTimeMillis,
                                            key,
                                            this@MineFragment
                                        )
                                    }
                                }
                            }

                        }
                    }
                }

            }
        })


    }

    override fun onClick(v: View) {
        // Clearing both fields makes a later ad close take the sign-in path in onCSJRewardVAdClose
        // rather than requesting task coins.
        isDoubleCoinFlag = false
        mMineTaskInfo = null
        when (v.id) {
            //签到
            R.id.mine_user_signin_layout -> {
                // Marks the sign-in reward as the coin type in progress before the dialog can
                // start a video.
                taskCoin = "task_sign_coin"
                // The dialog gets the saved seven-day list and today's sign status from the last
                // signStatus reply.
                signinDialog.setData(CommonInfo.onSevenDays(),todaySignStatus)
                signinDialog.show()
            }
            R.id.mine_user_info_layout -> {
                var intent = Intent(context, MyInfoActivity::class.java)
                var wxTaskId = 0L
                var bpTaskId = 0L
                // Finds the first "bind_wechat" and the first "bind_mobile" task in the new-task
                // list. Either id stays 0 when no such task is present, and both are passed to
                // MyInfoActivity as extras.
                for (c in mineNewTaskAdapter.data) {
                    if (c.eventType.equals("bind_wechat")) {
                        wxTaskId = c.taskId
                        break
                    }
                }
                for (c in mineNewTaskAdapter.data) {
                    if (c.eventType.equals("bind_mobile")) {
                        bpTaskId = c.taskId
                        break
                    }
                }
                intent.putExtra("taskWId", wxTaskId)
                intent.putExtra("taskBPId", bpTaskId)
                startActivity(intent)
            }
            R.id.mine_user_conver_layout -> {
                startActivity(Intent(context, MineConverActivity::class.java))
            }
            //问题反馈
            R.id.mine_user_feedback_layout -> {
                startActivity(Intent(context, FeedBackActivity::class.java))
            }
            //我的口红
            R.id.mine_user_kouhong_layout -> {

                var intent = Intent(context, LipstickGameActivity::class.java)
                // kouHongUrl comes from the latest task list and is an empty string until a type-2
                // "daxia_challenge" task has arrived.
                intent.putExtra("url", kouHongUrl)
                startActivityForResult(intent, 10002)
            }
            //我的幸运
            R.id.mine_user_round_layout -> {
                // roundUrl is filled the same way, from a type-2 "lucky_round" task.
                RoundActivity.open(context!!, roundUrl)
            }
            R.id.mine_user_active_layout,
            R.id.user_activit_intent_layout -> {
                // Checked again here, so a click delivered after the menu count dropped to two or
                // fewer does nothing.
                if (CommonUtil.appMenuTitles > 2) {
                    (activity as MainActivity).intentPage((CommonUtil.appMenuTitles - 2))
                }
            }
            //设置
            R.id.mine_user_setting -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }
            //我的收集
            R.id.mine_user_collect_layout -> {
                startActivity(Intent(context, MineGoodsCollectActivity::class.java))
            }
            //我的中奖
            R.id.mine_user_lotteryh_layout -> {
                startActivity(Intent(context, MineLotteryGoodsActivity::class.java))
            }
            R.id.mine_user_service_layout -> {
                // `activity!!` and `appConfig!!` throw if the fragment is detached or the config
                // is missing.
                serviceDialog.setService(activity!! as Activity, CommonInfo.appConfig!!.qqGroup)
                serviceDialog.show()
            }
            R.id.mine_user_card_layout -> {
                startActivity(Intent(context, GatherCardActivity::class.java))
            }
            //我的邀请
            R.id.mine_user_invite_layout -> {
                startActivity(Intent(context, InviteActivity::class.java))
            }


        }
    }


    /**
     * Both calendar permissions must be granted. If either is missing, both are requested
     * together.
     */
    private fun addCalendar() {
        val perWriteCalendar =
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        val perReadCalendar =
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        val hasPermissions = (perWriteCalendar && perReadCalendar)
        if (!hasPermissions) {
            //去申请相关权限
            rxPermission.request(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
                .subscribe(object : Consumer<Boolean> {
                    // RxPermissions emits true only when every requested permission was granted.
                    // On true the reminder is added and the selected task is reported done, which
                    // needs mMineTaskInfo to be set. On false nothing happens.
                    override fun accept(t: Boolean?) {
                        if (t!!) {
                            setCalendar()
                            //去加提醒任务
                            var currentTimeMillis = System.currentTimeMillis()
                            var key: String = Utils.CBCEncrypt(
                                mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                                CommonUtil.AECKEY
                            )
                            onShowLoading()
                            presenter!!.mineDoTask(
                                mMineTaskInfo!!.taskId,
                                currentTimeMillis,
                                key,
                                this@MineFragment
                            )


                        }


                    }

                })
        } else {
            // When both permissions were already granted, only the reminder is added and no task
            // report is sent.
            setCalendar()
        }


    }
    /**
     * Opens this app's notification settings page, passing the package and uid under both the
     * standard and the "app_package"/"app_uid" extra names. If starting it throws, it falls back
     * to the app's details page in system settings.
     */
    private fun setMsgNotice(){
        try {
            var intent: Intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context!!.getPackageName())
            intent.putExtra("android.intent.extra.CHANNEL_ID", context!!.getApplicationInfo().uid)
            intent.putExtra("app_package", context!!.getPackageName())
            intent.putExtra("app_uid", context!!.getApplicationInfo().uid)

            startActivity(intent);
        } catch (e: Exception) {
            e.printStackTrace();
            var intent: Intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context!!.getPackageName(), null)
            startActivity(intent)
        }

    }

    /**
     * Builds a reminder for tomorrow at 09:00 local time, with start and end equal.
     */
    private fun setCalendar() {
        val date = Date(System.currentTimeMillis())
        val lastSunday = GregorianCalendar()
        lastSunday.time = date

        lastSunday.add(Calendar.MONTH, 0)

        // Adding one DATE day also rolls the month or year over; for example, the 31st of a 31-day
        // month moves to the 1st.
        lastSunday.add(Calendar.DATE, 1)
        // Only the hour and minute are set, so seconds and milliseconds keep the current values;
        // for example, 15:42:10.500 becomes 09:00:10.500 the next day.
        lastSunday.set(Calendar.HOUR_OF_DAY, 9)
        lastSunday.set(Calendar.MINUTE, 0)
        val mDayOfWeek = lastSunday.get(Calendar.DAY_OF_WEEK)

        val calendarEvent =
            CalendarEvent(
                "游蛙签到", "签到有礼", "游蛙App",
                lastSunday.timeInMillis, lastSunday.timeInMillis, 0, null
            )
        CalendarProviderManager.addCalendarEvent(context, calendarEvent)
    }


    private fun bannerOpen(url: String) {
        // A banner tap is not a task, so the task context and doubling state are cleared first and
        // an ad close afterwards takes the sign-in path.
        mMineTaskInfo = null
        isDoubleCoinFlag = false
        when (url) {
            "app://youwa::index" ->
                (activity as MainActivity).intentPage(0)
            "app://youwa::sign" -> {
                signinDialog.setData(CommonInfo.onSevenDays(),todaySignStatus)
                signinDialog.show()
            }
            "app://youwa::answer" ->
                (activity as MainActivity).intentPage(1)

            "app://youwa::gl" ->
                (activity as MainActivity).intentPage(1)
            "app://youwa::khj" ->{
                var intent = Intent(context, LipstickGameActivity::class.java)
                intent.putExtra("url", kouHongUrl)
                startActivity(intent)
            }

            "app://youwa::coin" -> {
            }

            "app://youwa::card" ->
                startActivity(Intent(context, GatherCardActivity::class.java))
            "app://youwa::adv" -> {
            }
            else ->
                WebActivity.open(context!!, url)


        }
    }


    /**
     * Both of these listener callbacks are implemented as no-ops; reward follow-up happens in
     * onCSJRewardVAdClose.
     */
    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onRewardedAdShow() {
    }


    /**
     * Plays another reward ad for the getCoin dialog's first action. The ad's close comes back
     * through onCSJRewardVAdClose, which requests coins again while mMineTaskInfo is still set.
     */
    private fun adLoad() {
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100084, 10008)
        App.getADConfigInstance().showRewardAD(this.activity!!)
    }

    /**
     * Reply to the coin request made after an ad close. It prepares the reward dialog and posts
     * the coins, and the dialog itself is shown later in upCoins.
     */
    override fun getCoin(data: AnswerAward) {
        isVideoFlag=13
        // The first reward in a flow sees isDoubleCoinFlag false, so it sets the flag, sets
        // isVideoFlag to 12 and uses the doubling label. Each later reward in the same flow keeps
        // isVideoFlag at 13 and uses the other label, until an item click, onClick or bannerOpen
        // resets the flag.
        val toast = if (!isDoubleCoinFlag) {
            isDoubleCoinFlag = true
            isVideoFlag = 12
            "金币翻倍"
        } else {
            "继续领金币"
        }
        Log.i("DDDDMMM", "IReward:taskCoin=OO:" + taskCoin)
        var toastInfo = ""
        when (taskCoin!!) {
            "task_video_coin" -> {
                // videoRewardToast must already hold a code-200 reply here. The hint is shown only
                // when the counter is 0, 5 or 10 before it is incremented; for example, 4 gives an
                // empty hint and becomes 5, and the next call shows the hint and becomes 6.
                if (videoRewardToast!!.currentTimes == 0
                    || videoRewardToast!!.currentTimes == 5
                    || videoRewardToast!!.currentTimes == 10
                ) {
                    toastInfo = videoTaostTemp
                    videoRewardToast!!.info =  videoTaostTemp
                } else {
                    toastInfo = ""
                    videoRewardToast!!.info =  toastInfo
                }
                videoRewardToast!!.currentTimes++
            }
            "TASK_SHARE_ACTIVITY" -> {
                toastInfo = videoTaostTemp
                videoRewardToast!!.info =  toastInfo
            }
        }

        // The dialog's first callback plays another ad and its second refreshes the user info and
        // task list. The dialog is only filled here.
        xiaPiRewardDialog.setData(
            activity!!,
            toast,
            toastInfo,
            data.coins,
            {
                isSignCoinFlag = false
                adLoad()
            },
            {
                presenter!!.userInfo(this)
                presenter!!.mineTaskList(this)
            })
        // coinsKey from the reward reply is sent back as text together with taskCoin. The dialog
        // filled above is shown in the upCoins reply.
        presenter!!.upCoins((data.coinsKey).toString(), taskCoin!!, this)
    }

    /**
     * Runs after the coins are posted. It waits 500 ms, refreshes the user info and shows the
     * dialog that getCoin prepared, so getCoin must have called setData first.
     */
    override fun upCoins(any: Any) {
        mRootView.findViewById<TextView>(R.id.mine_user_setting)
            .postDelayed(Runnable {
                presenter!!.userInfo(this)
                xiaPiRewardDialog.show()
            }, 500)

    }

    /**
     * Also reached from onSign with the sign-in reward, about 1200 ms after signing. Here `any` is
     * the coin amount passed to the dialog.
     */
    override fun signDouble(any: Int) {
        presenter!!.userInfo(this)
        // The "seven" variant is used only when the saved seven-day list has exactly 7 entries;
        // any other size, including 0, uses "one".
        if (CommonInfo.onSevenDays().size != 7) {
            mRootView.findViewById<TextView>(R.id.mine_user_setting).postDelayed(
                Runnable {
                    coinAwardDialog.setRewardView(
                        activity!!,
                        100174,
                        10017,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                        any,
                        "one",
                        {}, {}
                    )
                    coinAwardDialog.show()
                }, 600
            )
        } else {
            mRootView.findViewById<TextView>(R.id.mine_user_setting).postDelayed(
                Runnable {
                    coinAwardDialog.setRewardView(
                        activity!!,
                        100174,
                        10017,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                        any,
                        "seven",
                        {}, {}
                    )
                    coinAwardDialog.show()
                }, 600
            )

        }
    }


    override fun signStatus(data: Int) {
        todaySignStatus = data
        // Values other than 0 and 1 leave the dot as it was.
        when (data) {
            0 -> {
                mRootView.findViewById<TextView>(R.id.mine_user_signin_dot).visibility = View.VISIBLE
            }
            1 -> {
                isSignFlag = true
                mRootView.findViewById<TextView>(R.id.mine_user_signin_dot).visibility = View.GONE
            }
        }
    }
    /**
     * Holds the last code-200 reply from the video-count request, and getCoin reads and changes
     * it.
     */
    var videoRewardToast: VideoRewardToast? = null
    /**
     * Keeps that reply's original info text, because getCoin overwrites videoRewardToast.info with
     * "" on rounds where no hint is shown.
     */
    var videoTaostTemp = ""
    /**
     * Handles the video or share count reply. Code 0 shows the server's message in a task dialog,
     * code 200 continues to the ad or share step, and any other code does nothing.
     */
    override fun watchVideoTimesShare(data: JsonData<Any>) {
        Log.i("YOUYATAG:taskCoin", "YOUYATAG:dataOO=0" + Gson().toJson(data))
        CommonUtil.adLoadFlag = false
        // adLoadFlag is reset above before any branch is taken, so it is cleared even for
        // unhandled codes.
        if (data.code == 0) {

            when (taskCoin!!) {
                "task_video_coin" -> {
                    // This dialog's action calls intentPage(appMenuTitles - 2) on the host
                    // activity.
                    mainCoinDialog.setTaskData(
                        activity!!, "去看看", 100171, 10017,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
                        , CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                        data.message!!,
                        {
                            (activity as MainActivity).intentPage((CommonUtil.appMenuTitles - 2))
                        })
                    mainCoinDialog.show()
                }
                "TASK_SHARE_ACTIVITY" -> {
                    mainCoinDialog.setTaskData(
                        activity!!,
                        "知道了",
                        100171,
                        10017,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
                        ,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                        data.message!!,
                        {}
                    )
                    mainCoinDialog.show()
                }
            }

        } else if (data.code == 200) {
            Log.i("YOUYATAG:taskCoin", "YOUYATAG:taskCoin=0:::" + taskCoin!!)
            //播放激励广告
            videoRewardToast = (data.data) as VideoRewardToast
            // The cast on the line above throws if the payload is not a VideoRewardToast.
            videoTaostTemp = videoRewardToast!!.info
            when (taskCoin!!) {
                "task_video_coin" -> {
                    isVideoFlag = 11
                    // When isShow is true, a prompt dialog comes first and its action starts the
                    // ad, while its other callback refreshes the task list. Otherwise the ad
                    // starts at once.
                    if (videoRewardToast!!.isShow) {
                        mainCoinDialog.setCoinData(
                            activity!!,
                            100171,
                            10017,
                            CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
                            ,
                            CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                            videoRewardToast!!.info,
                            "去观看",
                            {
                                loadAdVideo()
                            },
                            {
                                presenter!!.mineTaskList(this)
                            })

                        mainCoinDialog.show()
                    } else {
                        loadAdVideo()
                    }

                }
                "TASK_SHARE_ACTIVITY" -> {
                    var bean = ShareBean()
                    bean.shareTitle = CommonInfo.appConfig!!.shareTitle
                    bean.shareDescription = CommonInfo.appConfig!!.shareDesc
                    bean.bitmap = null
                    // Example: a shareUrl ending in "/s" for user 345 gives
                    // "/s?inviteId=345&cashId=0". The text is joined as is, so a configured URL
                    // that already has a query string gets a second "?".
                    bean.shareUrl =
                        CommonInfo.appConfig!!.shareUrl + "?inviteId=" + CommonInfo.userId() + "&cashId=0"
                    bean.shareIcoUrl = ""

                    // The fragment is passed along as well, and it implements
                    // PlatformActionListener; onComplete, onCancel and onError handle share
                    // results.
                    shareDialog.setContBean(bean, this)
                    shareDialog.show()
                }
            }

        }
    }

    /**
     * Sign-in variant of the ad start: it differs from loadAdVideo only in the first listener
     * argument. Both set isClickFlag, which onCSJRewardVAdClose clears.
     */
    private fun loadAdSigninVideo() {
        isClickFlag =true
        onShowLoading()
        App.getADConfigInstance()
            .setIAdRewardVideoListener(this, 100084, 10008)
        App.getADConfigInstance().showRewardAD(this.activity!!)

    }
    var isClickFlag = false
    private fun loadAdVideo() {
        isClickFlag =true
        onShowLoading()
        App.getADConfigInstance()
            .setIAdRewardVideoListener(this, 100081, 10008)
        App.getADConfigInstance().showRewardAD(this.activity!!)

    }

    /**
     * Follows the same code rules as watchVideoTimesShare: code 0 shows the message, code 200
     * continues to the ad or share step, and other codes are ignored.
     */
    override fun watchVideoTimes(data: JsonData<VideoRewardToast>) {
        Log.i("YOUYATAG:taskCoin", "YOUYATAG:dataOO=0" + Gson().toJson(data))
        CommonUtil.adLoadFlag = false
        if (data.code == 0) {

            when (taskCoin!!) {
                "task_video_coin" -> {
                    mainCoinDialog.setTaskData(
                        activity!!, "去看看", 100171, 10017,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
                        , CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                        data.message!!,
                        {
                            (activity as MainActivity).intentPage((CommonUtil.appMenuTitles - 2))
                        })
                    mainCoinDialog.show()
                }
                "TASK_SHARE_ACTIVITY" -> {
                    mainCoinDialog.setTaskData(
                        activity!!,
                        "知道了",
                        100171,
                        10017,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
                        ,
                        CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                        data.message!!,
                        {}
                    )
                    mainCoinDialog.show()
                }
            }

        } else if (data.code == 200) {
            Log.i("YOUYATAG:taskCoin", "YOUYATAG:taskCoin=0:::" + taskCoin!!)
            //播放激励广告
            videoRewardToast = (data.data) as VideoRewardToast
            videoTaostTemp = videoRewardToast!!.info
            when (taskCoin!!) {
                "task_video_coin" -> {
                    isVideoFlag = 11
                    if (videoRewardToast!!.isShow) {
                        mainCoinDialog.setCoinData(
                            activity!!,
                            100171,
                            10017,
                            CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
                            ,
                            CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                            videoRewardToast!!.info,
                            "去观看",
                            {
                                loadAdVideo()
                            },
                            {
                                presenter!!.mineTaskList(this)
                            })

                        mainCoinDialog.show()
                    } else {
                        loadAdVideo()
                    }

                }
                "TASK_SHARE_ACTIVITY" -> {
                    var bean = ShareBean()
                    bean.shareTitle = CommonInfo.appConfig!!.shareTitle
                    bean.shareDescription = CommonInfo.appConfig!!.shareDesc
                    bean.bitmap = null
                    bean.shareUrl =
                        CommonInfo.appConfig!!.shareUrl + "?inviteId=" + CommonInfo.userId() + "&cashId=0"
                    bean.shareIcoUrl = ""

                    shareDialog.setContBean(bean, this)
                    shareDialog.show()
                }
            }

        }
    }

    /**
     * Stores the current video progress from the reply, then refreshes the task list so the rows
     * show the new counts.
     */
    override fun userVideoTimes(data: JsonData<VideoRewardToast>) {
        mVideoRewardToastProcess = data.data
        presenter!!.mineTaskList(this)
    }


    /**
     * Sign-in succeeded. The sign dot and time are saved and isSignFlag is set, then 1200 ms later
     * the reward dialog is opened through signDouble with the same amount.
     */
    override fun onSign(any: Int) {
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        isSignFlag = true
        presenter!!.userInfo(this)
        mRootView.findViewById<TextView>(R.id.mine_user_setting).postDelayed(
            Runnable {
                signDouble(any)
            }, 1200
        )
    }

    var isSignCoinFlag = false

    /**
     * Receives the sign-in dialog's actions. Types other than 0, 1 and 2 are ignored.
     */
    override fun onSignin(type: Int) {
        when (type) {
            // isVideoFlag 2 makes the ad close call signDouble on the presenter.
            1 -> {//金币翻倍
                isVideoFlag = 2
                onShowLoading()
                App.getADConfigInstance()
                    .setIAdRewardVideoListener(this, 100085, 10008)
                App.getADConfigInstance().showRewardAD(this.activity!!)
            }
            0 -> {
                //去观看
                isVideoFlag = 1
                // isVideoFlag was set to 1 just above, so this ad's close performs the sign-in
                // request.
                loadAdSigninVideo()
            }
            2 -> {
                // Copies the configured office account to the clipboard, then shows a toast and
                // opens the external app through Utils.intentWXApp.
                Utils.copy(CommonInfo.appConfig!!.officeAccount,context)
                Utils.showToast("复制成功")
                Utils.intentWXApp(context)
            }
        }
    }

    /**
     * onCSJRewardVAdClose acts only on 1 and 2 and then resets the value to -1, so a later close
     * that nobody re-flagged does not sign in again.
     */
    var isVideoFlag = -1//1=签到视频，2=签到视频金币翻倍   11=dialog main视频  12=dialog视频金币翻倍,13领取下啪dialog 特殊处理消息没显示过的
    /**
     * Replaced with a new instance on every onResume.
     */
    var answerDialog:AnswerDialog?=null
    /**
     * CSJ 激励视频播放关闭
     */
    override fun onCSJRewardVAdClose() {
        // Every reward ad closes here, whatever started it. The loading view is dismissed and
        // isClickFlag cleared, then the sign-in flags are handled, then task coins.
        dialogDismiss()
        Log.i("YOUYATAG", "DDD:IReward:====onCSJRewardVAdClose===CSJ=::MaineFragment:: ")
        isClickFlag = false
        // The sign-in videos (1) and (2) earn the sign-in and its doubling.
        if (isVideoFlag == 1) presenter!!.signIn(this) else if (isVideoFlag == 2) presenter!!.signDouble(this)
        isVideoFlag = -1

        // A task context means the ad was part of a task flow. The video count is requested, and
        // 500 ms later the coins for taskCoin, whose reply is getCoin. With mMineTaskInfo null, as
        // onClick and bannerOpen leave it, no coin request is made.
        if (mMineTaskInfo != null) {
            onShowLoading()
            presenter!!.userVideoTimes(this)
            mRootView.findViewById<TextView>(R.id.mine_user_setting).postDelayed(Runnable {
                presenter!!.getCoin(taskCoin!!, this)
            }, 500)
        } else {
            if (isSignFlag) {
                isSignFlag = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ad resources are released through destroyRes when the fragment is destroyed.
        App.getADConfigInstance().destroyRes()

    }

    override fun onUserInfo(data: User) {
        // Each user-info reply also triggers a seven-day refresh, so every userInfo request
        // elsewhere refreshes the sign-in list as well.
        presenter!!.loginInSevenDays(this)
        CommonInfo.saveUserCont(CommonUtil.entity2String(data))
        // Coins are shown in yuan as totalCoins / 100 with two decimals; for example, 12345 coins
        // gives "123.45" and 5 gives "0.05".
        var pointStr = DecimalFormat("0.00").format((data.totalCoins).toFloat() / 100)
        mRootView.findViewById<TextView>(R.id.mine_user_xia_num_rmb).text = "约" + pointStr + "元"
        mRootView.findViewById<TextView>(R.id.mine_user_id).text = "ID:" + data.id
        // An empty avatar falls back to the configured default avatar URL.
        if (data.avatar.length == 0) {
            ImageDisplay.display(
                mRootView.findViewById(R.id.mine_user_avatar),
                CommonInfo.appConfig!!.avatarUrl,
                360
            )
        } else {
            ImageDisplay.display(mRootView.findViewById(R.id.mine_user_avatar), data.avatar, 360)
        }
        mRootView.findViewById<TextView>(R.id.mine_user_nick).text = data.nickname
        mRootView.findViewById<TextView>(R.id.mine_user_active_num).text = "" + data.totalActivite
        mRootView.findViewById<TextView>(R.id.mine_user_xia_num).text = "" + data.totalCoins
        mRootView.findViewById<TextView>(R.id.mine_user_cdkey_num).text = "" + data.wzCoinNum
        val sdk = Build.VERSION.SDK_INT

    }

    /**
     * Saves the list as JSON. The sign-in dialog and signDouble read a seven-day list through
     * CommonInfo.onSevenDays().
     */
    override fun onSevenDays(data: ArrayList<SevenDays>) {
        Log.i("MFSD", "DDD:onSevenDays:" + CommonUtil.gson.toJson(data))
        CommonInfo.saveSevenDays(CommonUtil.gson.toJson(data))

    }

    /**
     * Both URLs are set only from type-2 tasks and are never cleared, so a later list without
     * those tasks keeps the old URL. The rows are made visible here but never hidden.
     */
    var kouHongUrl = ""
    var roundUrl = ""
    /**
     * Splits one reply into two lists while keeping the server's order. For example, types [1, 2,
     * 3] give lData [1, 3] for the new-task list and hinderData [2] for the main list.
     */
    override fun onMineTaskList(mineTaskList: ArrayList<MineTaskInfo>) {
        Log.i("MFSD", "DDD:onMineTaskList:" + CommonUtil.gson.toJson(mineTaskList))
        var lData = ArrayList<MineTaskInfo>()
        var hinderData = ArrayList<MineTaskInfo>()
        // The first pass handles only type 2. It fills hinderData and updates the lipstick-game
        // and lucky-round rows along with their URLs.
        mineTaskList!!.forEach { c ->
            if (c.type == 2) {
                when (c.eventType) {
                    "daxia_challenge" -> {
                        kouHongUrl = c.openUrl
                        mRootView.findViewById<TextView>(R.id.mine_user_kouhong_num).text =
                            c.taskName
                        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_kouhong_layout)
                            .visibility = View.VISIBLE

                    }
                    "lucky_round" -> {
                        mRootView.findViewById<TextView>(R.id.mine_user_round_num).text =
                            c.taskName
                        mRootView.findViewById<ConstraintLayout>(R.id.mine_user_round_layout)
                            .visibility = View.VISIBLE
                        roundUrl = c.openUrl
                    }
                }
                hinderData.add(c)
            }

        }

        // The second pass collects every entry whose type is not 2.
        mineTaskList!!.forEach { it2 ->
            if (it2.type != 2) {
                lData.add(it2)
            }
        }
        mineNewTaskAdapter.setData(lData)
        // The new-task section is hidden while a reply has no entries for it, and shown again
        // when a later reply has some.
        if (lData.size <= 0) {
            mRootView.findViewById<ConstraintLayout>(R.id.mine_new_user_task_layout).visibility =
                View.GONE
        } else {
            mRootView.findViewById<ConstraintLayout>(R.id.mine_new_user_task_layout).visibility =
                View.VISIBLE
        }
        mineTaskAdapter.setData(hinderData)
    }

    /**
     * Converting through a string returns the same Int. The reward dialog is shown 500 ms later,
     * and the user info and task list are refreshed at once.
     */
    override fun userGetTaskCoins(data: Int) {
        var rewardNum = Integer.parseInt(data.toString())
        mainCoinDialog.setCoinData(
            activity!!, 100171, 10017,
            CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode
            , CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode, rewardNum,
            "开心收下",
            {}
        )
        mRootView.findViewById<TextView>(R.id.mine_user_setting).postDelayed(Runnable {
            mainCoinDialog.show()
        }, 500)

        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)
    }

    /**
     * A completed task report dismisses the loading view and reloads the list, so the task's
     * status and button update.
     */
    override fun onDoTask(data: Any) {

        dialogDismiss()
        presenter!!.mineTaskList(this)

    }

    var mVideoRewardToastProcess: VideoRewardToast? = null
    /**
     * The task the current flow belongs to; null means the sign-in or banner context. Item clicks
     * set it, while onClick and bannerOpen clear it.
     */
    protected var mMineTaskInfo: MineTaskInfo? = null
    var mIsShowFlag: Boolean = false

    var isSignFlag: Boolean = false //这日是否签过了
    /**
     * False until the first getCoin of a flow; item clicks, onClick and bannerOpen reset it.
     */
    var isDoubleCoinFlag: Boolean = false
    protected var mClickPosition = 0

    /**
     * Prize reply for a claimed task. Unlike userGetTaskCoins, the dialog is shown immediately,
     * then the user info and task list are refreshed.
     */
    override fun onTaskPrize(data: Int) {
        var rewardNum = Integer.parseInt(data.toString())
        xiaPiRewardDialog.setData(activity!!, "开心收下", "", rewardNum,
            {},
            {}
        )
        xiaPiRewardDialog.show()
        presenter!!.userInfo(this)
        presenter!!.mineTaskList(this)

        Log.i("DDDD", "DDD:rewardNum:" + rewardNum)
    }

    override fun onBanner(datas: ArrayList<BannerInfo>) {

        var images = ArrayList<String>()
        // For an empty list the range 0..-1 is empty, so no image is added.
        for (c in 0..datas.size - 1) {
            images.add(datas.get(c).bannerUrl)
        }
        var mBanners = datas
        mRootView.findViewById<RBannerView>(R.id.mine_user_bannerView)
            .setImages(images)
            .setImageLoader(RBannerView.ImageLoader { context, path, imageView ->
                ImageDisplay.display(imageView, path as String, 0)
            })
            .setOnItemClickListener(object : RBannerView.OnItemClickListener {
                override fun onBannerClick(position: Int) {
                    // A type-1 banner opens its image URL (bannerUrl) in WebActivity, while other
                    // types route their openUrl through bannerOpen.
                    if (mBanners.get(position).type == 1) {
                        WebActivity.open(context!!, images.get(position))
                    } else {
                        bannerOpen(mBanners.get(position).openUrl)
                    }
                }

            })

    }

    override fun bindWx(any: Any) {
        var currentTimeMillis = System.currentTimeMillis()
        // Without a selected task there is nothing to report, so the call returns before building
        // a key.
        if (mMineTaskInfo == null) return
        var key =
            Utils.CBCEncrypt(
                mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                CommonUtil.AECKEY
            )
        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, currentTimeMillis, key, this)
    }

    /**
     *  qq微信第三方返回
     */
    override fun onComplete(platform: Platform?, p1: Int, p2: HashMap<String, Any>?) {
        // A share finished. The selected task is reported done and the coin for taskCoin is
        // requested at the same time. It needs mMineTaskInfo to be set, as the share_everyday item
        // click leaves it.
        var currentTimeMillis = System.currentTimeMillis()
        var key: String =
            Utils.CBCEncrypt(
                mMineTaskInfo!!.taskId.toString() + CommonInfo.userId() + currentTimeMillis,
                CommonUtil.AECKEY
            )
        onShowLoading()
        presenter!!.mineDoTask(mMineTaskInfo!!.taskId, currentTimeMillis, key, this)
        presenter!!.getCoin(taskCoin!!, this)
    }

    /**
     * A cancelled share only shows a toast; the task is not reported and no coins are requested.
     */
    override fun onCancel(p0: Platform?, p1: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        // `p2!!` requires the SDK to pass a non-null Throwable.
        Log.i("YOUYATAG:SDLO:", "DDD:=====onError=====:" + p2!!.message)
        Utils.showLong("分享失败")
    }


}
