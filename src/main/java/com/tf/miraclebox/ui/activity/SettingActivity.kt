/*
 * A settings screen: it sizes a status-bar spacer, routes every row's click through one onClick
 * switch, and shows the app version with an arrow icon. Update checks first request both storage
 * permissions and then post CommonEvent.AppUpdateEvent on EventBus. A manual tap posts code 3, and
 * an incoming AppUpdateNEvent posts code 1. The policy and service rows read their URLs or group
 * value from CommonInfo.getAppConfig(), which must already be loaded.
 */
package com.tf.miraclebox.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.miraclebox.R
import com.tf.miraclebox.base.YXBaseActivity
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

import kotlinx.android.synthetic.main.activity_settting.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingActivity : YXBaseActivity(), View.OnClickListener {
    /**
     * Lazy, so RxPermissions is built only on the first permission request after the activity
     * exists.
     */
    private val rxPermission: RxPermissions by lazy { RxPermissions(this) }
    private val serviceDialog: ServiceDialog by lazy { ServiceDialog(this) }
    /**
     * Toggled by logo taps so that every second tap shows the channel toast.
     */
    var isLogoClickFlag = false
    override fun getLayoutId(): Int {
        return R.layout.activity_settting
    }

    override fun init(savedInstanceState: Bundle?) {

        // The spacer's height is set to the status bar height, so the content below starts under
        // the bar.
        val setting_statusBar_lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setting_statusBar_lp.height = CommonUtil.getStatusBarHeight(this)
        setting_statusBar.layoutParams = setting_statusBar_lp

        // Every clickable row shares this activity as its listener, and onClick tells them apart
        // by view id.
        rlback.setOnClickListener(this)
        setting_user_protocol.setOnClickListener(this)
        setting_privacy_protocol.setOnClickListener(this)
        setting_check_update.setOnClickListener(this)
        setting_faceback.setOnClickListener(this)
        setting_service.setOnClickListener(this)
        setting_chongzhixieyi.setOnClickListener(this)
        setting_fuwuxieyi.setOnClickListener(this)
        setting_logo.setOnClickListener(this)

        setting_version.setText(CommonUtil.appVersion)
        val appUpdateDrawable = resources.getDrawable(R.drawable.icon_magic_user_open);
        appUpdateDrawable.setBounds(
            0,
            0,
            appUpdateDrawable.getMinimumWidth(),
            appUpdateDrawable.getMinimumHeight()
        );//这一步必须要做,否则不会显示.
        // Puts the icon on the right of the version text, using the bounds set just above.
        setting_version.setCompoundDrawables(null, null, appUpdateDrawable, null);
    }

    override fun initPresenter() {

    }

    /**
     * Repeats the manual check's permission flow but posts code 1 instead of 3.
     */
    @Subscribe
    fun appUpdateNEvent(event: CommonEvent.AppUpdateNEvent) {
        rxPermission.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe {
                // RxPermissions emits true only when every requested permission is granted, so a
                // partial grant posts nothing.
                if (it!!) {
                    EventBus.getDefault().post(CommonEvent.AppUpdateEvent(1, this));
                }
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlback -> {
                finish()
            }
            R.id.setting_check_update -> {
                rxPermission.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .subscribe {
                        if (it!!) {
                            EventBus.getDefault().post(CommonEvent.AppUpdateEvent(3, this));
                        }
                    }
            }
            R.id.setting_faceback -> {
                startActivity(Intent(this, FeedBackActivity::class.java))
            }
            R.id.setting_service -> {
                // The !! throws if no app config has been loaded yet.
                var value =CommonInfo.getAppConfig()!!.qqGroup
                serviceDialog.setService(this,value)
                serviceDialog.show()
            }
            R.id.setting_logo -> {
                // Tap 1 sets the flag, tap 2 shows the channel and clears it, and tap 3 sets it
                // again.
                if (isLogoClickFlag) {
                    isLogoClickFlag = false
                    var channel = getString(R.string.app_channel)
                    Utils.showLong(channel)
                } else if (!isLogoClickFlag) {
                    isLogoClickFlag = true
                }
            }
            R.id.setting_user_protocol -> {
               // Each agreement row opens WebActivity with a config URL and a fixed title, passing
               // false for the last argument.
               var userProtocol =CommonInfo.getAppConfig()!!.userProtocol
                WebActivity.open(this,userProtocol,"用户协议",false)
            }

            R.id.setting_privacy_protocol -> {

                var privacyPolicy =CommonInfo.getAppConfig()!!.privacyPolicy
                WebActivity.open(this,privacyPolicy,"隐私协议",false)
            }

            R.id.setting_chongzhixieyi -> {
               var chargePolicy =CommonInfo.getAppConfig()!!.chargePolicy
                WebActivity.open(this,chargePolicy,"充值协议",false)
            }
            R.id.setting_fuwuxieyi -> {
               var servePolicy =CommonInfo.getAppConfig()!!.servePolicy
                WebActivity.open(this,servePolicy,"服务协议",false)
            }
        }
    }

}
