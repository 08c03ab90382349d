package com.tf.miraclebox.presenter

import android.app.Activity
import android.webkit.JavascriptInterface
import com.tf.miraclebox.entity.event.CommonEvent
import org.greenrobot.eventbus.EventBus

/**
 * The web page's bridge "android": the page asks for another play (event 1) or to close (event 2);
 * the events reach WebActivity on the main thread.
 */
class WebAppInterface(private val activity: Activity) {

    @JavascriptInterface
    fun loadAgainPlay() = post(1)

    @JavascriptInterface
    fun finish() = post(2)

    private fun post(type: Int) {
        activity.runOnUiThread { EventBus.getDefault().post(CommonEvent.ADVideoEvent(type, activity, "")) }
    }
}
