/*
 * Wraps an OkHttp response body so that each read reports the percentage downloaded so far to a
 * FileProgressListener on the main thread. The counting source is built once and cached, and each
 * percentage is passed through a main-looper Handler as the message's what value.
 */
package com.tf.miraclebox.install.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class DownloadResponseBody(var responseBody: ResponseBody, var progressListener: FileProgressListener): ResponseBody(){
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    private var bufferedSource: BufferedSource? =null

    override fun source(): BufferedSource {
        // Cached so every caller reads one counting stream and the byte total is never reset.
        if (bufferedSource == null){
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }
        return bufferedSource!!
    }

    var handler : ProgressHandler = ProgressHandler(progressListener)

    private fun source(source: Source): Source {
        return object : ForwardingSource(source){

            var totalReadBytes = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                var read = super.read(sink, byteCount)
                // End of stream adds nothing to the total. For example, 512 of 2048 bytes gives
                // 512*100/2048 = 25.
                totalReadBytes += if (read == -1L)0 else read
                var progress = (totalReadBytes*100/contentLength()).toInt()
                handler.sendEmptyMessage(progress)
                return read
            }
        }
    }

    class ProgressHandler(var listener: FileProgressListener) : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            listener.onProgress(msg.what)
        }
    }
}
