/*
 * Base activity that sets the subclass layout, then calls initPresenter and init, then registers
 * with EventBus so other screens can close it by broadcast. onResume keeps app-wide flags in
 * CommonUtil and CommonInfo up to date. It checks how long the app sat in the background and marks
 * whether video ads may show. It also starts the analytics sessions, which onPause ends under the
 * same condition.
 */
package com.tf.miraclebox.base

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.baidu.mobstat.StatService
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.ui.activity.ADOverTimeDActivity
import com.tf.miraclebox.ui.activity.AppKeepingActivity
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.ui.activity.SplashActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class YXBaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before init so init can look up views.
        setContentView(getLayoutId())
        initPresenter()
        init(savedInstanceState)
        // Registration comes after init and is undone in onDestroy.
        EventBus.getDefault().register(this)
    }

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun initPresenter()

    override fun onResume() {
        super.onResume()
        val isKeepFLag = this is AppKeepingActivity
        Log.i(
            "TimeDownService", "VVVV:isKeepFLag=====isKeepFLag=====:" + isKeepFLag
                    + "   VVVV:====isSendTimeDAppFlag=====:" + CommonUtil.isSendTimeDAppFlag
        )
        // Every screen except AppKeepingActivity clears the show-out-page flag.
        if(!isKeepFLag) {
            CommonInfo.saveShowOutPage(false)
        }

        var isMainFLag = this is MainActivity
        var isADOverTime = this is ADOverTimeDActivity
        val isSplashFlag = this is SplashActivity
        // The background-time check is skipped once isSendTimeDAppFlag is set, and on keep or
        // splash screens.
        if(!CommonUtil.isSendTimeDAppFlag && !isKeepFLag && !isSplashFlag ){

            if(isMainFLag){
                EventBus.getDefault().post(CommonEvent.AppTimeReportEvent(3))
            }
            val appBGTime = CommonUtil.appBGTime
            // Example: appBGTime 100000 and now 112000 give 12000 ms. That is at least 10000, so
            // the timestamp is reset to now.
            val bgRunTime = System.currentTimeMillis() - appBGTime
            Log.i("TimeDownService", "VVVV:appBGTime==========:" + appBGTime)
            Log.i("TimeDownService", "VVVV:bgRunTime==========:" + bgRunTime)
            Log.i("TimeDownService", "VVVV:bgRunTime-SEC==========:" + (bgRunTime>= 10*1000L))
            if(bgRunTime >= 10*1000L){
                CommonUtil.appBGTime = System.currentTimeMillis()
                // The intent is prepared but not started here
                val intent = Intent(this, SplashActivity::class.java)
                Log.i("AppKeepingBaseA:","onCreate:getInApp:" + CommonInfo.getInApp())
                if(CommonUtil.inAppFlag){
                    intent.putExtra("appIn", 1)
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        Log.i("TimeDownService", "VVVV:isVideoAdShowFlag=====isMainFLag=====:" + isMainFLag)
        Log.i("TimeDownService", "VVVV:isVideoAdShowFlag======isADOverTime====:" + isADOverTime)
        // ADOverTimeDActivity leaves isVideoAdShowFlag unchanged. MainActivity sets it false and
        // every other screen sets it true.
        if(!isADOverTime){
            CommonUtil.isVideoAdShowFlag = !isMainFLag
        }

        // Both analytics SDKs are resumed only when isOpenPhoneFlagQX is set outside debug mode.
        if (CommonUtil.isOpenPhoneFlagQX && !RetrofitManagerUtil.mDebug) {
            MobclickAgent.onResume(this)
            StatService.onResume(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (CommonUtil.isOpenPhoneFlagQX && !RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPause(this)
            StatService.onPause(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    protected fun <T : YXBaseActivity> finish(clazz: Class<T>) {
        // Every registered activity receives the Class object. Each one whose simple class name
        // matches finishes itself.
        EventBus.getDefault().post(clazz)
    }

    protected fun finishAll() {
        // Every registered YXBaseActivity finishes, including the sender.
        EventBus.getDefault().post(FinishAll())
    }

    @Subscribe
    fun onReceiveFinish(clazz: Class<Any>) {
        // Names are compared without the package, so same-named classes in different packages
        // would both finish.
        if (this.javaClass.simpleName == clazz.simpleName) {
            finish()
        }
    }

    class FinishAll

    @Subscribe
    fun onReceiveFinish(finishAll: FinishAll) {
        finish()
    }
}
