/*
 * Copies plain text to the system clipboard and shows a success toast.
 */
package com.tf.miraclebox.zhmoudle.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.tf.miraclebox.utils.Utils

object CopyUtil {
    /**
     * The clip label is empty. If the clipboard service is unavailable, the !! throws before
     * anything is copied or shown.
     */
    fun copy(context: Context, text:String){
        //获取剪贴板管理器：
        val cm: ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        // 创建普通字符型ClipData
        val mClipData: ClipData = ClipData.newPlainText("", text)
        // 将ClipData内容放到系统剪贴板里。
        cm!!.setPrimaryClip(mClipData)
        Utils.showLong("复制成功")
    }
}
