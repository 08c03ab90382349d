package com.tf.miraclebox.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.tf.miraclebox.R

/**
 * The consent to the user agreement and privacy policy, asked before anything starts: agreeing
 * or refusing closes it and tells the listener.
 */
class ProtocolDialog(activity: Activity, private val listener: IProtocolListener) : CCenterDialog(activity) {

    interface IProtocolListener {
        fun onAgree()
        fun onDisAgree()
    }

    override fun getContentViewId(bundle: Bundle?): Int = R.layout.dialog_protocol

    override fun initView(bundle: Bundle?, view: View) {
        view.findViewById<View>(R.id.protocol_agree).setOnClickListener {
            dismiss()
            listener.onAgree()
        }
        view.findViewById<View>(R.id.protocol_disagree).setOnClickListener {
            dismiss()
            listener.onDisAgree()
        }
    }

    override fun initSize() {
        super.initSize()
        setCancelable(false)
    }
}
