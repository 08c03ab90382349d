/*
 * Predicate over a parsed banner-list response that returns false for every JsonData and ignores
 * its contents.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.BannerInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object BannerListPredicate : (JsonData<ArrayList<BannerInfo>>) -> Boolean{
    override fun invoke(it: JsonData<ArrayList<BannerInfo>>): Boolean {
        return false
    }
}
