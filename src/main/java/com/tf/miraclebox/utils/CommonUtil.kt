/*
 * Holds app-wide mutable state in one companion object, next to helpers for sizing the status bar,
 * converting JSON with Gson, reading network time and hashing with MD5. The fields are plain vars
 * with no synchronization, read and written directly from outside, so their meaning comes from
 * those callers. All JSON helpers share one Gson instance and turn parse failures into null or an
 * empty list instead of throwing. getNetTime falls back to the device clock when its step fails,
 * and string2MD5 falls back to an empty string.
 */
package com.tf.miraclebox.utils

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

class CommonUtil {

    /**
     * Every member lives here, so callers write CommonUtil.name without an instance; the values
     * are process-wide and go back to these initial values only when the process restarts.
     */
    companion object {

        var appVersion = "V1.3.8"
        var appCode = 16
        var appAdDebug = true

        var isOpenStorageFlagQX = false //储存权限
        var isOpenPhoneFlagQX = false //电话权限

        //微软广告返回数据
        var adLoadFlag = false
        var adNextLoadFlag = false

        var splashADNum = 0

        /**
         * These load flags all start at -1, so a check for 0 or 1 fails until some caller first
         * assigns them.
         */
        var loadAdFirstFlag = -1 //能加载广告(已经请求条件权限)
        var loadAdMFlag = -1 //可开始判断加载广告
        var loadRAdErrorFlag = -1 //请求数据广告是否展示
        var loadSAdErrorFlag = -1 //请求数据开屏页广告是否展示
        var loadNAdErrorFlag = -1 //请求数据开屏页后广告是否展示
        var loadAdEndFlag = -1 //请求广告结束(1秒后)
        var loadIAdErrorFlag = -1 //点击盒子广告开启开屏页广告
        var doubleSplashAdFalg = true //开启双开屏页广告
        var boxVideoWNum = 1 //魔盒点击弹开广告次数(右上)
        var adFlag = true //false:百度,true:微软
        var videoAdShowNum = 0 //激励视频点击数
        var videoAdShowType = 0 //点击开屏广告类型
        var videoAdSideShowType = 0 //侧滑盒子开屏广告类型
        var lotteryVideoWNum = 0 //盒子开启可看广告激励视频播放失败次数(总)

        var appBGTime: Long = 0 //App退出后台时间
        var isVideoAdShowFlag = false //是否播放完激励视频
        var isReqVideoAdFlag = false //是否请求视频广告中
        var inAppFlag = false

        var isSendTimeDAppFlag = true //是否已经发送上报时间
        var mDebug = false

        var mOAID = ""

        val AECKEY = "YOUR_AES_KEY_16B"

        /**
         * The reference is fixed but the list itself is mutable and shared, so callers add and
         * clear entries in place.
         */
        val magicItemBannerPaths = ArrayList<String>()

        var newWelfareFlag = false //福利券新消息红点
        var appMenuTitles = 0 //1:精选，2:精选&clean&天天赚，3:精选&赚钱&外卖&现金

        /**
         * Must stay public because the public inline functions string2Entity, string2ListA and
         * string2List read it, and Kotlin forbids a public inline function from touching
         * non-public members.
         */
        val gson = Gson()

        var ksAds = ArrayList<Double>() //外省

        var startLimitTimeMagic: Long = 0
        var endLimitTimeMagic: Long = 0

        var shareUrl = ""

        var introVideoPath = "video/res_magic_box_intro_yinc.mp4"

        var appApkPath = "magic_box.apk"

        /**
         * Below API 21 the view is left unchanged; the view must already have layout params,
         * because their height is edited and then written back so the layout is redone.
         */
        fun setStatusViewHeight(view: View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                val statusBarHeight: Int = getStatusBarHeight(view.context)
                val params = view.layoutParams
                params.height = statusBarHeight
                view.layoutParams = params
            }
        }

        /**
         * Reads the framework's own status_bar_height dimension, already converted to pixels for
         * the context's display density.
         */
        fun getStatusBarHeight(context: Context): Int {
            //获取status_bar_height资源的ID
            val resourceId = context.resources.getIdentifier(
                "status_bar_height",
                "dimen", "android"
            )
            //根据资源ID获取响应的尺寸值
            return context.resources.getDimensionPixelSize(resourceId)
        }

        /**
         * A null argument gives the JSON text "null", not an empty string; list2String behaves the
         * same way.
         */
        fun <T> entity2String(t: T?): String {
            return gson.toJson(t)
        }

        fun <T> list2String(t: List<T>?): String {
            return gson.toJson(t)
        }

        /**
         * T::class.java drops generic arguments, so collections belong in string2List; a null
         * string gives null from Gson, and malformed JSON is caught and also gives null.
         */
        inline fun <reified T> string2Entity(string: String?): T? {
            return try {
                gson.fromJson(string, T::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * T is reified, so Gson builds each element as the caller's class. Parse errors give an
         * empty list.
         */
        inline fun <reified T> string2ListA(string: String?): ArrayList<T> {
            val type = object : TypeToken<ArrayList<T>>() {}.type
            return try {
                gson.fromJson(string, type)
            } catch (e: Exception) {
                ArrayList()
            }
        }

        /**
         * Builds its list type the same way as string2ListA, with the anonymous TypeToken subclass
         * capturing ArrayList of the reified T.
         */
        inline fun <reified T> string2List(string: String?): ArrayList<T> {
            val type = object : TypeToken<ArrayList<T>>() {}.type
            return try {
                gson.fromJson(string, type)
            } catch (e: Exception) {
                ArrayList()
            }
        }

        /**
         * Returns epoch milliseconds from the HTTP Date response header of the site, or the device
         * clock if anything throws. The call blocks for up to the 10-second timeouts, so it
         * belongs on a background thread.
         */
        fun getNetTime(): Long {
            return try {
                val uc = URL("http://www.ntsc.ac.cn").openConnection()//生成连接对象  
                uc.readTimeout = 10 * 1000
                uc.connectTimeout = 10 * 1000
                uc.connect() //发出连接  
                // uc.date is already milliseconds since the epoch and is 0 when the response has
                // no Date header, which yields the epoch itself; the connection is closed only on
                // this success path.
                TimeUtils.date2Millis(Date(uc.date)).also { (uc as? HttpURLConnection)?.disconnect() } //取得网站日期时间 
            } catch (e: Exception) {
                TimeUtils.date2Millis(Date())
            }
        }

        /**
         * Returns the 32-character lowercase hex MD5 of the text's UTF-8 bytes, or an empty string
         * if the platform has no MD5.
         */
        fun string2MD5(text: String): String {
            var md5: MessageDigest? = null
            try {
                md5 = MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                Log.i("MD5:", e.toString())
                return ""
            }

            val byteArray = text.toByteArray()
            val md5Bytes = md5!!.digest(byteArray)
            val hexValue = StringBuffer()
            for (i in md5Bytes.indices) {
                // Masking with 0xff maps the signed byte to 0..255; byte -1 becomes 255, written
                // "ff", and byte 10 becomes "0a" through the zero padding, so every byte takes two
                // digits.
                val `val` = md5Bytes[i].toInt() and 0xff
                if (`val` < 16) {
                    hexValue.append("0")
                }
                hexValue.append(Integer.toHexString(`val`))
            }
            return hexValue.toString()
        }
    }
}
