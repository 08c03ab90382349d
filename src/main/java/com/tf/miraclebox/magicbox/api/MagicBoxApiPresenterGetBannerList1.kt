/*
 * Hands each BannerInfo list unchanged to the getBannerList method of the stored HomeMenuView.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.BannerInfo

internal class MagicBoxApiPresenterGetBannerList1(val view: MagicBoxAbstractView.HomeMenuView) : Function1<ArrayList<BannerInfo>, Unit> {
    override fun invoke(it: ArrayList<BannerInfo>) {
        view.getBannerList(it)
    }
}
