/*
 * Delivers each ForetellRecord list to the MagicForetellRecordsView along with the page number
 * fixed when this callback was built.
 */
package com.tf.miraclebox.magicbox.api

import com.tf.miraclebox.magicbox.bean.ForetellRecord

internal class MagicBoxApiPresenterForetellRecords1(
    val view: MagicBoxAbstractView.MagicForetellRecordsView, val pageNum: Int
) : Function1<ArrayList<ForetellRecord>, Unit> {
    override fun invoke(it: ArrayList<ForetellRecord>) {
        view.foretellRecords(pageNum, it)
    }
}
