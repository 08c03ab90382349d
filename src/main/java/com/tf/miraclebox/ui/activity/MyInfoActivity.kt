/*
 * Shows and edits the signed-in user's profile: avatar, nickname, ID, WeChat binding, phone
 * binding and account removal. init renders the cached user from CommonInfo, or sends the user to
 * LoginWXActivity when none is cached. Nickname edits and avatar uploads both go through
 * presenter.updateInfo. onUpdateInfo then sets updateFlag and asks for fresh user data, so the
 * next onUserInfo call also saves the user and posts an event. WeChat binding goes through
 * ShareSDK authorization, whose onComplete callback builds an encrypted payload and calls
 * presenter.bindWx; bindWx then closes the loading dialog.
 */
package com.tf.miraclebox.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.dialog.CBottomMenuDialog
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.presenter.DialogPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.GlideEngine
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView

import id.zelory.compressor.Compressor

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own MineInfoView, so presenter results come back to the overridden view methods
 * below, and as the click listener for every clickable row set up in init.
 */
class MyInfoActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.MineInfoView>(), MainAbstractView.MineInfoView, View.OnClickListener {

    /**
     * Filled only from the WeChat authorization result in onComplete; both start empty until the
     * user authorizes.
     */
    var mUserName = "";
    var mUserIcon = "";
    override fun initPresenter() {
        presenter = ApiPresenter();
    }

    /**
     * Sizes the status-bar placeholder, wires the click rows, then renders the cached user or
     * leaves for login.
     */
    override fun init(savedInstanceState: Bundle?) {


        val mFrameParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Sets the placeholder view's height to the real status bar height so the header content
        // starts below it.
        mFrameParams.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.user_info_statusBar).layoutParams = mFrameParams

