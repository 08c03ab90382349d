/*
 * Hosts the app's bottom-tab shell and coordinates the session-time reporting, app update and
 * exit-reward flows. `init` builds the tabs from the menu config and binds `TimeDownService`. The
 * service connection then starts a message round trip whose replies arrive as
 * `AppTimeReportEvent`s. `onAppTimeReportEvent` either re-arms a 60-second request, sends one time
 * report, shows the exit dialog, or counts toward a timed interstitial ad. Fields such as
 * `timeKeepCont`, `isReportFlag`, `isExitFlag` and `adOverTimeDNum` are shared between the event
 * handlers, the service reply handler and the presenter callbacks, so the order in which these run
 * decides what happens next.
 */
package com.tf.miraclebox.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.baidu.mobstat.StatService
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.dialog.ExitDialog
import com.tf.miraclebox.dialog.MainCoinDialog
import com.tf.miraclebox.dialog.TimeInteractionAdDialog
import com.tf.miraclebox.dialog.XiaPiRewardDialog
import com.tf.miraclebox.entity.common.AnswerAward
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.install.InstallApk
import com.tf.miraclebox.magicbox.fragments.MagicBoxMenuFragment
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.MainPresenter
import com.tf.miraclebox.services.TimeDownService
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.BottomTabLayout
import com.tf.miraclebox.zhmoudle.fragment.shopping.ShoppingMallFragment
import com.tf.miraclebox.zhmoudle.fragment.user.UserFragment
import com.tf.miraclebox.zhmoudle.fragment.warehouse.WarehouseFragment
import com.umeng.analytics.MobclickAgent
import com.yzytmac.libkeepalive.wallpaper.WallpaperUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File

/**
 * Implements the main view plus the reward-video and interaction-ad listeners, so this one
 * activity receives presenter results, ad callbacks and EventBus events.
 */
class MainActivity : NBaseMVPActivity<MainPresenter,MainAbstractView.MainView>(),MainAbstractView.MainView,IAdRewardVideoListener, IAdInteractionListener {
    override fun initPresenter() {
       presenter=MainPresenter()
    }

    /**
     * Set by a finished download and cleared by a failed one or by a type 3 update event. While it
     * is set, the next `appUpdateEvent` only clears it and skips the version check.
     */
    var isUpdateFlag:Boolean= false

    /**
     * Holds the last position reported by the tab selection listener; here it is only read for
     * logging.
     */
    var mMenePosition = 0

    /**
     * `clientMessenger` wraps `timeReplyHandler` and is sent as `replyTo`, so the service's
     * answers come back to the main thread.
     */
    private lateinit var clientMessenger:Messenger;
    private lateinit var timeReplyHandler:TimeReplyHandler
    /**
     * Stays null until `onServiceConnected`. `sendMsgToService` catches the exception thrown if it
     * is still null.
     */
    private var serviceMessenger:Messenger?=null

