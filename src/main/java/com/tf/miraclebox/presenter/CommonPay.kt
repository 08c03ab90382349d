package com.tf.miraclebox.presenter

import android.app.Activity
import billing.PayTask

/**
 * Alipay payment (支付宝): pays the signed order through the payment SDK (run it off the main
 * thread); the listener hears only of a paid order (resultStatus "9000").
 */
object CommonPay {

    interface ICHSPayListener {
        fun onPay(pay: PayEnetity)
    }

    class PayEnetity(result: Map<String, String>) {
        val resultStatus = result["resultStatus"] ?: ""
        val result = result["result"] ?: ""
        val memo = result["memo"] ?: ""
    }

    fun zfbPay(activity: Activity, paySign: String, listener: ICHSPayListener) {
        val pay = PayEnetity(PayTask(activity).payV2(paySign, true))
        if (pay.resultStatus == "9000") listener.onPay(pay)
    }
}
