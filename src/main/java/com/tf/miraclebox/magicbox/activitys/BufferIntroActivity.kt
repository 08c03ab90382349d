/*
 * Screen that sizes a status-bar spacer view to the device's status bar height and wires the back
 * image to close the activity. It implements the integral-pay view callbacks, but only
 * chargeSubmit acts: a response with code 200 stores its payInfo in paySignValue. The other
 * callbacks are empty. On destroy it calls CommonHandlerPresenter's teardown for what 4 and then
 * its general handler teardown.
 */
package com.tf.miraclebox.magicbox.activitys

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.ChargePayInfo
import com.tf.miraclebox.magicbox.bean.IntegralPay
import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.CommonHandlerPresenter
import com.tf.miraclebox.utils.CommonUtil

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class BufferIntroActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.IntegralPayView>(),
        MagicBoxAbstractView.IntegralPayView, View.OnClickListener,CommonHandlerPresenter.Companion.IHandlerListener {

    // Single-thread executor whose threads are named newThreadPool_<n> and log uncaught exceptions
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count: Int = 0
            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                // The post-increment makes the first thread newThreadPool_0 and the next
                // newThreadPool_1.
                val thread = Thread(r, "newThreadPool_" + count++)
                thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                    println(t.name)
                    e.printStackTrace()
                }
                return thread
            }
        })
    }

    override fun initPresenter() {
        presenter = MagicBoxApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buffer_intro
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The WRAP_CONTENT height is replaced by the status bar height, and the width stays
        // MATCH_PARENT, so the spacer spans the full width at exactly the status bar's height.
        val linearParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        linearParams.height = CommonUtil.getStatusBarHeight(this)
        val statusBar = this.findViewById<View>(R.id.magic_box_buffer_statusBar)
        statusBar.layoutParams = linearParams
        this.findViewById<ImageView>(R.id.magic_box_buffer_back).setOnClickListener(this)
    }



    private fun setDataListener() {

    }

    override fun onClick(v: View?) {
        // The !! throws NullPointerException on a null view, and only the back image registers
        // this listener.
        when (v!!.id) {
            R.id.magic_box_buffer_back -> {
                this.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The what-4 teardown runs before the general destoryHandler call.
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
    }

    override fun onHandleMessage(msg: Message) {
        val what = msg.what
        when (what) {

        }
    }

    override fun onRetry() {
    }

    override fun chargeNums(data: ArrayList<ChargePayInfo>) {

    }

    /**
     * Stays empty until a chargeSubmit with code 200 arrives, then holds the latest payInfo.
     */
    var paySignValue: String = ""

    override fun chargeSubmit(data: JsonData<IntegralPay>) {
        val code = data.code
        // Any code other than 200, or null, leaves paySignValue unchanged. A 200 response with
        // null data throws at the !!.
        if (code != null && code == 200) {
            paySignValue = data.data!!.payInfo
        }
    }

    override fun selectUnUseCoupons(data: ArrayList<MagicDiscountInfo>) {
    }

    override fun onUserInfo(user: User) {

    }
}
