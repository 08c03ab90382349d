/*
 * Logs the user in through WeChat via ShareSDK and then loads their profile. The commit button
 * goes on only after the agreement checkbox is ticked; it then asks the WeChat platform for the
 * user. The platform listener builds the login request from the returned user data, an optional
 * invite code read from the clipboard and the app channel. The presenter answers first with a
 * token, which is stored before the user info is requested. It then answers with the user, which
 * is stored and announced on the EventBus before the screen closes.
 */
package com.tf.miraclebox.ui.activity

import android.content.ClipboardManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.common.UserToken
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView.LoginWXView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import org.greenrobot.eventbus.EventBus

class LoginWXActivity : NBaseMVPActivity<MagicBoxApiPresenter, LoginWXView>(), LoginWXView, View.OnClickListener {

    var timer: MyCountDownTimer? = null
    /**
     * Mirrors the agreement checkbox. It stays false until the user ticks the box, and while false
     * it blocks the WeChat login.
     */
    var isCheckFlag = false
    override fun getLayoutId(): Int {
        return R.layout.activity_login_wx
    }

    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        window.decorView.run {
            // The light status bar flag asks for dark status-bar icons.
            this.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.login_statusBar).layoutParams = lp

        findViewById<TextView>(R.id.login_wx_commit).setOnClickListener(this)
        findViewById<ImageView>(R.id.login_close).setOnClickListener(this)
        findViewById<TextView>(R.id.login_user_wx_protocol).setOnClickListener(this)
        findViewById<TextView>(R.id.login_user_ys_protocol).setOnClickListener(this)
        findViewById<CheckBox>(R.id.login_wx_check).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                isCheckFlag = p1
            }

        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_close -> {
                finish()
            }
            R.id.login_wx_commit -> {
                if(!isCheckFlag){
                    Utils.showLong("请阅读并勾选协议")
                    return
                }
                wayWXBind()
            }
            R.id.login_user_wx_protocol -> {
                var url = CommonInfo.getAppConfig()!!.userProtocol
                WebActivity.open(this, url, "用户协议", false)
            }
            R.id.login_user_ys_protocol -> {
                var url = CommonInfo.getAppConfig()!!.privacyPolicy
                WebActivity.open(this, url, "隐私协议", false)
            }
        }
    }

    /**
     * Receives the ShareSDK result of showUser. Only a completed request leads to a login call.
     */
    private var wechatPlatfListener = object : PlatformActionListener {
        override fun onComplete(plat: Platform?, action: Int, res: HashMap<String, Any>?) {
            Log.i("YOUYATAG-platDB", "DDD:onComplete:")
            var db = plat!!.db
            Log.i("YOUYATAG-platDB", "DDD:userName:${db.userName}")
            Log.i("YOUYATAG-platDB", "DDD:userName:${db.userIcon}")
            Log.i("YOUYATAG-platDB", "DDD:userName:${db.userId}")
            // The login work is posted to the UI thread and dropped if the activity has already
            // been destroyed by then.
            runOnUiThread {
                if (isDestroyed) return@runOnUiThread
                onShowLoading()
                var inviteCode = 0;
                // Any failure here, such as an empty clipboard or a part that is not a number, is
                // swallowed and leaves inviteCode at 0.
                try {
                    val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val cmCont = cm.primaryClip!!.getItemAt(0).coerceToText(this@LoginWXActivity).toString()
                    if (cmCont.startsWith("watu-invite-")) {
                        // For clipboard text watu-invite-15-27 the split gives four parts, so
                        // inviteCode becomes 27. Text with the prefix but fewer than four parts
                        // throws and keeps 0.
                        val cmContArr = cmCont.split("-")
                        inviteCode = cmContArr[3].toInt()
                        val fromUserId = cmContArr[2].toInt()
                    }
                } catch (e: Exception) {

                }
                val channel = getString(R.string.app_channel_ua)
                Log.i("YOUYATAG", "DDD::inviteId::${inviteCode}")
                // The WeChat user id is passed through CBCEncrypt with CommonUtil.AECKEY. The
                // first argument to deviceIdLogin repeats this on that result joined with the
                // current milliseconds, and those milliseconds are also sent as time.
                var userId=Utils.CBCEncrypt(db.userId, CommonUtil.AECKEY)
                var time="${System.currentTimeMillis()}"
                presenter.deviceIdLogin(
                    Utils.CBCEncrypt(userId+time, CommonUtil.AECKEY), inviteCode, db.userIcon,
                    db.userName, userId, channel, time,this@LoginWXActivity
                )
            }
        }

        override fun onCancel(p0: Platform?, p1: Int) {
        }

        override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        }

    }

    fun wayWXBind() {
        val wechat: Platform = ShareSDK.getPlatform(Wechat.NAME)
        Log.i("YOUYATAG-platDB", "DDD:wechat:${wechat}")
        // The listener must be set before showUser(null), so that the result reaches onComplete.
        wechat.setPlatformActionListener(wechatPlatfListener)
        wechat.showUser(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener on the platform object fetched by name, so later results do not
        // reach this destroyed activity.
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null)

    }

    override fun onUserToken(userToken: UserToken) {
        // The token and user id are stored before userInfo is requested, so that request runs only
        // after they are saved.
        CommonInfo.saveUserToken(userToken.token)
        CommonInfo.saveUserId(userToken.userId.toString() + "")
        presenter.userInfo(this)
    }

    override fun onUserInfo(user: User) {
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        // Posts ArcConverEvent(1) for any EventBus subscribers, shows the success toast, then
        // closes the screen after 300 ms.
        val event = CommonEvent.ArcConverEvent(1)
        EventBus.getDefault().post(event)
        Utils.showLong("登录成功~")
        findViewById<TextView>(R.id.login_wx_commit).postDelayed({
            finish()
        }, 300)
    }
}
