package com.tf.miraclebox.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.FrameLayout
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdInteractionListener
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.Utils

/**
 * The timed interstitial: setADView shows it with an interstitial ad (code 10019); when the ad is
 * closed the dialog goes too and the listener hears of it.
 */
class TimeInteractionAdDialog(activity: Activity) : Dialog(activity, R.style.CCenterDialogStyle), IAdInteractionListener {

    interface IOnDismissClickListener {
        fun onDismiss()
    }

    private val container = FrameLayout(activity)
    private var listener: IOnDismissClickListener? = null

    init {
        setContentView(container)
    }

    fun setADView(activity: Activity, listener: IOnDismissClickListener) {
        this.listener = listener
        val width = Utils.getWindowWidth(activity)
        App.interactionADConfigInstance.setCGInteractionAdId(
            CommonInfo.appConfig!!.getSingleAdCode(10019).csjCode, width, container, width * 2 / 3
        )
        App.interactionADConfigInstance.loadInteractionAdConfig(activity, 10020, 10019, this)
        show()
    }

    override fun onCSJInteractionDismiss() {
        dismiss()
        listener?.onDismiss()
    }
}