    override fun init(savedInstanceState: Bundle?) {

        // Starts the clock for the timed interstitial ad: at least one minute must pass from this
        // value before that ad can show.
        timeAdKeepCont = System.currentTimeMillis()

        timeReplyHandler = TimeReplyHandler();
        clientMessenger =  Messenger(timeReplyHandler);
        // `BIND_AUTO_CREATE` creates the service if needed. The first time request is sent only
        // after the connection callback has set `serviceMessenger`.
        bindService(Intent(this, TimeDownService::class.java), conn, Context.BIND_AUTO_CREATE)

        // Posting with a 1 ms delay registers the reward listener after the current layout pass
        // instead of directly inside `init`.
        findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
            //激励视频回调初始化
            App.getADConfigInstance().setIAdRewardVideoListener(this,100091,10009)
        },1);

        // Sizes the placeholder status bar view to the real status bar height, so content below it
        // is not hidden.
        val lp=ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        lp.height= CommonUtil.getStatusBarHeight(this@MainActivity)
        findViewById<View>(R.id.main_statusBar).layoutParams=lp

        // Seeded with one element only so that `toArray` has a typed array to fill; `toArray`
        // returns a larger array when there are more titles.
        var titles: Array<String> = arrayOf("")
        val mResId= mutableListOf<Int>()
        val uResId= mutableListOf<Int>()
        //底部TAB切换
        val fragmentsList = mutableListOf<Fragment>()
        val mTitles = ArrayList<String>()

        Log.i("DDDDDDD","menuEntityList::::"+Gson().toJson(CommonInfo.getAppConfig()!!.menuEntityList))
        // Tabs appear in config order, and only entries with status 1 are used. Each title is
        // added at most once, so a duplicate entry in the config cannot create a second tab.
        // Unknown menu names are ignored.
        for (menuEntity in CommonInfo.getAppConfig()!!.menuEntityList){
            when(menuEntity.menuName){
                "盲盒"->{
                    if (menuEntity.status==1&&
                        !mTitles.contains("盲盒")){
                        mResId.add(R.drawable.icon_tab_menu_magic_nor)
                        uResId.add(R.drawable.icon_tab_menu_magic_selected)

                        fragmentsList.add(magicBoxMenuFragment)
                        mTitles.add("盲盒")
                    }
                }
                "仓库"->{
                    if (menuEntity.status==1&&
                        !mTitles.contains("仓库")){
                        mResId.add(R.drawable.icon_tab_menu_warehouse_nor)
                        uResId.add(R.drawable.icon_tab_menu_warehouse_selected)

                        fragmentsList.add(warehouseFragment)
                        mTitles.add("仓库")
                    }
                }
                "商城"->{
                    if (menuEntity.status==1&&
                        !mTitles.contains("商城")){
                        mResId.add(R.drawable.icon_tab_menu_shop_nor)
                        uResId.add(R.drawable.icon_tab_menu_shop_selected)

                        fragmentsList.add(shoppingMallFragment)
                        mTitles.add("商城")
                    }
                }
                "我的"->{
                    if (menuEntity.status==1&&
                        !mTitles.contains("我的")){
                        mResId.add(R.drawable.icon_tab_menu_mine_nor)
                        uResId.add(R.drawable.icon_tab_menu_mine_selected)

                        fragmentsList.add(userFragment)
                        mTitles.add("我的")
                    }
                }
            }
        }

        // The three lists stay parallel by index: the icon pair at index i belongs to the fragment
        // and title at index i.
        val mResIds = mResId.toIntArray() ;
        titles = mTitles.toArray(titles)
        val uResIda = uResId.toIntArray() ;

        // Records the tab count in a shared static for other code that reads `appMenuTitles`.
        CommonUtil.appMenuTitles=titles.size
        // Fills the `main_content` container with the collected fragments and starts on index 0.
        findViewById<BottomTabLayout>(R.id.main_tabLayout).setupWithContainer(
            this@MainActivity,
            R.id.main_content,
            titles, mResIds, uResIda, fragmentsList, 0
        )

        /***切换tab事件**/
        var oldSelect:Int=0
        // `oldSelect` is captured by the listener and remembers the last non-final tab, so a
        // blocked tap on the login-gated final tab can return there.
        findViewById<BottomTabLayout>(R.id.main_tabLayout).setIClickItemMenuListener(object : BottomTabLayout.IClickItemMenuListener {
            override fun select(postion: Int) {
                Log.i("MAIN","init:setIClickItemMenuListener "+postion)
                Log.i("TimeDownService","isMainADFlag::::"+postion)
                Log.i("TimeDownService","DDD::titles.size::"+(titles.size-2))
                // The final tab needs a login. With an empty token the login screen opens and the
                // tab bar jumps back to `oldSelect`, and the rest of the handler is skipped.
                if (fragmentsList.size-1 == postion) {
                    // 最后一个标签需要登录
                    if ("" == CommonInfo.userToken()) {
                        startActivity(Intent(this@MainActivity, LoginWXActivity::class.java))
                        findViewById<BottomTabLayout>(R.id.main_tabLayout).select(oldSelect)
                        return
                    }
                }else {
                    oldSelect=postion
                }

                // With four tabs, this fires on index 2. It posts a type 5 time-report event,
                // which `onAppTimeReportEvent` accepts but does not use to re-arm the 60-second
                // timer.
                if (postion==titles.size-2){
                    EventBus.getDefault().post(CommonEvent.AppTimeReportEvent(5))
                }
                // Index 2 also opens login when there is no token. Unlike the final tab, it does
                // not revert the selection.
                when (postion) {
                    2 -> {
                        if ("" == CommonInfo.userToken()) {
                            startActivity(Intent(this@MainActivity, LoginWXActivity::class.java))
                        }
                    }
                    else -> {  }
                }
            }
        })

        // Fires on the actual selection change, unlike the click listener above. It only records
        // and logs the position.
        findViewById<BottomTabLayout>(R.id.main_tabLayout).setISelectedListener(object :
            BottomTabLayout.ISelectedListener {
            override fun select(position: Int) {
                mMenePosition=position
                Log.i("MAIN","init:setISelectedListener "+position)
                if (position==0){
                    Log.i("DDDDDDD","==============")
                }else if (position==1){
                    Log.i("DDDDDDD","==============")
                }
            }
        })
        MobclickAgent.onProfileSignIn(""+CommonInfo.userId())
        StatService.setUserId(this@MainActivity, ""+CommonInfo.userId());

        // Each check reads the current grant state once, at startup; later grants are not seen by
        // this code.
        var isStorageGranted=false
        var isReadPhoneFlag = (ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
        if (isReadPhoneFlag){
        }
        var isCAMERAGranted=(ContextCompat.checkSelfPermission(this,
            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        var isWriteGranted=(ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        var isLocationGranted=(ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        var isReadGranted=(ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

        // An update check runs at startup only when both read and write storage are granted, since
        // the update flow downloads an APK file.
        isStorageGranted= isReadGranted && isWriteGranted;
        Log.i("BBBBBBB","isStorageFlag----------:"+isStorageGranted)
        if (isStorageGranted){
            appUpdateEvent(CommonEvent.AppUpdateEvent(1,this@MainActivity))
        }

        // These are milliseconds since the stored request times. The threshold is 1000*60*2 =
        // 120000 ms, so requests repeat no more than once every two minutes.
        var qxTimeNum = System.currentTimeMillis()- CommonInfo.getQXTime()

        //120s请求一次权限
        var isQXNums= qxTimeNum >= (1000 * 60 * 2)
        var qxlTimeNum = System.currentTimeMillis()- CommonInfo.getQXLTime()
        //120s请求一次权限
        var isLocationQXNums= qxlTimeNum >= (1000 * 60 * 2)
        // Location is only asked for after the guide count reaches 3. If it was asked within the
        // last 120 s, `init` returns here, which also skips the storage request and the wallpaper
        // call below.
        if (!isLocationGranted&&CommonInfo.getWTGuideNum()>=3){
            if (CommonInfo.getQXLTime()>0&&!isLocationQXNums){
                return
            }
            // The time is saved before the request, so the two-minute throttle counts from the
            // prompt and not from the user's answer.
            CommonInfo.saveQXLTime(System.currentTimeMillis())
            rxPermission.request(
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe {
            }
        }

        // `isQXNums` was computed before this save. The storage prompt below therefore still
        // depends on the previous timestamp, and this save only throttles the next launch.
        if (!isReadGranted){
            CommonInfo.saveQXTime(System.currentTimeMillis())
        }
        if(isQXNums){
            rxPermission.request(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            }
        }

        WallpaperUtil.isUsed(this@MainActivity);
    }

    /**
     * Finds this process's name by matching its pid against the running processes. It returns an
     * empty string when no entry matches.
     */
    private fun getCurrentProcessName():String{
        var pid = android.os.Process.myPid();
        var processName = "";
        var manager: ActivityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName;            }
        }
        return processName;
    }

    /**
     * True when the current process name equals the package name, i.e. the default process.
     */
    fun isMainProcess():Boolean{
        return applicationContext.packageName.equals(getCurrentProcessName())
    }


    /**
     * `timeKeepCont` marks when the current timing interval started. Reports send `(now -
     * timeKeepCont)/1000` seconds; for example, 65400 ms gives 65.
     */
    var timeKeepCont=0L
    /**
     * `isReportFlag` blocks duplicate reports until `visitReport` answers. `isExitFlag` sends the
     * next report or time event into the exit-dialog path.
     */
    var isReportFlag:Boolean = false
    var isExitFlag:Boolean = false
    var visitTime:Long=0L
    /**
     * Asks the service for a time reply, tagging the request and giving `clientMessenger` as
     * `replyTo`. Any failure, including an unbound service, is swallowed, so a lost request simply
     * produces no reply.
     */
    private fun sendMsgToService(){
        try {
            var msg=Message.obtain(null,TimeDownService.MSG_TIME_REQUEST)
            var data=Bundle()
            data.putString("timeKeepTitle","cts");
            msg.obj = data;
            msg.replyTo = clientMessenger;
            serviceMessenger!!.send(msg);
        } catch (e: Exception) {
        }
    }

    //    client handler,receive message from service
    @SuppressLint("HandlerLeak")
    private inner class TimeReplyHandler : Handler() {
        /**
         * Each `MSG_TIME_REPLY` becomes a type 1 `AppTimeReportEvent`. That event drives the
         * report and re-arm logic in `onAppTimeReportEvent`, which closes the request/reply loop.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                if (msg.what == TimeDownService.MSG_TIME_REPLY) {
                    EventBus.getDefault().post(CommonEvent.AppTimeReportEvent(1))

                    val data = msg.obj as Bundle
                    val str = data.getString("timeKeepTitle")

                    Log.i("TimeDownService","VVVV:timeKeepCont==========:"+timeKeepCont)

                    // This elapsed value is only logged; the actual report computes its own value
                    // in `onAppTimeReportEvent`.
                    var timeD=(System.currentTimeMillis()-timeKeepCont)/1000
                    Log.i("TimeDownService","VVVV:timeD=====currentTimeMillis=====:"+(System.currentTimeMillis()-timeKeepCont))
                    Log.i("TimeDownService","VVVV:timeD==========:"+timeD)
                    Log.i("DDDDMMM", "DDD:::=TimeDownService=postTime=:" +
                            60000L)
                    Log.i("DDDDMMM", "DDD:::=TimeDownService=oooisSendMsgSFlag=:" +
                            isSendMsgSFlag)
                }
            } catch (e: Exception) {
            }
        }
    }



    /**
     * Counts qualifying time events. When it has reached 1, the next qualifying event schedules
     * the interstitial check and resets it to 0, so the check runs on every second qualifying
     * event.
     */
    var adOverTimeDNum:Int=0

    var exitVideoFlag:Int=0

    /**
     * Disconnection is not handled, so `serviceMessenger` keeps its old value after the service
     * goes away.
     */
    private val conn = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {

        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder) {

            // The timing interval starts when the connection is made, and the first request
            // follows at once.
            serviceMessenger = Messenger(service)
            timeKeepCont=System.currentTimeMillis()

            sendMsgToService()
        }
    }

    private lateinit var progressdialog: ProgressDialog
    val magicBoxMenuFragment = MagicBoxMenuFragment()
    val shoppingMallFragment = ShoppingMallFragment()
    val warehouseFragment = WarehouseFragment()
    val userFragment = UserFragment()
    var eventUpdate:CommonEvent.AppUpdateEvent?=null
    /**
     * Prompts for an update only when the configured required version is above this build's code.
     * For example, a required version of 12 with an app code of 11 shows the dialog, while 11 with
     * 11 returns.
     */
    fun checkVersionUpdate(activity: Activity) {
        if (CommonInfo.getAppConfig()!!.needUpdateVersion <= CommonUtil.appCode) {
            // The toast only shows when the check was started from the settings screen.
            if (activity is SettingActivity) {
                Utils.showLong("当前已是最新版本")
            }
            return
        }

        // The progress dialog is created here. The download callbacks use it afterwards, so it
        // must exist before any progress arrives.
        progressdialog = ProgressDialog(activity)
        progressdialog.setMax(100)

        // In regex replacements, a backslash escapes the next character, so each replacement
        // becomes a plain newline. Spaces and literal backslash-n sequences turn into line breaks;
        // for example, "fix crash" displays as two lines.
        val updateDesc=CommonInfo.getAppConfig()!!.updateDesc.
        replace(" ".toRegex(), "\\\n").
        replace("\\\\n".toRegex(), "\\\n").
        replace("\n".toRegex(), "\\\n")

        val dialog = AlertDialog.Builder(activity)
            .setTitle("版本更新")
            .setCancelable(false)
            .setMessage(if (updateDesc!=null) updateDesc else "修复部分功能")
            .setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()

                // Passes this activity as the callback target, so progress, finish and failure
                // come back through the three `onDownload` methods below.
                presenter.download(this@MainActivity, CommonInfo.getAppConfig()!!.appDownUrl, this)

                progressdialog.setTitle("正在下载...")
                progressdialog.setCancelable(false)
                progressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                progressdialog.setCancelable(false)
                progressdialog.setCanceledOnTouchOutside(false)
                progressdialog.setIcon((R.drawable.icon_app_logo))
                progressdialog.setMax(100)
                progressdialog.show()
            }
        // The Cancel button is added only when `forceUpdate` is 0. Otherwise the non-cancelable
        // dialog can only be left by downloading.
        if (CommonInfo.getAppConfig()!!.forceUpdate == 0) {
            dialog.setNegativeButton("取消") { dialog, which ->
                isUpdateFlag=false
                dialog.dismiss()
            }
        }

        dialog.create().show()
    }

    /**
     * Only logged here; nothing shown in this class changes it.
     */
    var isSendMsgSFlag:Boolean = true

    var timeAdKeepCont=0L


    /**
     * The dialogs and `RxPermissions` are created lazily, on first use, so none is built unless
     * its flow runs.
     */
    internal val timeInteractionAdDialog: TimeInteractionAdDialog by lazy { TimeInteractionAdDialog(this) }

    private val xiaPiRewardDialog: XiaPiRewardDialog by lazy {
        XiaPiRewardDialog(
            this
        )
    }

    private val rxPermission: RxPermissions by lazy { RxPermissions(this) }

    private val mainCoinDialog: MainCoinDialog by lazy { MainCoinDialog(this) }

    private val exitDialog: ExitDialog by lazy { ExitDialog(this) }

    /**
     * Selects a tab by index through the tab bar, which also notifies the tab listeners.
     */
    fun intentPage(index: Int){
        findViewById<BottomTabLayout>(R.id.main_tabLayout).select(index)
    }
    /**
     * Remembers the event so that `onDownloadFinish` can install from that event's activity. Type
     * 3 clears the skip flag first, so a type 3 event always leads to a check.
     */
    @Subscribe
    fun appUpdateEvent(event: CommonEvent.AppUpdateEvent) {
        eventUpdate=event
        if (event.type==3){
            isUpdateFlag=false
        }
        Log.i("BBBBBBB","AppUpdateEvent------activity----:"+event.activity)
        // The first check after a completed download is swallowed and clears the flag, so later
        // events check again.
        if (isUpdateFlag) {
            isUpdateFlag=false
            return
        }
        checkVersionUpdate(event.activity)
    }
    /**
     * Only type 3 loads the reward ad; the type 7 line is covered by the check below it as well.
     */
    @Subscribe
    fun loadVideoAD(event: CommonEvent.ADVideoLoadEvent) {
        if (event.type==7)return
        if (event.type!=3) return
        // After a 5 ms post, the reward ad ids are set from ad code entry 10001 of the config, and
        // then that reward ad is loaded for the event's activity.
        findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
            App.getADConfigInstance().setCGRewardAdId(event.activity,CommonInfo.getAppConfig()!!
                .getSingleAdCode(10001).csjMergeCode,CommonInfo.getAppConfig()!!
                .getSingleAdCode(10001).ylhCode)
            App.getADConfigInstance().loadRewardAdConfig(event.activity,
                10001,10001,null )
        },5)
    }
    @Subscribe
    override fun aDLoadingEvent(arcConverEvent: CommonEvent.ADLoadingEvent) {
        dialogDismiss()
    }

    /**
     * The 550 ms delay lets other work on the main thread finish before the tab switch.
     */
    @Subscribe
    fun intentPageEvent(intentPageEvent: CommonEvent.IntentPageEvent) {
        findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
            intentPage(intentPageEvent.index)
        },550)
    }
    /**
     * Besides selecting the tab, this also switches the container's fragment directly to the same
     * index.
     */
    @Subscribe
    fun intentPageEvent(intentPageEvent: CommonEvent.IntentPageGoodsEvent) {
        findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
            intentPage(intentPageEvent.index)
            findViewById<BottomTabLayout>(R.id.main_tabLayout).selectFragment(
                intentPageEvent.index)
        },550)
    }
    /**
     * Wraps the request as an update event of type 1 with this activity, so it follows the same
     * skip-flag rule as any other update check.
     */
    @Subscribe
    fun appUpdateNEvent(event: CommonEvent.AppUpdateNEvent) {
        appUpdateEvent(CommonEvent.AppUpdateEvent(1,this))
    }

    /**
     * Toggles the coin dialog between its first step, which offers a reward video, and its second
     * step, which only closes.
     */
    var isDoubleCoinFlag=false
    @Subscribe
    fun onAppTimeReportEvent(event: CommonEvent.AppTimeReportEvent) {
        Log.i("DDDDMMM","DDD:::=TimeDownService=entity2String=:" +
                CommonUtil.entity2String(event))
        // Types 6, 4 and 3 are ignored. Type 2 stops time sending by clearing both copies of the
        // send flag.
        if (event.type==6){
            return
        }
        if (event.type==4){
            return;
        }
        if (event.type==3){
            return;
        }
        if (event.type==2){
            com.live.appbase.utils.CommonUtil.isSendTimeDAppFlag=false
            CommonUtil.isSendTimeDAppFlag=false
            return
        }
        Log.i("TimeDownService","DDD::visitTime::"+visitTime)
        Log.i("TimeDownService","DDD::isSendTimeDAppFlag::"+CommonUtil.isSendTimeDAppFlag)
        // Until `getVisitTime` has set the send flag, the handler only asks the service again 60 s
        // later, which keeps the loop alive without reporting.
        if(!CommonUtil.isSendTimeDAppFlag){
            Log.i("DDDDMMM", "DDD:::=TimeDownService=postTime=:" +
                    60000L)
            findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
                sendMsgToService()
            },60000L)
            return
        }
        // A positive visit time means one report is due. `isReportFlag` lets only one report
        // through until `visitReport` resets it.
        if ((visitTime)>0){
            if (isReportFlag) return;
            isReportFlag=true
            Log.i("TimeDownService","DDD::timeKeepCont::"+timeKeepCont)
            Log.i("TimeDownService","DDD::reportTime---timeKeepCont::"+(System.currentTimeMillis()-timeKeepCont))
            // Builds a JSON string of elapsed seconds; for example, 125000 ms since `timeKeepCont`
            // gives {"time":125}.
            var timeD=(System.currentTimeMillis()-timeKeepCont)/1000
            var b="{"+
                    "\"time\":"+timeD+
                    "}"
            Log.i("TimeDownService","DDD::reportTime::"+ timeD)
            Utils.CBCEncrypt(b, CommonUtil.AECKEY)
        }else{
            // With no visit time, a new interval starts and the next request is armed for 60 s.
            // This is skipped while exiting and for the type 5 event posted on a tab tap.
            if (!isExitFlag&&event.type!=5){
                Log.i("DDDDMMM", "DDD:::=TimeDownService=postTime=:" +
                        60000L)
                timeKeepCont=System.currentTimeMillis()
                findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
                    sendMsgToService()
                },60000L)
            }
        }

        // When an exit is pending, the exit dialog is shown. Its first action shows the exit
        // reward video, and its second clears the in-app state and ad resources and finishes the
        // activity.
        if (isExitFlag){
            isReportFlag=false
            isExitFlag=false

            exitDialog.setData(
                this,
                {
                    App.getADConfigInstance().setIAdRewardVideoListener(this,100001,10001)
                    loadExitAd()
                },
                {
                    com.live.appbase.utils.CommonInfo.saveInApp(false)
                    CommonInfo.saveInApp(false)
                    CommonUtil.inAppFlag=false
                    CommonUtil.appBGTime=-1
                    CommonUtil.isSendTimeDAppFlag=false
                    com.live.appbase.utils.CommonUtil.isSendTimeDAppFlag=false
                    App.getADConfigInstance().destroyRes()
                    App.getADConfigInstance().destoryReward()
                    MobclickAgent.onProfileSignOff()
                    exitDialog.dismiss()
                    CommonUtil.adNextLoadFlag=false
                    CommonUtil.splashADNum=0
                    CommonInfo.saveShowOutPage(true)
                    finish()

                },{})
            exitDialog.show()
            return
        }

        // Type 5 events stop here, so a tab tap never counts toward the timed interstitial.
        if (event.type==5){
            return
        }
        Log.i("TimeDownService","DDD::isVideoAdShowFlag::"+CommonUtil.isVideoAdShowFlag)
        // No timed interstitial is counted while a video ad is showing.
        if (CommonUtil.isVideoAdShowFlag){
            return
        }
        Log.i("TimeDownService","DDD::adOverTimeDNum::"+adOverTimeDNum)
        Log.i("TimeDownService","DDD::isExitFlag::"+isExitFlag)

        // Both this condition and the counter reset need the send flag. Events that fail it still
        // increase the counter below.
        if (adOverTimeDNum >= 1
            && !isExitFlag
            && CommonUtil.isSendTimeDAppFlag
             ) {
            findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
                // Whole minutes since the last ad; for example, 130000 ms gives 2.
                var adITime = (System.currentTimeMillis()-timeAdKeepCont)/1000/60
                Log.i("TimeDownService","DDD::adITime:adITime:"+ adITime)
                Log.i("TimeDownService","DDD::adITime:timeAdKeepCont:"+ timeAdKeepCont)
                // The ad needs a nonzero start time, at least one minute elapsed and a guide count
                // above 9. Setting the start to 0 blocks repeats until the dialog is dismissed,
                // which restarts the clock.
                if (timeAdKeepCont!=0L&&adITime >= 1
                    && CommonInfo.getWTGuideNum() > 9) {
                    timeAdKeepCont=0L
                    timeInteractionAdDialog.setADView(
                        this,
                        object : TimeInteractionAdDialog.IOnDismissClickListener {
                            override fun onDismiss() {
                                timeAdKeepCont = System.currentTimeMillis()
                            }
                        }
                    )
                }
            },300)

            adOverTimeDNum=0
            return
        }

        // Any event that reaches here without triggering increases the counter toward the next
        // check.
        adOverTimeDNum=adOverTimeDNum+1
        return
    }

    override fun onResume() {
        super.onResume()
        if ("".equals(CommonInfo.getUserJ(), ignoreCase = true)) {
            findViewById<FrameLayout>(R.id.home_user_unlogin_layout).visibility =View.GONE
        } else {
            findViewById<FrameLayout>(R.id.home_user_unlogin_layout).visibility =View.GONE
        }
    }

    /**
     * Values of 100 or more close the dialog. Lower values move the bar, whose max is 100.
     */
    override fun onDownloadProgressChange(progress: Int) {
        Log.i("DDDDMMM","DDD:::=onDownloadProgressChange==:progress:"+progress)
        if (progress >= 100) {
            progressdialog.dismiss()
        } else {
            progressdialog.setProgress(progress)
        }
    }

    /**
     * Sets `isUpdateFlag`, so the next update event is skipped instead of prompting again, and
     * installs the file through the activity of the last update event.
     */
    override fun onDownloadFinish(savePath: String) {
        progressdialog.dismiss()
        var apkFile = File(savePath)
        isUpdateFlag=true
        eventUpdate?.let { InstallApk(it.activity).installApk(apkFile) }
    }

    /**
     * Clears the skip flag, so the next update event prompts again.
     */
    override fun onDownloadFail(message: String) {
        isUpdateFlag=false
        progressdialog.dismiss()
    }



    override fun exposeVideoReport(any: Any) {

    }

    /**
     * Any answer re-opens reporting by clearing `isReportFlag`. Only code 200 continues, with
     * either the exit dialog or a new timing interval.
     */
    override fun visitReport(data: JsonData<Any>, type:Int)  {
        Log.i("DDDDMMM","DDD:::=TimeDownService=visitReport=:" +
                CommonUtil.entity2String(data))
        isReportFlag=false
        when (data.code) {
            0 ->{

            }
            200->{
                Log.i("DDDDMMM","DDD:::=TimeDownService=isExitFlag=:" +
                        isExitFlag)
                if (isExitFlag){
                    isExitFlag=false

                    // Same exit dialog as in `onAppTimeReportEvent`, except that this quit path
                    // does not save the show-out-page flag.
                    exitDialog.setData(this@MainActivity,{
                        App.getADConfigInstance().setIAdRewardVideoListener(this,100001,10001)
                        loadExitAd()
                    },{
                        com.live.appbase.utils.CommonInfo.saveInApp(false)
                        CommonInfo.saveInApp(false)
                        CommonUtil.inAppFlag=false
                        CommonUtil.appBGTime=-1
                        CommonUtil.isSendTimeDAppFlag=false
                        com.live.appbase.utils.CommonUtil.isSendTimeDAppFlag=false
                        App.getADConfigInstance().destroyRes()
                        App.getADConfigInstance().destoryReward()
                        MobclickAgent.onProfileSignOff()
                        exitDialog.dismiss()
                        CommonUtil.adNextLoadFlag=false
                        CommonUtil.splashADNum=0
                        finish()

                    },{})
                    exitDialog.show()


                    return
                }


                // After a type 5 report only the interval is restarted. No new request is armed,
                // so the loop waits for another trigger.
                if (type==5) {
                    timeKeepCont=System.currentTimeMillis()
                    return
                }
                Log.i("DDDDMMM", "DDD:::=TimeDownService=postTime=:" +
                        60000L)
                // Otherwise a new interval starts and the next service request is sent 60 s later.
                timeKeepCont=System.currentTimeMillis()
                findViewById<BottomTabLayout>(R.id.main_tabLayout).postDelayed({
                    sendMsgToService()
                },60000L)
            }
            else -> return
        }
    }
    /**
     * Storing the visit time and turning on the send flag lets the following time events report
     * instead of only re-arming.
     */
    override fun getVisitTime(data: Long) {
        Log.i("DDDDMMM","DDD:::=TimeDownService=getVisitTime=:" +
                        data)
        visitTime=data
        CommonUtil.isSendTimeDAppFlag=true
        val isInGuideFlag:Int= if(data<0){-1}else if(data==0L) {0}else{1}
    }

    /**
     * Pressing back resets the saved limit-tip time to 0 before the normal back handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonInfo.saveLimitTipTime(0L)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Shows the loading dialog, switches the reward listener back to the ids set at startup, and
     * then shows the reward video.
     */
    fun loadExitAd() {
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this,100091,10009)
        App.getADConfigInstance().showRewardAD(this)
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
        Log.i("DDDDMMM","DDD:::=onResume=onCSJRewardVerify=:mMenePosition:"+mMenePosition)
    }

    override fun onCSJRewardVAdClose() {

    }

    /**
     * Shows the coin reward dialog and credits the coins locally. It then broadcasts a refresh and
     * reports the award to the server under the "EXIT_APP" key.
     */
    override fun getCoin(data: AnswerAward){
        var tipTitle = ""
        // The button text follows the current step: the first step offers another video, the
        // second closes.
        var okTxt=if(isDoubleCoinFlag) "开心收下"  else "继续领取"
        xiaPiRewardDialog.setExitCoinsData(
            this,
            okTxt, tipTitle, data.coins, {
                // On the first press the flag is set and a reward video starts; on the second
                // press the flag is reset, so the next award starts again at the first step.
                if (!isDoubleCoinFlag) {
                    isDoubleCoinFlag=true
                    onShowLoading()
                    App.getADConfigInstance().setIAdRewardVideoListener(this,100001,10001)
                    App.getADConfigInstance().showRewardAD(this)
                } else {
                    isDoubleCoinFlag=false
                }

            }, { })
        xiaPiRewardDialog.show()

        // The local user copy is updated and saved at once, so the new balance shows before the
        // server call returns.
        var userModule = CommonInfo.user
        userModule!!.totalCoins += data.coins
        CommonInfo.saveUserCont(CommonUtil.entity2String(userModule))
        // 金币数刷新
        val intent1 = Intent("lottery.home.coins")
        intent1.putExtra("lottreyType", 0)
        this.sendBroadcast(intent1)
        presenter.upCoins("" + data.coinsKey,
            "EXIT_APP",
            this)
    }
    /**
     * The server's coin result only closes the loading dialog; the balance was already changed
     * locally.
     */
    override fun upCoins(any: Any) {
        dialogDismiss()
    }

    /**
     * Passes the index from the event to the warehouse tab's selection.
     */
    @Subscribe
    fun selectWareIndex(eventbus: CommonEvent.WareIndexEventBus) {
        if (warehouseFragment != null) {
            warehouseFragment.setSelect(eventbus.index)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
}
