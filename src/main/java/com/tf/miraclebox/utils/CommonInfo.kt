/*
 * Keeps app-wide flags, timestamps, counters and JSON strings in one SharedPreferences file
 * through SPUtils, with a save/get pair for each key. Every getter reads the store again on each
 * call, and nothing is cached in memory. Each getter gives back a fixed default when its key is
 * absent, mostly false, 0, 0L or an empty string, with a few exceptions noted below. Config, user
 * and sign-in data are kept as raw JSON and parsed on each read, so the matching save must run
 * before the typed getter can return a value.
 */
package com.tf.miraclebox.utils

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.miraclebox.entity.common.AppConfig
import com.tf.miraclebox.entity.common.SevenDays
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.netreq.RetrofitManagerUtil

object CommonInfo {

    /**
     * Opened lazily on first access, so the named preference file is loaded only when some key is
     * read or written; every key below shares this one instance.
     */
    private val spUtil by lazy { SPUtils.getInstance("TFMeHeCommon") }


    // 协议
    fun saveProtocolFlag(cont: Boolean) {
        spUtil.put("protocolFlag", cont)
    }
    fun getProtocolFlag() = spUtil.getBoolean("protocolFlag", false)

    // 选择的收货地址
    fun saveGoodsAddressFlag(cont: String) {
        spUtil.put("goodsAddress", cont)
    }
    fun getGoodsAddressFlag(): String = spUtil.getString("goodsAddress", "")

    fun saveSideWTime(cont: Long) {
        spUtil.put("sideWTime", cont)
    }
    fun getSideWTime() = spUtil.getLong("sideWTime", 0L)

    // 签到弹窗的时间
    fun saveQXTime(cont: Long) {
        spUtil.put("signQXTime", cont)
    }
    fun getQXTime() = spUtil.getLong("signQXTime", 0L)

    // 用户首次点击精致签到的时间
    fun saveQXLTime(cont: Long) {
        spUtil.put("signQXLTime", cont)
    }
    fun getQXLTime() = spUtil.getLong("signQXLTime", 0L)

    // 福袋号码获取预览图的当前天数
    fun saveLotteryRewardTime(cont: Long) {
        spUtil.put("lotteryRewardTime", cont)
    }
    /**
     * The default is -1L rather than 0L, so a value that was never saved can be told apart from a
     * stored day count of 0.
     */
    fun getLotteryRewardTime() = spUtil.getLong("lotteryRewardTime", -1L)


    // 是否是上架的版本
    fun saveInApp(cont: Boolean) {
        spUtil.put("inApp", cont)
    }
    fun getInApp() = spUtil.getBoolean("inApp", false)


    // 所有广告的位置id缓存
    fun saveAllAdPlot(cont: String) {
        spUtil.put("allAdPlot", cont)
    }
    fun getAllAdPlot(): String = spUtil.getString("allAdPlot", "")

    // 用户信息
    fun saveUserCont(cont: String?) {
        spUtil.put("user", cont)
    }
    fun getUserJ(): String = spUtil.getString("user", "")

    // 是否红点
    fun saveInviteDot(cont: Boolean) {
        spUtil.put("inviteDot", cont)
    }
    fun getInviteDot() = spUtil.getBoolean("inviteDot", false)


    // 签到是否红点
    fun saveSignDot(cont: Boolean) {
        spUtil.put("signDot", cont)
    }
    fun getSignDot() = spUtil.getBoolean("signDot", false)

    // 签到点击之后保存
    fun saveSignTime(cont: Long) {
        spUtil.put("signTime", cont)
    }
    fun getSignTime() = spUtil.getLong("signTime", 0L)

    // 开启去后台弹窗时间
    fun saveKeepOffTime(cont: Long) {
        spUtil.put("keepOffTime", cont)
    }
    fun getKeepOffTime() = spUtil.getLong("keepOffTime", 0L)

    // 开启保时间
    fun savePreTime(cont: Long) {
        spUtil.put("preTime", cont)
    }
    fun getPreTime() = spUtil.getLong("preTime", 0L)


    // 公共配置
    fun saveCommonCont(cont: String?) {
        // The whole config string goes to logcat only when CommonUtil.mDebug is set.
        if (CommonUtil.mDebug) Log.i("DDDD", "DDD:saveCommonCont:$cont")
        spUtil.put("appConfig", cont)
    }
    fun getCommonJ(): String = spUtil.getString("appConfig", "")
    /**
     * Parses the stored config string on every call. An empty string makes Gson return null, and
     * malformed JSON throws an exception that is caught here, so callers get null in both cases
     * and must handle it.
     */
    fun getAppConfig(): AppConfig? {
        RetrofitManagerUtil.mDebug
        return try {
            CommonUtil.gson.fromJson(
                getCommonJ(), AppConfig::class.java
            )
        } catch (e: Exception) {
            null
        }
    }


    // Property forms of getAppConfig and getUser, as Kotlin callers read them.
    @get:JvmName("appConfigValue")
    val appConfig: AppConfig? get() = getAppConfig()
    /**
     * Each property getter is renamed for the JVM because its default name would be getUser,
     * getAppConfig or getMagicGuideNum, the same signature as the functions of that name, and the
     * two would clash.
     */
    @get:JvmName("userValue")
    val user: User? get() = getUser()
    @get:JvmName("magicGuideNumValue")
    val magicGuideNum: Int get() = getMagicGuideNum()

    // 用户信息
    fun getUser() = try {
        // Works like getAppConfig: when nothing is saved, Gson returns null for the empty string,
        // and a parse error is caught and also becomes null.
        CommonUtil.gson.fromJson(
            getUserJ(), User::class.java
        )
    } catch (e: Exception) {
        null
    }

