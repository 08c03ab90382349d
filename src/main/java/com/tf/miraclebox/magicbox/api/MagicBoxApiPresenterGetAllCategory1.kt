/*
 * Passes each received CategoryTitle list directly to onCategoryTitle on the HomeMenuView held
 * since construction.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.entity.common.CategoryTitle

internal class MagicBoxApiPresenterGetAllCategory1(val view: MagicBoxAbstractView.HomeMenuView) :
    Function1<ArrayList<CategoryTitle>, Unit> {
    override fun invoke(it: ArrayList<CategoryTitle>) {
        view.onCategoryTitle(it)
    }
}
