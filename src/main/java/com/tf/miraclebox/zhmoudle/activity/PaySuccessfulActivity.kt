/*
 * Shows a payment-result page: on open it posts a purchase event, shows the passed-in message and,
 * if the intent holds a positive order id, a link to the order details. The page closes from the
 * back or finish views, after opening the details, or when a 10-second CountDownTimer runs out,
 * which onDestroy cancels.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.presenter.ApiPresenter
import kotlinx.android.synthetic.main.activity_paysuccessful.*
import org.greenrobot.eventbus.EventBus

class PaySuccessfulActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .statusBarColor(R.color.black)
            .init()
        return R.layout.activity_paysuccessful
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        EventBus.getDefault().post(CommonEvent.MagicBoxGoodsBuyEvent(1))
        // orderId is null when the intent has no extras and -1 when the key is missing; the check
        // below treats both as "no order" and hides tv_look.
        val orderId = intent.extras?.getLong("orderId", -1L)
        val text = intent.extras?.getString("text", "支付成功")
        tv_ok.setText(text)
        if(orderId != null && orderId > 0L){
            tv_look.setVisibility(View.VISIBLE)
        }else{
            tv_look.setVisibility(View.GONE)
        }
        rlback.setOnClickListener {
            finish()
        }
        tv_finsh.setOnClickListener {
            finish()
        }

        tv_look.setOnClickListener {
            var  intent = Intent(this, OrdersInfoActivtiy::class.java)
            intent.putExtra("orderId", orderId)
            // Forwards this page's own ismoheorders flag to the details page, or false if it was
            // not passed.
            intent.putExtra("ismoheorders", this.intent.getBooleanExtra("ismoheorders", false))
            startActivity(intent)
            finish()
        }

        // Advances the progress bar every 100 ms and closes the page after 10 s
        var index = 0
        countDownTimer = object : CountDownTimer(10000, 100) {
            override fun onTick(millis: Long) {
                // index counts ticks, so at a 100 ms interval it reaches about 100 by the end;
                // each count is set directly as the bar's progress.
                index++
                am_progressbar_one.setProgress(index);
            }

            override fun onFinish() {
                finish()
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // Cancelling keeps onTick and onFinish from running after destroy, where they would touch
        // released views or finish again.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        super.onDestroy()
    }
}
