/*
 * Sets up app-wide state when the process starts. It records itself as the singleton behind
 * instance, configures statistics, starts a keep-alive engine and, in the main process only,
 * AppKeepingService, then stores permission results in CommonUtil flags and pre-initialises a
 * second analytics SDK. The companion holds six ADConfig objects, some exposed under two getter
 * names for Java callers, and sets default refresh header and footer factories when the class
 * loads. attachBaseContext runs before onCreate and installs MultiDex.
 */
package com.tf.miraclebox

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.baidu.mobstat.StatService
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.miraclebox.lottery.dao.DaoMaster
import com.tf.miraclebox.lottery.dao.DaoSession
import com.tf.miraclebox.presenter.ADConfig
import com.tf.miraclebox.services.AppKeepingService
import com.tf.miraclebox.utils.CommonUtil
import com.umeng.commonsdk.UMConfigure
import com.yzytmac.libkeepalive.KeepAliveEngine

class App: MultiDexApplication() {
    companion object {
        private var app: App? = null
        /**
         * Throws NullPointerException if read before onCreate has assigned app.
         */
        val instance: App
            get() = app!!

        private var instanceADKeepConfig: ADConfig = ADConfig()
        val ADKeepConfigInstance: ADConfig
            get() = instanceADKeepConfig

        private var instanceADConfig: ADConfig = ADConfig()
        val ADConfigInstance: ADConfig
            /**
             * Without this name, the getter would compile to getADConfigInstance() and clash with
             * the function below, which has the same JVM signature.
             */
            @JvmName("aDConfigInstance") get() = instanceADConfig
        fun getADConfigInstance() = instanceADConfig

        private var instanceADFullVideoConfig: ADConfig = ADConfig()
        val ADFullVideoConfigInstance: ADConfig
            get() = instanceADFullVideoConfig

        private var instanceSplashADConfig: ADConfig = ADConfig()
        val SplashADConfigInstance: ADConfig
            get() = instanceSplashADConfig

        private var instanceNativeADConfig: ADConfig = ADConfig()
        val NativeADConfigInstance: ADConfig
            get() = instanceNativeADConfig
        /**
         * Both this property and NativeADConfigInstance would compile to
         * getNativeADConfigInstance(), so this one is renamed for Java.
         */
        @get:JvmName("nativeADConfig")
        val nativeADConfigInstance get() = instanceNativeADConfig

        private var instanceInteractionADConfig: ADConfig = ADConfig()
        val InteractionADConfigInstance: ADConfig
            get() = instanceInteractionADConfig
        /**
         * Renamed for the same reason, to avoid a clash with InteractionADConfigInstance's getter.
         */
        @get:JvmName("interactionADConfig")
        val interactionADConfigInstance get() = instanceInteractionADConfig

        /**
         * Runs once, when the companion is initialised, so layouts created later without their own
         * header or footer use the classic ones.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                ClassicsHeader(
                    context
                )
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(
                    context
                )
            }
        }
    }

    var bindAppKServiceIntent: Intent? = null
    /**
     * The database opens only on first access, and that one session is then reused.
     */
    val daoSession: DaoSession by lazy { DaoMaster(DaoMaster.DevOpenHelper(this, "lottery.db").writableDb).newSession() }

    override fun onCreate() {

        StatService.setDebugOn(false)
        StatService.setAppKey("BAIDU_APP_KEY_PLACEHOLDER")
        StatService.setStartType(true)
        //启动统计
        StatService.autoTrace(this)

        super.onCreate()
        app = this
        try {
            KeepAliveEngine.start(this)
            // Only the process whose name equals the package name starts the service, so any other
            // process of the app skips it.
            if (KeepAliveEngine.getProcessName(this) == this.packageName) {
            val intent = Intent(
                this,
                AppKeepingService::class.java
            )
            // From API 26, a service started from the background must use startForegroundService,
            // and the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
            }
        } catch (e: java.lang.Exception) {
            // The error is logged and swallowed, so the permission checks and analytics setup
            // below still run.
            e.printStackTrace()
            Log.e("APP", "onCreate: 保活异常" + e)
        }
        var isOpenPhoneFlag = false
        //授权检测
        isOpenPhoneFlag = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
        var isOpencameraFlag = false
        isOpencameraFlag = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        var isOpenFStorageFlag = false
        isOpenFStorageFlag = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        var isOpenStorageFlagQX = false
        // True only when all three permissions are granted. For example, camera and storage
        // granted with phone denied gives false here, and isOpenPhoneFlagQX is also false.
        if (isOpencameraFlag && isOpenFStorageFlag && isOpenPhoneFlag) {
            isOpenStorageFlagQX = true
        }
        CommonUtil.isOpenStorageFlagQX = isOpenStorageFlagQX

        CommonUtil.isOpenPhoneFlagQX = isOpenPhoneFlag
        Log.i("DDDOSFDD", "DDDD:============:"+"isOpencameraFlag:"+isOpencameraFlag)
        Log.i("DDDOSFDD", "DDDD:============:"+"isOpenFStorageFlag:"+isOpenFStorageFlag)
        Log.i("DDDOSFDD", "DDDD:============:"+"isOpenPhoneFlag:"+isOpenPhoneFlag)
        // Passes false whatever the permission results above were.
        StatService.setAuthorizedState(this, false)

        val c = this


        // Only pre-initialises the SDK, with the channel taken from string resources.
        UMConfigure.preInit(c, "UMENG_APP_KEY_PLACEHOLDER",getString(R.string.app_channel))



    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Must run here, before any class from a secondary dex file is loaded.
        MultiDex.install(base)
    }
}
