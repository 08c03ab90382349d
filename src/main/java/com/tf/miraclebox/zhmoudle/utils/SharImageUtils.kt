/*
 * Shares a bitmap to WeChat through ShareSDK as an image post, filling the title, text, icon and
 * link from the app config.
 */
package com.tf.miraclebox.zhmoudle.utils

import android.graphics.Bitmap

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.tf.miraclebox.utils.CommonInfo

object SharImageUtils {
    fun outImageWechar(shareBitmap: Bitmap,type:Int,listener: PlatformActionListener){
        // If the config is null, the ?. calls pass null for the text and link fields, and the
        // bitmap is still shared.
        val appConfig = CommonInfo.getAppConfig()

        val image = Platform.ShareParams()
        image.setTitle(appConfig?.inviteTitle)
        image.setText(appConfig?.inviteDesc)
        image.setImageData(shareBitmap)
        image.setImageUrl(appConfig?.inviteIcon)
        image.setUrl(appConfig?.inviteUrl)
        image.setShareType(Platform.SHARE_IMAGE)
        // Type 1 targets a WeChat chat and any other value goes to Moments. The outcome arrives
        // through the given listener.
        if (type == 1) {
            //好友
            val weChat: Platform = ShareSDK.getPlatform(Wechat.NAME)
            weChat.setPlatformActionListener(listener)
            weChat.share(image)
        } else {
            //朋友圈
            val friend: Platform = ShareSDK.getPlatform(WechatMoments.NAME)
            friend.setPlatformActionListener(listener)
            friend.share(image)
        }
    }

}
