/*
 * Answers time requests from bound clients over a Messenger. onBind hands out the binder of a
 * Messenger that wraps the request handler. Each incoming MSG_TIME_REQUEST that carries a replyTo
 * gets back a MSG_TIME_REPLY whose Bundle holds the current wall-clock time in milliseconds. The
 * client Messenger is kept in the companion object, so every instance of the service shares it.
 */
package com.tf.miraclebox.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log

/**
 * 定时服务
 */
class TimeDownService : Service() {
    /*
     *@跨进程通讯(获取) Messager(代表着跨进程通讯数据)
     */
    private val requestHandler = TimeRequestHandler()
    /**
     * Both fields are built at construction, so the binder returned by onBind always routes to
     * this same handler.
     */
    private val serviceMessager = Messenger(requestHandler)

    /**
     * The codes can be read from anywhere but changed only inside the companion. Clients must send
     * what == 2 to get an answer, and they receive what == 1.
     */
    companion object {
        /*
          * 进程间通讯
          */
        var MSG_TIME_REPLY: Int = 1
            private set
        var MSG_TIME_REQUEST: Int = 2
            private set
        // Overwritten on every request, so it holds the Messenger of the most recent requester.
        private var clientMessenger: Messenger? = null

    }
    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return serviceMessager.binder
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("TDReceiver:","onDestroy off")
    }

    /**
     * 进程间交互消息处理
     */
    private class TimeRequestHandler : Handler() {
        /**
         * Messages with any other what value are ignored.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_TIME_REQUEST) {
                val data = msg.obj as Bundle
                clientMessenger = msg.replyTo
                // A request sent without replyTo gets no answer, since there is nowhere to send
                // it.
                if (null == clientMessenger) {
                    return
                }
                val timeKeep = System.currentTimeMillis()

                // Taken from the global message pool with no target handler, because it is
                // delivered through the client Messenger.
                val newMsg = Message.obtain(null, MSG_TIME_REPLY)
                val bundleInfo = Bundle()
                bundleInfo.putString("timeKeepTitle", "stc")
                bundleInfo.putLong("timeKeepCont", timeKeep)
                newMsg.obj = bundleInfo
                clientMessenger!!.send(newMsg)
            }
        }
    }
}
