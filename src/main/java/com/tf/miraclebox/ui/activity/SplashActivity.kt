package com.tf.miraclebox.ui.activity

import android.Manifest
import android.animation.ValueAnimator
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.baidu.mobstat.StatService
import com.bytedance.applog.GameReportHelper
import com.bytedance.msdk.api.reward.TTRewardAd
import com.bytedance.msdk.api.splash.TTSplashAd
import com.kingja.loadsir.core.LoadSir
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.kwai.monitor.log.OAIDListener
import com.kwai.monitor.log.TurboAgent
import com.kwai.monitor.log.TurboConfig
import com.mob.MobSDK
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.adc.IAdSplashListener
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.dialog.ProtocolDialog
import com.tf.miraclebox.entity.common.AdCode
import com.tf.miraclebox.entity.common.AppConfig
import com.tf.miraclebox.entity.common.UserStayInfo
import com.tf.miraclebox.entity.common.UserToken
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.callback.NoNetCallBack
import com.tf.miraclebox.netreq.load.XMSGsonConverterFactory
import com.tf.miraclebox.presenter.ADConfig
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.presenter.CommonInterceptor
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.DateUtils
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.android.synthetic.main.activity_splash_side.*
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class SplashActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.Splashiew>(), MainAbstractView.Splashiew,
    IAdSplashListener, ProtocolDialog.IProtocolListener, IAdRewardVideoListener {

    companion object {
        private const val SHOW_TIME = 10L
    }

    private val rxPermission: RxPermissions by lazy { RxPermissions(this@SplashActivity) }
    private val protocolDialog: ProtocolDialog by lazy { ProtocolDialog(this@SplashActivity, this) }
    var adConfig: ADConfig = ADConfig()
    var mTTSplashAd: TTSplashAd? = null
    var isADClickFlag: Boolean = false
    var isADShowFlag: Boolean = false
    var isADSkipFlag: Boolean = false
    var isADTimeOverFlag: Boolean = false
    var isPauseFlag: Boolean = false
    var isVADLoadFlag: Boolean = false
    var isLongFlag: Boolean = false
    var mAppConfig: AppConfig? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash_side
    }

    override fun init(savedInstanceState: Bundle?) {
        CommonInfo.saveInApp(true)
        com.live.appbase.utils.CommonInfo.saveInApp(true)
        CommonUtil.isSendTimeDAppFlag = true
        com.live.appbase.utils.CommonUtil.setSendTimeDAppFlag(true)
        Utils.hideBottomUIMenu(window)
        // The bar fills 0 to 100 over 1200 ms, whatever the ad does.
        val valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(1200L)
        splash_progress.max = 100
        valueAnimator.start()
        valueAnimator.addUpdateListener {
            Log.i("TimeDownService", "VVVV:loadSplashAd==========:" + it.animatedValue)
            splash_progress.progress = it.animatedValue as Int
        }
        splash_skip_layout.setOnClickListener {
            entryApp()
        }
        Log.i("SASDK", "DDDD:============:getProtocolFlag:" + CommonInfo.getProtocolFlag())
        // Until the protocol is accepted, no SDK is initialised and no request is sent.
        // dataInfoLoad waits for onAgree.
        if (!CommonInfo.getProtocolFlag()) {
            protocolDialog.show()
        } else {
            dataInfoLoad()
        }
    }

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun onResume() {
        super.onResume()
        Log.i("YOUYATAGS", "DDD:R--isADClickFlag:" + isADClickFlag)
        Log.i("YOUYATAGS", "DDD:R--isPauseFlag:" + isPauseFlag)
        Log.i("YOUYATAGS", "DDD:R--isADTimeOverFlag:" + isADTimeOverFlag)
        isADClickFlag = false
        // If the countdown ended while paused (after a click or a skip), entry was held back. It
        // happens here, 500 ms after showing "0".
        if (isADTimeOverFlag) {
            splash_skip_time.text = "0"
            splash_skip_layout_layout.postDelayed({
                entryApp()
            }, 500L)
        } else {
            // Clearing the pause flag lets a later timer or time-over callback call entryApp
            // directly.
            isPauseFlag = false
        }

    }

    fun initNet() {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        RetrofitManagerUtil.addInterceptor(CommonInterceptor(this)).addConverterFactory(XMSGsonConverterFactory.create())
        LoadSir.beginBuilder()
            .addCallback(NoNetCallBack(R.layout.callback_no_net))
            .commit()
    }

    fun dataInfoLoad() {
        CommonUtil.appBGTime = System.currentTimeMillis()
        // Comparing midnight timestamps resets the lock-off count once per calendar day, however
        // many launches happen that day.
        if (DateUtils.getZeroClockTimestamp(CommonInfo.getKeepOffTime()) != DateUtils.getZeroClockTimestamp(System.currentTimeMillis())) {
            CommonInfo.saveKeepOffTime(System.currentTimeMillis())
            CommonInfo.saveLockOffNum(0)
        }
        val flagQX: Boolean = ContextCompat.checkSelfPermission(
            this@SplashActivity,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        val flagQX2: Boolean =
            ContextCompat.checkSelfPermission(this@SplashActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val flagQX3: Boolean =
            ContextCompat.checkSelfPermission(this@SplashActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        val flagQX4: Boolean = ContextCompat.checkSelfPermission(
            this@SplashActivity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val flagQX5: Boolean = ContextCompat.checkSelfPermission(
            this@SplashActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        CommonUtil.isOpenPhoneFlagQX = flagQX
        // The storage flag is true only when CAMERA, READ_EXTERNAL_STORAGE and READ_PHONE_STATE
        // are all granted.
        CommonUtil.isOpenStorageFlagQX = flagQX2 && flagQX5 && flagQX
        if (!CommonUtil.isOpenStorageFlagQX) {
            // Records when the app last ran without that full set of grants.
            CommonInfo.saveQXTime(System.currentTimeMillis())
        }
        if (!CommonUtil.isOpenStorageFlagQX) {
            StatService.setAuthorizedState(this@SplashActivity, false)
        } else {
            StatService.setAuthorizedState(this@SplashActivity, true)
        }
        // Reached only after the protocol was accepted, either on an earlier launch or through
        // onAgree.
        MobSDK.submitPolicyGrantResult(true, null)
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            this@SplashActivity,
            "YOUR_UMENG_APPKEY",
            getString(R.string.app_channel),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
        Log.i("SASDK", "DDDD:============:userStayInfo:")
        initNet()
        try {
            KsAdSDK.init(
                this@SplashActivity,
                SdkConfig.Builder()
                    .appId("YOUR_KS_APP_ID")
                    .appName("\u54c7\u5154")
                    .showNotification(true)
                    .debug(false).build()
            )
            Log.i("SASDK", "DDDD:============:KsAdSDK:")
            TurboAgent.init(
                TurboConfig.TurboConfigBuilder.create(this@SplashActivity)
                    .setAppId("YOUR_KS_APP_ID")
                    .setAppName("\u54c7\u5154")
                    .setAppChannel("watu-ksch-market")
                    .setEnableDebug(false)
                    .build()
            )
            Log.i("SASDK", "DDDD:============:TurboAgent:")
            TurboAgent.registerOAIDListener(this@SplashActivity, ksOaidListener)
        } catch (e: Exception) {
            initNet()
        }
        val deviceId = Utils.getDeviceId(this@SplashActivity)
        val deviceMd5 = CommonUtil.string2MD5(deviceId)
        // Format is "WTU_<ua>,<version>,Android<sys>,Android,<ua>,<md5>". For example:
        // "WTU_x,1.0,Android10,Android,x,<md5 of device id>".
        val userAgent = ("WTU_" + getString(R.string.app_channel_ua) + "," + CommonUtil.appVersion
                + ",Android" + Utils.getSystemVersion() + ",Android,"
                + getString(R.string.app_channel_ua) + "," + deviceMd5)
        CommonInfo.saveUserAgent(userAgent)
        Log.i("SASDK", "DDDD:============:channel:")
        // Runs after the user agent is saved. It starts the chain userStayInfo, then videoConfig,
        // then onConfig, which ends in loadSplashAd.
        splash_skip_layout_layout.postDelayed({
            presenter.userStayInfo(this, this)
        }, 80)
        Log.i("SASDK", "DDDD:============:MCSJAdManagerHolder:")
    }

    /**
     * The OAID is stored only when phone-state access was granted. initNet then runs again after
     * it is stored.
     */
    var ksOaidListener: OAIDListener = OAIDListener { oaid ->
        if (CommonUtil.isOpenPhoneFlagQX) {
            CommonUtil.mOAID = oaid
            initNet()
        }
    }

    @Subscribe
    fun aDLoadingEvent(arcConverEvent: CommonEvent.ADSplashDoubleEvent) {
        Log.i("DAXIATAG", "DDD:::=ADSplashDoubleEvent=entity2String=:" + CommonUtil.entity2String(arcConverEvent))
        Log.i("YOUYATAG", "DDDD:GDTDDDDD-adConfig===:" + adConfig)
        // Type 1 loads a follow-up splash ad with the same arguments as loadSplashAd. Type 2 shows
        // it. Other types are ignored.
        when (arcConverEvent.type) {
            1 -> {
                CommonUtil.adNextLoadFlag = true
                adConfig.nextSplashAdConfig(
                    this,
                    100001,
                    10000,
                    splash_container,
                    splash_skip_layout_layout,
                    3000,
                    this
                )
            }
            2 -> {
                adConfig.nextSplashAdShow()
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        isPauseFlag = true
    }

    override fun onCSJSplashAdLoad(ad: TTSplashAd?) {
        Log.i("YOUYATAG", "DDD:onCSJSplashAdLoad:ad::$ad  isADSkipFlag:::$isADSkipFlag  isADSkipFlag:::$isADSkipFlag")
        // A null ad enters the app only if entryApp has not already run, since entryApp sets
        // isADSkipFlag.
        if (ad == null && !isADSkipFlag) {
            entryApp()
            return
        }
        if (ad != null) {
            mTTSplashAd = ad
            isADShowFlag = true
            ad.showAd(splash_container)
        }
    }

    /**
     * Marks the countdown over, so onResume can still enter if this arrives while paused.
     */
    override fun onCSJSplashTimeout() {
        isADTimeOverFlag = true
        Log.i("YOUYATAGS", "onCSJSplashTimeout:onCSJSplashTimeout::")
        if (!isADSkipFlag) {
            entryApp()
        }
    }

    /**
     * The pause flag is set as well, so later timer callbacks do not call entryApp again.
     */
    override fun onCSJSplashAdSkip() {
        Log.i("YOUYATAGS", "onCSJSplashAdTimeOver:onCSJSplashAdSkip::")
        isPauseFlag = true
        isADSkipFlag = true
        entryApp()
    }

    override fun onCSJSplashAdDismiss() {
        Log.i("YOUYATAGS", "onCSJSplashAdTimeOver:onCSJSplashAdDismiss:isADSkipFlag:$isADSkipFlag")
        if (mTTSplashAd != null) {
            Log.i("YOUYATAGS", "onCSJSplashAdTimeOver:adNetworkPlatformId::" + mTTSplashAd!!.adNetworkPlatformId)
        }
        Log.i("YOUYATAGS", "onCSJSplashAdTimeOver:onCSJSplashAdDismiss:isADClickFlag:$isADClickFlag")
        // After a click the ad page is in front, so dismiss does nothing here. onResume clears the
        // click flag and finishes entry when the user comes back.
        if (isADClickFlag) {
            return
        }
        // Dismiss enters the app unless the skip flag is already set. In that case, leaving is
        // left to whichever callback set the skip flag.
        if (!isADSkipFlag) {
            entryApp()
        }
    }

    override fun onCSJSplashAdTimeOver() {
        isADTimeOverFlag = true
        Log.i("YOUYATAGS", "onCSJSplashAdTimeOver:isPauseFlag::$isPauseFlag")
        // Same deferral as in onCSJSplashAdTime: a paused activity enters on resume instead.
        if (!isPauseFlag && !isADSkipFlag) {
            entryApp()
        }
    }

    /**
     * Both flags keep dismiss and the countdown callbacks from entering while the ad page is open.
     */
    override fun onCSJSplashAdClick(type: Int) {
        Log.i("YOUYATAGS", "onCSJSplashAdClick:isADClickFlag:type::$type")
        isPauseFlag = true
        isADClickFlag = true
    }

    override fun onCSJSplashAdTime(time: Long) {
        Log.i(
            "YOUYATAGS",
            "DDD:onCSJSplashAdTime:time::$time   :splash_skip_layout::$splash_skip_layout   :splash_skip_time::$splash_skip_time"
        )
        // time is in milliseconds. Anything at or below 1000 counts as finished, so 900 shows "0"
        // rather than a leftover second.
        if (time <= 1000) {
            isADTimeOverFlag = true
            splash_skip_time.text = "0"
            // While paused, entry is deferred to onResume, because isADTimeOverFlag is now set.
            if (!isPauseFlag && !isADSkipFlag) {
                entryApp()
            }
        }
    }

    override fun onLoadType(type: Int) {
        // Type 1 hides the activity's own skip button.
        if (type == 1) {
            splash_skip_layout.visibility = View.GONE
        }
    }

    override fun onAgree() {
        CommonInfo.saveProtocolFlag(true)
        // The permission result is not checked. dataInfoLoad runs whether READ_PHONE_STATE was
        // granted or denied.
        rxPermission.request(Manifest.permission.READ_PHONE_STATE).subscribe {
            runOnUiThread {
                val action = {
                    dataInfoLoad()
                }
                splash_skip_layout_layout.postDelayed(action,1)
            }
        }
    }

    /**
     * Stores the refusal, so the dialog shows again on the next launch, and closes without
     * entering the app.
     */
    override fun onDisAgree() {
        CommonInfo.saveProtocolFlag(false)
        finish()
    }

    override fun userStayInfo(userStayInfo: UserStayInfo) {
        presenter.videoConfig(
            CommonInfo.userAgent(),
            CommonInfo.userToken(),
            CommonInfo.userId(),
            this
        )
        try {
            if (!CommonUtil.mDebug) {
                val nextDay = userStayInfo.nextDayStay
            }
            if (!CommonUtil.mDebug) {
                val weekDay = userStayInfo.weekDayStay
            }
            Log.i("DDDDMM", "DDD:nextDayStay:" + userStayInfo.nextDayStay)
            Log.i("DDDDMM", "DDD:weekDayStay:" + userStayInfo.weekDayStay)
        } catch (e: Exception) {
        }
    }

    override fun onConfig(appConfig: AppConfig) {
        mAppConfig = appConfig
        var shareUrl = ""
        if (mAppConfig!!.shareUrl != null) {
            shareUrl = mAppConfig!!.shareUrl
        }
        CommonUtil.shareUrl = shareUrl
        CommonInfo.saveShowAdOutNum(appConfig.showAdOut)
        CommonInfo.saveShowAdOutTimes(appConfig.showAdOutTimes)
        CommonInfo.saveCommonCont(CommonUtil.entity2String(mAppConfig))
        CommonInfo.saveAppInfos(CommonUtil.entity2String(Utils.getAppInfos(this)))
        val allAdJson = CommonUtil.gson.toJson(mAppConfig!!.allAdInfoList)
        CommonInfo.saveAllAdPlot(allAdJson)
        var inviteId = 0
        val appIn = intent.getIntExtra("appIn", 0)
        Log.i("GDTDDDDD", "showRewardAd:entryAppM:appIn:$appIn")
        // When appIn is 1, the reward ad id is not set up.
        if (appIn != 1) {
            try {
                App.getADConfigInstance().setCGRewardAdId(this@SplashActivity, "5215201")
            } catch (e: Exception) {
            }
        }
        // With no saved token, this branch only reads an invite and never loads the splash ad. The
        // load then comes from onUserToken or onCSJRewardVideoAdLoad.
        if (CommonInfo.userToken().isEmpty()) {
            try {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val content = clipboard.primaryClip!!.getItemAt(0).coerceToText(this).toString()
                if (content.startsWith("watu-invite-")) {
                    // Expected form is "watu-invite-<a>-<b>". Splitting "watu-invite-12-345" on
                    // "-" gives inviteId 345. A missing clip, too few parts or non-numeric text
                    // lands in the catch and leaves inviteId at 0.
                    val contents = content.split("-")
                    inviteId = contents[3].toInt()
                    val mInviteCodd = contents[2].toInt()
                }
            } catch (e: Exception) {
            }
            Log.i("YOUYATAG", "DDD::inviteId::$inviteId")
        } else {
            val appBGTime = CommonUtil.appBGTime
            val appIn = intent.getIntExtra("appIn", 0)
            Log.i("TimeDownService", "VVVV:appBGTime==========:$appBGTime")
            Log.i("TimeDownService", "VVVV:appIn==========:$appIn")
            if (appBGTime <= 0L && appIn != 1) {
                // isVADLoadFlag makes loadSplashAd run once, whichever of onConfig, onUserToken or
                // onCSJRewardVideoAdLoad reaches it first.
                if (!isVADLoadFlag) {
                    isVADLoadFlag = true
                    loadSplashAd()
                }
                return
            }
            // appBGTime was set to the current time in dataInfoLoad, so this is milliseconds since
            // then. For example, 4000 is under the 10000 threshold.
            val bgRunTime = System.currentTimeMillis() - appBGTime
            Log.i("TimeDownService", "VVVV:appBGTime==========:$appBGTime")
            Log.i("TimeDownService", "VVVV:bgRunTime==========:$bgRunTime")
            Log.i("TimeDownService", "VVVV:bgRunTime-SEC==========:" + (bgRunTime >= 10000L || inviteId != 0))
            if (bgRunTime < 10000L && appIn != 1) {
                if (!isVADLoadFlag) {
                    isVADLoadFlag = true
                    loadSplashAd()
                }
                return
            }
            Log.i("DDDDMM", "DDD:onCSJRewardVideoAdLoad:isVADLoadFlag:$isVADLoadFlag")
            if (!isVADLoadFlag) {
                isVADLoadFlag = true
                loadSplashAd()
            }
        }
    }

    override fun onUserToken(userToken: UserToken) {
        try {
            Log.i("DDDDMM", "DDD:versioonUserTokenrvice:")
            if (!CommonUtil.mDebug) {
                val newUser = userToken.isNewUser
            }
        } catch (e: Exception) {
        }
        GameReportHelper.onEventRegister("login", true)
        CommonInfo.saveUserToken(userToken.token)
        CommonInfo.saveUserId("" + userToken.userId)
        val appBGTime = CommonUtil.appBGTime
        val bgRunTime = System.currentTimeMillis() - appBGTime
        val appIn = intent.getIntExtra("appIn", 0)
        Log.i("TimeDownService", "VVVV:appLoginBGTime==========:$appBGTime")
        Log.i("TimeDownService", "VVVV:appLoginIn==========:$appIn")
        if (appBGTime <= 0L && appIn != 1) {
            if (!isVADLoadFlag) {
                isVADLoadFlag = true
                loadSplashAd()
            }
            return
        }
        Log.i("TimeDownService", "VVVV:appBGTime==========:$appBGTime")
        Log.i("TimeDownService", "VVVV:bgRunTime==========:$bgRunTime")
        Log.i("TimeDownService", "VVVV:bgRunTime-SEC==========:" + (bgRunTime >= 10000L))
        if (bgRunTime < 10000L && appIn != 1) {
            if (!isVADLoadFlag) {
                isVADLoadFlag = true
                loadSplashAd()
            }
            return
        }
        Log.i("DDDDMM", "DDD:onCSJRewardVideoAdLoad:isVADLoadFlag:$isVADLoadFlag")
        if (!isVADLoadFlag) {
            isVADLoadFlag = true
            loadSplashAd()
        }
    }

    override fun allAdCode(datas: ArrayList<AdCode>) {
        entryAppM()
    }

    fun entryApp() {
        Log.i("YOUYATAG-CSJAd", "IReward-entryApp-D")
        // Setting the skip flag first stops later ad callbacks that check it from entering a
        // second time. The activity finishes in entryAppM once allAdCode answers.
        isADSkipFlag = true
        presenter.allAdCode(this, this)
    }

    /**
     * Undoes the in-app flags set in init, for both CommonInfo and CommonUtil copies, before
     * finishing, and opens MainActivity unless this is a re-entry. getAppConfig must already hold a
     * saved config.
     */
    fun entryAppM() {
        Log.i("GDTDDDDD", "DDDDD:entryAppM:getShowChayeAfterVideo:" + CommonInfo.getAppConfig()!!.showChayeAfterVideo)
        Log.i("GDTDDDDD", "DDDDD:entryAppM:getKeepWindowTime:" + CommonInfo.getAppConfig()!!.keepWindowTime)
        CommonUtil.inAppFlag = true
        CommonUtil.splashADNum = 0
        CommonUtil.adNextLoadFlag = false
        Log.i("GDTDDDDD", "DDDDD:entryAppM:appIn:" + intent.getIntExtra("appIn", 0))
        com.live.appbase.utils.CommonInfo.saveInApp(false)
        CommonInfo.saveInApp(false)
        CommonUtil.isSendTimeDAppFlag = false
        com.live.appbase.utils.CommonUtil.setSendTimeDAppFlag(false)
        // A first entry opens the main screen; a re-entry (appIn 1) returns to the running one.
        if (intent.getIntExtra("appIn", 0) != 1) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Resets the ad flags even when the activity closes without passing through entryAppM, for
     * example after onDisAgree.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonUtil.adNextLoadFlag = false
        CommonUtil.splashADNum = 0
    }

    /**
     * The 10 ms post defers the load to the main queue rather than running it inside the caller.
     */
    private fun loadSplashAd() {
        splash_skip_layout_layout.postDelayed({
            App.SplashADConfigInstance.loadSplashAdConfig(
                this@SplashActivity,
                100001,
                10000,
                splash_container,
                splash_skip_layout_layout,
                3000,
                this
            )
        }, 10)
    }

    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        Log.i("DDDDMM", "DDD:onCSJRewardVideoAdLoad:isVADLoadFlag:$isVADLoadFlag")
        if (!isVADLoadFlag) {
            isVADLoadFlag = true
            loadSplashAd()
        }
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }
}
