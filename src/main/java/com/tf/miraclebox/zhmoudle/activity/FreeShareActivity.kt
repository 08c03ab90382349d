/*
 * Displays the configured share image and, when either share button is tapped, loads that image as
 * a Bitmap and passes it to SharImageUtils.outImageWechar with a scene flag: 1 for the wx button
 * and 0 for the pyq button. The activity implements ShareSDK's PlatformActionListener. A completed
 * share shows a success dialog whose click opens FreeShareSuccessActivity and closes this screen.
 * Errors and cancels are only logged.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.zhmoudle.dialog.FreeBoxSuccessDialog
import com.tf.miraclebox.zhmoudle.utils.SharImageUtils

//mvp分享页面
class FreeShareActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>(), PlatformActionListener {

    /**
     * Created on the first completed share and reused for later completions.
     */
    var freeBoxSuccessDialog: FreeBoxSuccessDialog?=null


    override fun getLayoutId(): Int {
        // Status and navigation bar styling runs here, so it is applied every time the base class
        // asks for the layout id.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .statusBarColor(R.color.black)
            .init()

        return R.layout.activity_freeshare
    }

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The URL comes from CommonInfo.appConfig, which may be null, so the model passed to Glide
        // can be null.
        Glide.with(this)
            .load(CommonInfo.appConfig?.shareImgUrl)
            .into(findViewById<ImageView>(R.id.share_image))
        findViewById<RelativeLayout>(R.id.rlback).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_share_wx).setOnClickListener {
            // The image is fetched again on every tap, and sharing starts only inside
            // onResourceReady, so a failed load shares nothing.
            Glide.with(this).asBitmap()
                .load(CommonInfo.appConfig?.shareImgUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        shareWx(resource)
                    }
                })
        }
        findViewById<LinearLayout>(R.id.ll_share_pyq).setOnClickListener {

                    Glide.with(this).asBitmap()
                        .load(CommonInfo.appConfig?.shareImgUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                sharePyq(resource)
                            }
                        })

        }
    }

    private fun sharePyq(bitmap: Bitmap) {
        // Passes scene flag 0; the wx button passes 1.
        SharImageUtils.outImageWechar(bitmap, 0, this)
    }


    private fun shareWx(bitmap: Bitmap) {
        SharImageUtils.outImageWechar(bitmap,1, this)
    }
    var TAG:String = "FreeShareActivity"

    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
        Log.i(TAG, "onComplete: 分享成功回调---------");
        if (freeBoxSuccessDialog==null){
            freeBoxSuccessDialog = FreeBoxSuccessDialog(this, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intent(this@FreeShareActivity,FreeShareSuccessActivity::class.java))
                    finish()
                }

            })
        }
        // Reattached on every completion; cancelling the dialog closes this screen unless it is
        // already finishing.
        freeBoxSuccessDialog!!.setOnCancelListener({
            if (!isFinishing) {
                finish()
            }
        })
        freeBoxSuccessDialog!!.show()

    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        // A failure is only logged, and the screen stays open so the user can tap a share button
        // again.
        Log.i(TAG, "onComplete:分享失败 "+p1 +p2);
    }

    override fun onCancel(p0: Platform?, p1: Int) {
        Log.i(TAG, "onComplete:取消分享 ");

    }
}
