package com.tf.miraclebox.utils

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays one raw sound at a time and tells the listener when it ends.
 */
object MediaUtil {
    fun interface IMediaCompleListener {
        fun onComple()
    }

    private var player: MediaPlayer? = null

    fun initMedia(context: Context, rawRes: Int, listener: IMediaCompleListener) {
        release()
        player = MediaPlayer.create(context, rawRes)?.apply {
            setOnCompletionListener { listener.onComple() }
            start()
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}
