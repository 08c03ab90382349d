/*
 * A stateless callback that receives a JsonData wrapping a BannerInfo list and does nothing.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.BannerInfo
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterGetBannerList2 :
    Function1<JsonData<ArrayList<BannerInfo>>, Unit> {
    override fun invoke(it: JsonData<ArrayList<BannerInfo>>) {

    }
}
