/*
 * Shows a web page in a WebView with JavaScript, DOM storage and file access turned on, set up
 * from the extras that the companion open overloads put on the launching Intent. init reads those
 * extras and then shows one of two layouts: the strategy panel with a scrolling title and a share
 * button, or the plain WebView, which can also register a reward-video listener. Page file inputs
 * go through onShowFileChooser, which stores the page's callback and opens a chooser;
 * onActivityResult or onResume later answer that callback and clear it. Page script calls back
 * through the "android" interface, and the ADVideoEvent subscriber and the reward-ad close
 * callback drive the page's againPlay() function.
 */
package com.tf.miraclebox.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.bytedance.msdk.api.nativeAd.TTNativeAd
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.adg.IAdGDTInsterListener
import com.tf.miraclebox.base.YXBaseActivity
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.entity.common.ShareBean
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.presenter.WebAppInterface
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

import java.io.File
import java.io.IOException
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_web.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WebActivity : YXBaseActivity(), IAdRewardVideoListener, IAdInteractionListener, IAdGDTInsterListener, PlatformActionListener {

    /**
     * Number of replays allowed before a reward ad is shown. For example, starting at 2, two
     * loadAgainPlay calls replay directly and the third shows the ad.
     */
    var currentPlayNum = 0

    /**
     * Callback kept by the legacy openFileChooser hook; onResume is the only place that answers
     * it, always with null.
     */
    private var uploadFile: ValueCallback<Uri>? = null
    /**
     * Destroyed in onDestroy when non-null, together with mTTIAd.
     */
    var mTTIAd: TTNativeExpressAd? = null
    var mTTBAd: TTNativeExpressAd? = null
    var mTTAd: TTRewardVideoAd? = null
    private var title = ""

    /**
     * Lets onNativeAdRenderSuccess put only the first rendered ad view into the banner; later
     * renders are ignored while this is false.
     */
    var isBannerFlag = true

    /**
     * The dialog is created on the first share click and reused for later clicks.
     */
    private val shareDialog : ShareDialog by lazy{ ShareDialog(this) }

    override fun init(savedInstanceState: Bundle?) {
        // The spacer's height is set to the system status bar height so page content starts below
        // the status bar.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this)
        web_statusBar.layoutParams = params

        // Assigning this field replaces every other visibility flag on the decor view with the
        // light-status-bar flag alone.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  //设置状态栏黑色字体

        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true// 设置此属性，可任意比例缩放。大视图模式
        webView.settings.builtInZoomControls = true// 设置显示缩放按钮
        webView.settings.setSupportZoom(true)// 设置可以支持缩放

        webView.settings.useWideViewPort = true//将图片调整到适合webview 的大小
        webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)//支持内容重新布局
        webView.settings.setLoadWithOverviewMode(true)


        // mixedContentMode exists only from API 21; ALWAYS_ALLOW lets an HTTPS page load HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }


        // Uses the same result code and empty Intent as the hardware back path in onKeyDown, so a
        // caller using startActivityForResult sees one result either way.
        web_back.setOnClickListener {
            val intent = Intent()
            setResult(0x00004E23, intent)
            finish()
        }

        // The bean is rebuilt on every click from the current app config, and each `!!` throws if
        // getAppConfig returns null. The share URL is shareUrl with the user id appended. The
        // activity, which implements the share callbacks below, is passed along with the bean.
        web_share.setOnClickListener {
            val bean = ShareBean().apply {
                shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                shareUrl = CommonUtil.shareUrl + CommonInfo.userId()
            }
            shareDialog.setContBean(bean,this)
            shareDialog.show()
        }

        // Defaults to 0, so without this extra the first loadAgainPlay goes straight to the reward
        // ad.
        currentPlayNum =  intent.getIntExtra("currentPlayNum", 0)

        intent.getBooleanExtra("isTitle", false)
        // Defaults when an extra is missing: urlInfoFlag false, isloadADFlag true, title empty;
        // url stays null.
        val urlInfoFlag = intent.getBooleanExtra("urlInfoFlag", false)
        val isloadADFlag = intent.getBooleanExtra("isloadADFlag", true)
        var url = intent.getStringExtra("url")
        var titleInfo=  intent.getStringExtra("title")?:""
        webView.settings.setDomStorageEnabled(true)
        webViewStrategy.settings.setDomStorageEnabled(true)
        webView.settings.setDatabaseEnabled(true)
        webView.settings.setAllowFileAccess(true)
        webView.settings.setAllowContentAccess(true)

        // In strategy mode the main WebView is hidden but still loads url further down.
        if (urlInfoFlag) {
            webViewStrategyP.visibility = View.VISIBLE
            webView.visibility = View.GONE
            web_share.visibility = View.VISIBLE
            web_banner.visibility = View.VISIBLE
            Utils.getWindowWidth(this)


            // A repeat limit of -1 loops the marquee without end; TextView scrolls a marquee only
            // while selected, hence the focus and selection settings.
            web_title.marqueeRepeatLimit = -1;
            web_title.isFocusable = true;
            web_title.ellipsize = TextUtils.TruncateAt.MARQUEE;
            web_title.isSingleLine = true;
            web_title.isFocusableInTouchMode = true;
            web_title.setHorizontallyScrolling(true);
            web_title.isSelected = true;
            webView.postDelayed({

            },1500)
        } else {
            webViewStrategyP.visibility = View.GONE
            webView.visibility = View.VISIBLE
            // The reward listener is registered only in plain mode and only when the caller did
            // not pass isloadADFlag = false.
            if (isloadADFlag) {
                App.ADConfigInstance.setIAdRewardVideoListener(this, 100001, 10001)
            }
        }
        // When Utils.isWifiProxy() is true, the URL is blanked, so the later loadUrl gets an empty
        // string instead of the page.
        if (Utils.isWifiProxy()) {
            url = ""
        }

        webView.webChromeClient = object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, titleV: String?) {
                // A non-empty title extra always takes priority over the title the page reports.
                if(titleInfo.isNotEmpty()){
                    web_title.text = titleInfo
                } else {
                    web_title.text = titleV
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progress.progress = newProgress

                // Once progress reaches 100 the bar is hidden, and nothing in this class shows it
                // again for later navigations.
                if (newProgress >= 100) {
                    progress.visibility = View.GONE
                }
            }

            // Legacy file chooser hook (hidden in the SDK, so an override): only keeps the callback
            override fun openFileChooser(uploadFile: ValueCallback<Uri>, acceptType: String, capture: String) {
                this@WebActivity.uploadFile = uploadFile
            }

            // For Lollipop 5.0+ Devices
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                if (mFilePathCallback != null) {
                    mFilePathCallback!!.onReceiveValue(null)
                }
                mFilePathCallback = filePathCallback

                var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera option is prepared only if some app can handle ACTION_IMAGE_CAPTURE.
                if (takePictureIntent!!.resolveActivity(packageManager) != null) {
                    // Create the File where the photo should go
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent!!.putExtra("PhotoPath", mCameraPhotoPath)
                    } catch (ex: Exception) {
                        Log.e("WebViewSetting", "Unable to create Image File", ex)
                    }

                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // createImageFile already stored the bare path; the "file:" prefix lets
                        // onActivityResult parse it as a file URI, so "/x/tmp.png" becomes
                        // "file:/x/tmp.png".
                        mCameraPhotoPath = "file:" + photoFile.absolutePath
                        takePictureIntent!!.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                        println(mCameraPhotoPath)
                    } else {
                        // If the file could not be created, the camera is dropped and the chooser
                        // offers only the image picker.
                        takePictureIntent = null
                    }
                }

                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "image/*"

                val intentArray: Array<Intent>
                if (takePictureIntent != null) {
                    intentArray = arrayOf<Intent>(takePictureIntent)
                    println(takePictureIntent)
                } else {
                    intentArray = emptyArray()
                }

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
                // The camera intent, if any, is shown beside the GET_CONTENT image picker inside
                // the same chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

                // The result comes back in onActivityResult under INPUT_FILE_REQUEST_CODE.
                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE)

                return true
            }
        }

        // Only the request-based overload, available from API 21, is overridden; each link is
        // loaded into the same WebView instead of leaving the app.
        webView.webViewClient = object : WebViewClient() {
            @RequiresApi(21)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request!!.url.toString()
                findViewById<WebView>(R.id.webView)!!.loadUrl(url)
                return true
            }
        }
        if (Utils.isWifiProxy()) {
            url = ""
        }
        // `url!!` throws if no "url" extra was passed.
        webView.loadUrl(url!!)
        Log.i("DDDD", "DDD:loadADVideo:" + "url:" + url)
        // Exposes WebAppInterface to page script under the name "android".
        webView.addJavascriptInterface(WebAppInterface(this), "android")

    }

    /**
     * With replays left, decrements the count and calls the page's againPlay() on the UI thread,
     * since event-bus callers may run elsewhere. With none left, it registers the listener and
     * shows the reward ad; onCSJRewardVAdClose then calls againPlay(). For example, at 1 the first
     * call replays and sets it to 0, and the second call shows the ad.
     */
    fun loadAgainPlay() {
        Log.i("DDDD", "DDD:loadAgainPlay:")
        if (currentPlayNum > 0) {
            currentPlayNum--
            runOnUiThread {
                webView.loadUrl("javascript:againPlay()")
            }
        } else {
            App.ADConfigInstance.setIAdRewardVideoListener(this, 100001, 10001)
            App.ADConfigInstance.showRewardAD(this)
        }
    }

    /**
     * The two request codes let onActivityResult tell the Lollipop-and-later callback (1) from the
     * legacy one (2).
     */
    var INPUT_FILE_REQUEST_CODE = 1
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    private var mUploadMessage: ValueCallback<Uri>? = null
    private var FILECHOOSER_RESULTCODE = 2

    /**
     * Android delivers onActivityResult before onResume, so a real chooser result is handed over
     * and its field cleared first; any callback still pending here gets null, which releases the
     * page.
     */
    override fun onResume() {
        super.onResume()

        if (uploadFile != null) {
            uploadFile!!.onReceiveValue(null)
        }
        uploadFile = null
        if (mFilePathCallback != null) {
            mFilePathCallback!!.onReceiveValue(null)
            mFilePathCallback = null
        }
    }

    private var mCameraPhotoPath = ""

    @SuppressLint("SdCardPath")
    private fun createImageFile(): File {
        val imageFile = File(Environment.getExternalStorageDirectory().toString() + "/", "tmp.png")
        mCameraPhotoPath = imageFile.absolutePath
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return imageFile
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return
            var result: Uri? = if (data == null || resultCode != Activity.RESULT_OK)
                null
            else
                data.data
            // compatible   path
            if (result != null) {
                // `!!` throws if the returned URI has no path component.
                val path = result.path!!
                if (!TextUtils.isEmpty(path)) {
                    result = Uri.parse("file:///$path")
                }
            }
            mUploadMessage!!.onReceiveValue(result)
            mUploadMessage = null
        } else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            var results: Array<Uri>? = null
            // Check that the response is a good one
            if (resultCode === Activity.RESULT_OK) {
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {

                        Log.i("camera_photo_path", mCameraPhotoPath!!)

                        val imageUri = Uri.parse(mCameraPhotoPath)

                        results = arrayOf<Uri>(imageUri)

                    }
                } else {
                    val dataString = data.dataString ?: mCameraPhotoPath

                    Log.i("camera_dataString", dataString)

                    val uri = Uri.parse(dataString)

                    results = arrayOf<Uri>(uri)
                }

            }
            mFilePathCallback!!.onReceiveValue(results)
            // Cleared so that the next onShowFileChooser or onResume does not answer it a second
            // time.
            mFilePathCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe
    fun loadADVideo(aDVideoEvent: CommonEvent.ADVideoEvent) {
        Log.i("DDDD", "DDD:loadADVideo:")
        // Type 1 replays or shows an ad, type 2 closes the page, and other types are ignored.
        when (aDVideoEvent.type) {
            1 -> loadAgainPlay()
            2 -> finish()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initPresenter() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With no page history, sets the same result as the back button and finishes; the key
        // still goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            val intent = Intent()
            setResult(0x00004E23, intent)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * After the reward video closes, the page restarts via againPlay() on the UI thread, and an
     * ADVideoLoadEvent of type 7 carrying this activity is posted.
     */
    override fun onCSJRewardVAdClose() {
        runOnUiThread {
            findViewById<WebView>(R.id.webView)!!.loadUrl("javascript:againPlay()")
        }

        //广告播放上报
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(7, this))
        Log.i("exposeVideoReport", "DDD:onReceive==onCSJRewardVAdClose===:")


    }


    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    override fun onBackPressed() {
        // Steps back through page history before leaving the activity.
        if(findViewById<WebView>(R.id.webView)!!.canGoBack()){
            findViewById<WebView>(R.id.webView)!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is looked up with a safe call, so teardown skips it if the view is missing;
        // the banner ad objects are destroyed after it.
        findViewById<WebView>(R.id.webView)?.removeAllViews()
        findViewById<WebView>(R.id.webView)?.destroy()
        mTTBAd?.destroy()
        mTTIAd?.destroy()
    }

    override fun onCSJInteractionItemClick(filterWord: FilterWord) {

    }

    override fun onCSJInteractionSelected(position: Int, value: String) {
    }

    override fun onCSJInteractionDismiss() {

    }


    override fun onGDTInsterClicked() {

    }

    override fun onGDTInsterClose() {
    }

    override fun onNoGDTInster() {
    }

    override fun onNativeAdRenderSuccess(view: View, ad: TTNativeAd?) {
        // Clears the flag before adding, so a second render does not replace the first banner
        // view.
        if (isBannerFlag) {
            isBannerFlag = false
            web_banner.visibility = View.VISIBLE
            web_banner.removeAllViews()
            web_banner.addView(view)
        }
    }

    override fun onCSJInteractionError(code: Int, message: String) {
    }

    // 分享回调
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
        // Each share callback only shows a long toast for success, cancel or failure.
        Utils.showLong("分享成功")
    }

    override fun onCancel(p0: Platform?, p1: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        Utils.showLong("分享失败")
    }


    /**
     * Each overload sets only its own extras; init supplies defaults for the rest.
     */
    companion object {
        /**
         * 传递不同地址
         *
         * @param context
         * @param url
         */
        fun open(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /**
         * 传递不同地址
         *
         * @param context
         * @param url
         */
        fun open(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)


        }

        /**
         * 传递不同地址
         *
         * @param context
         * @param url
         */
        fun open(context: Context, url: String, urlInfoFlag: Boolean ,title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("urlInfoFlag", urlInfoFlag)
            context.startActivity(intent)


        }

        /**
         * 传递不同地址
         *
         * @param context
         * @param url
         */
        fun open(context: Context, url: String, title: String, isloadADFlag: Boolean) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("isloadADFlag", isloadADFlag)
            context.startActivity(intent)
        }



        /**
         * 传递不同地址
         *
         * @param context
         * @param url
         */
        fun open(context: Context, url: String, currentPlayNum: Int) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("currentPlayNum", currentPlayNum)
            context.startActivity(intent)
        }


        /**
         * 传递不同地址
         *
         * @param aty
         * @param url
         * @param reqestCode
         */
        fun open(aty: Activity, isTitle: Boolean, url: String, reqestCode: Int) {
            // The only overload that starts the activity for a result, so the caller receives the
            // result code set by the back button or the back key.
            val intent = Intent(aty, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("isTitle", isTitle)
            aty.startActivityForResult(intent, reqestCode)
        }


    }

}
