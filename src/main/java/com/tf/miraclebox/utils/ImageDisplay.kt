/*
 * Builds Glide request options and loads images with them, and moves image files between disk,
 * Base64 text and the device gallery. Every option set starts from getOption, which shows the
 * given drawable while loading and on failure. Each variant then adds its own scaling, corner
 * rounding and cache policy. The display functions pair a rounded-corner option set with a target
 * ImageView. The file helpers do not use Glide and report failure by returning null after printing
 * the stack trace.
 */
package com.tf.miraclebox.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageDisplay {

    /**
     * The same drawable serves as placeholder and error image, and dontAnimate stops the crossfade
     * when the loaded image replaces it.
     */
    fun getOption(defaultImg: Int): RequestOptions {
        return RequestOptions()
            .placeholder(defaultImg)
            .error(defaultImg)
            .dontAnimate()
    }

    /**
     * Keeps memory caching and stores only the decoded, transformed result on disk, not the source
     * data.
     */
    fun sourceOption(defaultImg: Int): RequestOptions {
        return getOption(defaultImg)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    }

    /**
     * AUTOMATIC lets Glide pick, from the kind of source, whether to cache the original data or
     * the decoded result.
     */
    fun skipOption(defaultImg: Int): RequestOptions {
        return getOption(defaultImg)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }

    /**
     * Here RoundedCorners(radius), with one argument, resolves to Glide's transformation, not to
     * this two-argument function. CenterCrop runs first, so the corners are cut on the cropped
     * bounds. Memory caching is skipped, so repeat loads are decoded again from the disk cache.
     */
    fun RoundedCorners(radius: Int, defaultImg: Int): RequestOptions {
        return getOption(defaultImg)
            .transforms(CenterCrop(), RoundedCorners(radius))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    }

    /**
     * The image view must be non-null, because its own context ties the Glide request to that
     * view's lifecycle.
     */
    fun display(imageView: ImageView?, url: Any?, radius: Int, defaultImg: Int = 0) {
        Glide.with(imageView!!.context)
            .load(url)
            .apply(RoundedCorners(radius, defaultImg))
            .into(imageView)
    }

    /**
     * Unlike RoundedCorners, CenterInside keeps the whole image within the bounds, so the corners
     * are rounded on the scaled image, and memory caching stays on.
     */
    fun RoundedSCorners(radius: Int, defaultImg: Int): RequestOptions {
        return getOption(defaultImg)
            .transforms(CenterInside(), RoundedCorners(radius))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
    }

    /**
     * The caller's context, not the view's, decides which lifecycle the request follows.
     */
    fun displayS(context: Context, imageView: ImageView?, url: Any?, radius: Int, defaultImg: Int = 0) {
        Glide.with(context)
            .load(url)
            .apply(RoundedSCorners(radius, defaultImg))
            .into(imageView!!)
    }

    /**
     * 读取文件内容并转为Base64字符串
     *
     * @return
     */
    fun imageToBase64(path: String?): String? {
        // Returns null for a null or empty path and for any read error; the finally block closes
        // the stream on both paths.
        var inputStream: InputStream? = null
        if (TextUtils.isEmpty(path)) {
            return null
        }
        var data: ByteArray? = null
        return try {
            // For a freshly opened FileInputStream, available() is the file's length, so one
            // buffer holds the whole file.
            inputStream = FileInputStream(path)
            //创建一个字符流大小的数组。
            data = ByteArray(inputStream.available())
            //写入数组
            inputStream.read(data)
            //不换行编码
            Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Copies the stream into path + name, replacing any existing file, then asks the media scanner
     * to index it so gallery apps list it; returns the file, or null on failure. The name is
     * appended without a separator, so path must end with one, as in "/sdcard/Pictures/" +
     * "a.jpg". The input stream is left open for the caller to close.
     */
    fun onFile2Gallery(inputStream: InputStream, context: Context, path: String, name: String): File? {
        var inFile: File? = null
        try {
            val filePath = File(path)
            if (!filePath.exists()) {
                filePath.mkdirs()
            }
            inFile = File(path + name)
            if (inFile.exists()) {
                inFile.delete()
            }
            inFile.createNewFile()
            val fileOutputStream = FileOutputStream(inFile)
            try {
                val int_size = 1024
                var length = -1
                val buffer = ByteArray(int_size)

                // Each read fills up to 1024 bytes, only the count actually read is written, and
                // -1 marks the end of the stream.
                while ((inputStream.read(buffer)).also { length = it } != -1) {
                    fileOutputStream.write(buffer, 0, length)
                }
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
                // A failed copy deletes the partial file, so no truncated image stays on disk.
                inFile.delete()
                return null
            } finally {
                fileOutputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri asks the system to add this one file
        // to the media store.
        val mIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(inFile)
        mIntent.data = uri
        context.sendBroadcast(mIntent)
        return inFile
    }
}
