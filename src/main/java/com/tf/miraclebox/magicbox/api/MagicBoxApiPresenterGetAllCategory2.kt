/*
 * A stateless callback that takes a JsonData wrapping a CategoryTitle list and ignores it
 * entirely.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterGetAllCategory2 : Function1<JsonData<ArrayList<CategoryTitle>>, Unit> {
    override fun invoke(it: JsonData<ArrayList<CategoryTitle>>) {

    }
}
