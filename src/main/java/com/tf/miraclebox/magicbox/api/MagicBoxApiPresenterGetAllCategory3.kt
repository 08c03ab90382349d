/*
 * A stateless callback that answers false for every JsonData wrapping a CategoryTitle list,
 * regardless of its contents.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.netreq.load.JsonData

internal object MagicBoxApiPresenterGetAllCategory3 : Function1<JsonData<ArrayList<CategoryTitle>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<CategoryTitle>>): Boolean {
        return false
    }
}