    // 最近搜索
    fun saveConverSerch(cont: String) {
        spUtil.put("converSerch", cont)
    }

    /**
     * The default "[]" is an empty JSON array, so a caller that parses the result gets an empty
     * list before any search is saved or after clearConverSerch removes the key.
     */
    fun getConverSerch(): String = spUtil.getString("converSerch", "[]")
    fun clearConverSerch() {
        spUtil.remove("converSerch")
    }
    // 外链用的 UserAgent
    fun saveUserAgent(cont: String?) {
        spUtil.put("userAgent", cont)
    }
    fun userAgent(): String = spUtil.getString("userAgent", "")


    // 用户token
    fun saveUserToken(cont: String?) {
        spUtil.put("userToken", cont)
    }
    fun userToken(): String {
        return spUtil.getString("userToken", "")
    }
    // 用户userId
    fun saveUserId(cont: String?) {
        spUtil.put("userId", cont)
    }
    fun userId(): String {
        return spUtil.getString("userId", "")
    }



    // 签到
    fun saveSevenDays(cont: String?) {
        spUtil.put("sevenDays", cont)
    }
    /**
     * The elvis operator turns a possible null from getString into an empty string, so onSevenDays
     * can test isEmpty directly.
     */
    fun sevenDays() = spUtil.getString("sevenDays", "") ?: ""
    fun onSevenDays(): ArrayList<SevenDays> {
        // An empty string returns a new empty list, so Gson is never asked to parse empty input
        // and the result is never null. The anonymous TypeToken keeps the ArrayList<SevenDays>
        // element type at runtime, so each item is built as SevenDays. Malformed JSON is not
        // caught here and its exception reaches the caller.
        return if(sevenDays().isEmpty()) ArrayList()
        else Gson().fromJson(sevenDays(), object : TypeToken<ArrayList<SevenDays>>(){}.type)
    }

    // 口红的等级
    fun saveLipstickLevel(cont: String?) {
        // Stored under the key "listLevel", which does not match the method name.
        spUtil.put("listLevel", cont)
    }
    fun lipstickLevel(): String {
        return spUtil.getString("listLevel", "")
    }

    // 奇幻附身导航显示的次数
    fun saveMagicGuideNum(cont: Int) {
        spUtil.put("magicGuideNum", cont)
    }
    fun getMagicGuideNum(): Int {
        return spUtil.getInt("magicGuideNum", 0)
    }

    // 闯关时候看的广告的总个数
    fun saveTotalCardNum(cont: Int) {
        spUtil.put("totalCardNum", cont)
    }
    fun getTotalCardNum(): Int {
        return spUtil.getInt("totalCardNum", 0)
    }

    // 解锁心仪包时间次数
    fun saveLockOffNum(cont: Int) {
        spUtil.put("lockOffNum", cont)
    }
    fun getLockOffNum(): Int {
        return spUtil.getInt("lockOffNum", 0)
    }

    // 首页退出显示广告次数
    fun saveShowAdOutNum(cont: Int) {
        spUtil.put("showAdOut", cont)
    }
    fun getShowAdOutNum(): Int {
        return spUtil.getInt("showAdOut", 0)
    }

    // 今天退出首页是否展示广告
    fun saveShowOutPage(cont: Boolean) {
        spUtil.put("showOutPage", cont)
    }
    fun getShowOutPage(): Boolean {
        // The default is true, so before anything is saved the check reports that the exit ad may
        // be shown.
        return spUtil.getBoolean("showOutPage", true)
    }


    // 每天显示广告的次数
    fun saveShowAdOutTimes(cont: Int) {
        spUtil.put("showAdOutTimes", cont)
    }
    fun getShowAdOutTimes(): Int {
        return spUtil.getInt("showAdOutTimes", 0)
    }

    // 炫彩导航显示的次数
    fun saveWTGuideNum(cont: Int) {
        spUtil.put("wTGuideNum", cont)
    }
    fun getWTGuideNum(): Int {
        return spUtil.getInt("wTGuideNum", 0)
    }

    // 心仪包导航显示的次数
    fun saveWTBoxGuideNum(cont: Int) {
        spUtil.put("wTBoxGuideNum", cont)
    }
    fun getWTBoxGuideNum(): Int {
        return spUtil.getInt("wTBoxGuideNum", 0)
    }

    // 心仪包 免费结束导航显示的次数
    fun saveWTFreeGuideNum(cont: Int) {
        spUtil.put("wTFreeGuideNum", cont)
    }
    fun getWTFreeGuideNum(): Int {
        // Unlike the other guide counters, this one starts from 8 when no value has been saved,
        // not from 0.
        return spUtil.getInt("wTFreeGuideNum", 8)
    }

    // 用户可见的应用
    fun saveAppInfos(cont: String?) {
        spUtil.put("appInfos", cont)
    }
    fun getAppInfos(): String = spUtil.getString("appInfos", "")

    // 侧滑广告啥时候显示
    fun saveAdSideShowType(cont: Int) {
        spUtil.put("adSideShowType", cont)
    }
    fun getAdSideShowType() = spUtil.getInt("adSideShowType", 0)

    // 欢迎语
    fun saveAppWelcome(cont: String?) {
        spUtil.put("appWelcome", cont)
    }
    fun getAppWelcome(): String = spUtil.getString("appWelcome", "")


    // 是否加载成功了
    fun saveOpenCvFlag(cont: Boolean) {
        spUtil.put("openCvFlag", cont)
    }
    fun getOpenCvFlag() = spUtil.getBoolean("openCvFlag", false)


    // 限时激励广告倒计时
    fun saveLimitTipTime(cont: Long) {
        spUtil.put("limitTipTime", cont)
    }
    fun getLimitTipTime() = spUtil.getLong("limitTipTime", 0L)
}
