/*
 * Formats counts, and money amounts stored in hundredths, into display strings.
 */
package com.tf.miraclebox.zhmoudle.utils

import java.math.BigDecimal
import java.text.DecimalFormat

object DataToStringUtlis {

    fun  getAttend(attendTimes:Int): String {
        val name :String
        val tempyiAttend = attendTimes * 1.0
        val dayAttend = tempyiAttend / (10 * 1000)
        val miAttend = tempyiAttend / (100 * 10 * 1000)
        val decimalFormat = DecimalFormat("#.00")
        // Counts of 10000 or more are divided by 10000 and shown with two decimals, so 25000 gives
        // 累计2.50万人购买. Smaller counts print as they are, so 9999 gives 累计9999人购买.
        name= if (dayAttend?.toInt()!! >= 1) {
            "累计${decimalFormat.format(dayAttend)}万人购买"
        } else if (miAttend?.toInt()!! > 1) { // 1百万
            "累计${decimalFormat.format(miAttend)}百万人购买"
        } else { "累计${attendTimes}人购买"}
        return name
    }

    fun  getOpentTimes(attendTimes:Long): String {
        val name :String
        val tempyiAttend = attendTimes * 1.0
        val dayAttend = tempyiAttend / (10 * 1000)
        val miAttend = tempyiAttend / (100 * 10 * 1000)
        val decimalFormat = DecimalFormat("#.00")
        // Uses the same scaling as getAttend, so 123456 opens give 已开盒12.35万次.
        name= if (dayAttend?.toInt()!! >= 1) {
            "已开盒${decimalFormat.format(dayAttend)}万次"
        } else if (miAttend?.toInt()!! > 1) { // 1百万
            "已开盒${decimalFormat.format(miAttend)}百万次"
        } else { "已开盒${attendTimes}次"}
        return name
    }



    fun  getShoppingPic(money:Long): String {
        val py1: BigDecimal = BigDecimal(money)
        // Divides by 100, keeping two decimals and rounding toward negative infinity, so 1999
        // gives 19.99 and 5 gives 0.05.
        return  py1.divide(BigDecimal(100),2, BigDecimal.ROUND_FLOOR).toString();
    }

    fun  getShoppingPicZheng(money:Long): String {
        val py1: BigDecimal = BigDecimal(money)
        // Scale 0 drops the fraction, so 1999 gives 19.
        return  py1.divide(BigDecimal(100),0, BigDecimal.ROUND_FLOOR).toString();
    }


    fun  getMohePic(money:Long): String {
        val py1: BigDecimal = BigDecimal(money)
        val value = py1.divide(BigDecimal(100),2, BigDecimal.ROUND_FLOOR)
        val format :DecimalFormat= DecimalFormat("###.##")
        // The ###.## pattern drops trailing zeros, so 1990 gives 19.9 and 2000 gives 20.
        return format.format(value)
    }

}