        findViewById<RelativeLayout>(R.id.user_info_back).setOnClickListener(this);
        findViewById<TextView>(R.id.user_info_nickname).setOnClickListener(this);
        findViewById<ImageView>(R.id.user_info_avatar).setOnClickListener(this)
        findViewById<TextView>(R.id.user_info_wx).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.user_info_about).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.my_info_user_phone).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.user_info_logout).setOnClickListener(this)
        // With no cached user the screen has nothing to show, so it opens login and finishes
        // itself instead of rendering.
        val user = CommonInfo.getUser()
        if (user == null) {
            startActivity(Intent(this, LoginWXActivity::class.java));
            finish();
        } else {
            onUserInfo(user)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Requests the user record again; it is called from onUpdateInfo after a profile change.
     */
    fun getData() {
        presenter.userInfo(this);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_info;
    }

    /**
     * Required by MineInfoView but not used by this screen.
     */
    override fun modifyNickAndAva(data: Any) {}
    override fun onDoTask(any: Any) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.user_info_back -> {
                finish();
            }
            R.id.user_info_nickname -> {
                // The edit dialog hands back the new nickname; it is sent with a null image and an
                // empty attachment type, so only the name changes.
                DialogPresenter.editUpdateInfo(this) {
                    presenter.updateInfo(it, null, "", this)
                }
            }
            R.id.user_info_avatar -> {
                val isCamera = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                val isWrite = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                val isRead = ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                // The picker can both take photos and read files, so the menu opens straight away
                // only when all three permissions are already held.
                val isPermission = isCamera && isRead && isWrite
                if (isPermission) {
                    avatarSelectDialog.show()
                } else {
                    // RxPermissions emits a single true only when every requested permission is
                    // granted; on any denial the menu stays closed.
                    rxPermission.request(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).subscribe {
                        if (it) {
                            avatarSelectDialog.show()
                        }
                    }
                }
            }
            R.id.user_info_wx -> {
                val user = CommonInfo.getUser()
                // Authorization starts only when no WeChat openid is stored; for an already bound
                // user this tap does nothing.
                if (user == null || user.wxOpenid.isEmpty()) {
                    val weChat = ShareSDK.getPlatform(Wechat.NAME)
                    weChat.platformActionListener = wechatPlatfListener
                    weChat.showUser(null)
                }
            }
            R.id.user_info_about -> {
                startActivity(Intent(this, SettingActivity::class.java))
            }
            R.id.my_info_user_phone -> {
                val user = CommonInfo.getUser()
                if (user == null || user.phone.isEmpty()) {
                    // Passes on the "taskBPId" extra this screen was opened with, renamed to
                    // "taskId" for the login screen; it defaults to 0.
                    val taskId = intent.getLongExtra("taskBPId", 0)
                    val loginIntent = Intent(this, LoginWXActivity::class.java)
                    loginIntent.putExtra("taskId", taskId)
                    startActivity(loginIntent)
                }
            }
            R.id.user_info_logout -> {
                // The first lambda runs on cancel and only closes the dialog; the second performs
                // the account removal.
                DialogPresenter.showConfirmCancleDialog(
                    0,
                    "取消",
                    "确定",
                    "提示",
                    "是否注销账号？",
                    this,
                    this.resources,
                    {
                        it.dismiss()
                    },
                    {
                        // Clears the stored token, user ID and cached user record.
                        // ArcConverEvent(3) is then posted so that subscribers elsewhere can react
                        // to the logout.
                        CommonInfo.saveUserToken("");
                        CommonInfo.saveUserId("")
                        CommonInfo.saveUserCont("");
                        EventBus.getDefault().post(CommonEvent.ArcConverEvent(3))
                        // Removing the WeChat authorization can throw IllegalStateException; it is
                        // caught and logged so the dialog still closes and the screen still
                        // finishes.
                        try {
                            val weChat = ShareSDK.getPlatform(Wechat.NAME)
                            if (weChat.isAuthValid) {
                                weChat.removeAccount(true)
                            }
                        } catch (e: java.lang.IllegalStateException) {
                            Log.e("MyInfoActivity", "onClick: " + e.toString())
                            e.printStackTrace()
                        }
                        it.dismiss()
                        Utils.showLong("账号已注销")
                        finish()
                    })

            }
        }
    }

    /**
     * Created on first use, which is the first avatar tap without all permissions.
     */
    private val rxPermission: RxPermissions by lazy {
        RxPermissions(this)
    }




    // 修改头像
    private val avatarSelectDialog: CBottomMenuDialog by lazy {
        // Builds the two-item bottom menu once; item order must match the position switch below.
        CBottomMenuDialog.Builder(this).setMenus(arrayOf("拍照", "从相册获取"))
            .setOnBottomDialogClickListener(object : CBottomMenuDialog.OnBottomDialogClickListener {
                override fun onBottomDialogClick(
                    dialog: CBottomMenuDialog,
                    position: Int,
                ) {
                    // Position 0 opens the camera and position 1 the gallery in single-select
                    // mode. Both crop to a 1:1 ratio by default, still allow a free-style crop,
                    // and compress, each under its own request code.
                    when (position) {
                        0 -> {
                            PictureSelector.create(this@MyInfoActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .enableCrop(true)
                                .withAspectRatio(1, 1)
                                .freeStyleCropEnabled(true)
                                .compress(true)
                                .forResult(PictureConfig.REQUEST_CAMERA)
                        }
                        1 -> {
                            PictureSelector.create(this@MyInfoActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .isZoomAnim(true)
                                .enableCrop(true)
                                .imageSpanCount(3)
                                .withAspectRatio(1, 1)
                                .isGif(false)
                                .freeStyleCropEnabled(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }
                    }
                }
            }).create()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both request codes share one path because the camera and the gallery return results
            // in the same LocalMedia form.
            PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                // 图片选择结果回调
                if (resultCode == Activity.RESULT_OK) {
                    onShowLoading()
                    var path = ""
                    // 图片选择结果回调
                    val selectList: MutableList<LocalMedia> =
                        PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        val media = selectList[0]
                        // The cropped file wins over the compressed one, which wins over the
                        // original, so the upload uses the most processed image available.
                        path = if (media.isCut) {
                            // 裁剪过
                            media.cutPath
                        } else if (media.isCompressed) {
                            // 压缩过
                            media.compressPath
                        } else {
                            // 原图地址
                            media.path
                        }
                    }
                    val file = File(path)
                    // Shrinks the image again to at most one twelfth of the window height on each
                    // side, written as PNG; for example a 1920-pixel-high window gives at most 160
                    // by 160.
                    val ff: File =
                        Compressor(this).setMaxHeight(Utils.getWindowHeight(this@MyInfoActivity) / 12)
                            .setMaxWidth(Utils.getWindowHeight(this@MyInfoActivity) / 12)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setQuality(40)
                            .compressToFile(file)
                    // Takes everything after the first dot as the attachment type, so "img.png"
                    // gives "png", while "a.b.png" gives "b.png".
                    val attach = ff.name.substring(
                        ff.name.indexOf(".") + 1,
                        ff.name.length
                    )
                    // The image is sent as Base64 text with an empty nickname, so this call
                    // changes the avatar only.
                    val base64 = ImageDisplay.imageToBase64(ff.absolutePath);
                    presenter.updateInfo("", base64, attach, this)
                }
            }
        }
    }

    /**
     * Renders the given user; it is called from init with the cached record and as the
     * MineInfoView callback.
     */
    override fun onUserInfo(user: User) {
        // Without a user avatar, the default avatar URL from the app config is shown; that config
        // must already be loaded, or the non-null assertion throws.
        if (user.avatar.isEmpty()) {
            ImageDisplay.display(
                findViewById(R.id.user_info_avatar),
                CommonInfo.getAppConfig()!!.avatarUrl,
                360
            )
        } else {
            ImageDisplay.display(
                findViewById(R.id.user_info_avatar),
                user.avatar, 360
            )
        }
        findViewById<TextView>(R.id.user_info_nickname).text = user.nickname
        findViewById<TextView>(R.id.user_info_userID).text = "" + user.id;
        // Saving and broadcasting happen only after an update went through onUpdateInfo, not when
        // the cached user is first shown in init.
        if (updateFlag) {
            CommonInfo.saveUserCont(CommonUtil.entity2String(user))
            EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        }
    }

    /**
     * Set to true by onUpdateInfo and not cleared anywhere in this class.
     */
    var updateFlag = false
    /**
     * Any successful update, whether of nickname or avatar, triggers a reload of the user through
     * getData.
     */
    override fun onUpdateInfo(data: Any?) {
        Log.i("MIA", "===============")
        updateFlag = true;
        getData()
    }

    /**
     * Cancel and error are ignored, so a failed or abandoned authorization leaves the screen
     * unchanged.
     */
    private var wechatPlatfListener = object : PlatformActionListener {
        override fun onCancel(platform: Platform?, action: Int) {

        }

        override fun onError(platform: Platform?, action: Int, t: Throwable?) {

        }

        override fun onComplete(
            platform: Platform?, action: Int,
            res: java.util.HashMap<String, Any>?,
        ) {
            Log.i("YOUYATAG-platDB", "DDD:onComplete:");
            // The platform database holds the authorized WeChat account's ID, name and icon read
            // below.
            val platDB = platform!!.db
            Log.i("YOUYATAG-platDB", "DDD:userName:${platDB!!.userName}");
            Log.i("YOUYATAG-platDB", "DDD:userName:${platDB!!.userIcon}");
            Log.i("YOUYATAG-platDB", "DDD:userName:${platDB!!.userId}");
            mUserName = platDB.userName;
            mUserIcon = platDB.userIcon;
            // The binding request and the loading view run on the UI thread, since this callback
            // comes from ShareSDK rather than from a view event.
            runOnUiThread({
                val taskId = intent.getLongExtra("taskWId", 0)
                val timeString = System.currentTimeMillis();
                val aeskey = CommonUtil.AECKEY
                val token1 = CommonUtil.string2MD5(Utils.getDeviceId(this@MyInfoActivity))
                // The payload joins the MD5 of the device ID, the WeChat user ID, the timestamp
                // and the stored user ID, and encrypts it with CommonUtil.AECKEY. The same
                // timestamp is also sent separately to bindWx.
                val cbc = Utils.CBCEncrypt(token1 + platDB.userId + timeString + CommonInfo.userId(), aeskey);
                onShowLoading();
                presenter.bindWx(platDB.userId, timeString, cbc, this@MyInfoActivity)
            })
        }
    }

    /**
     * Only closes the loading dialog opened in onComplete; the response data is not read.
     */
    override fun bindWx(data: Any) {
        dialogDismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener set in onClick so that a late authorization result does not reach
        // this destroyed activity.
        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null)
    }

}
