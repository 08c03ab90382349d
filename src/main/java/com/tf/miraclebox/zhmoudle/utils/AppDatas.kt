/*
 * Holds app-wide helpers that open the customer-service web page and keep one default address as
 * JSON in SharedPreferences through SPUtils.
 */
package com.tf.miraclebox.zhmoudle.utils

import android.content.Context

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.tf.miraclebox.entity.shopbeandata.AddresBean
import com.tf.miraclebox.ui.activity.WebActivity
import com.tf.miraclebox.utils.CommonInfo

object AppDatas {
    private var SP_ADDRES_DEFULT="SP_ADDRES_DEFULT"

    public fun toCustomerConnect(context: Context) {
        // Throws if the app config has not been loaded, because the result is unwrapped with !!.
        val url = CommonInfo.getAppConfig()!!.kefu
        WebActivity.open(context,url,"联系客服",false)
    }

    fun saveDefultAddres(addresBean: AddresBean){
        SPUtils.getInstance().put(SP_ADDRES_DEFULT,Gson().toJson(addresBean))
    }

    fun celarDefultAddres(){
        SPUtils.getInstance().put(SP_ADDRES_DEFULT,"")
    }
    fun getDefultAddres(): AddresBean?{
        // An empty string, as written by celarDefultAddres, means there is no address and yields
        // null.
        val JsonStr=SPUtils.getInstance().getString(SP_ADDRES_DEFULT,"")
        if (JsonStr.length>0){
            return Gson().fromJson(JsonStr,AddresBean::class.java)
        }
        return null
    }
    //是否是联网配置
    var ISNET_CONIFG=true

}
