/*
 * Sizes the status-bar spacer, sets the title and back button, then puts a
 * MagicSelectedDiscountFragment built with 0 and the extra's JSON into the shared fragment
 * container.
 */
package com.tf.miraclebox.magicbox.activitys

import android.os.Bundle
import com.tf.miraclebox.R
import com.tf.miraclebox.base.YXBaseActivity
import com.tf.miraclebox.magicbox.fragments.MagicSelectedDiscountFragment
import com.tf.miraclebox.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_magic_fragment_cont.*

/**
 * Hosts the coupon picker for the pack in the "discountPackJson" extra; the picker finishes it.
 */
class MagicSelectedDiscountActivity : YXBaseActivity() {
    override fun getLayoutId() = R.layout.activity_magic_fragment_cont

    override fun initPresenter() {
    }

    override fun init(savedInstanceState: Bundle?) {
        magic_fragment_cont_statusBar.layoutParams.height = CommonUtil.getStatusBarHeight(this)
        fragment_cont_title.text = "选择优惠券"
        magic_fragment_cont_back.setOnClickListener { finish() }
        // A missing extra reaches the fragment as an empty string, never null. Because replace is
        // used rather than add, running init again still leaves one picker in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.magic_fragment_cont, MagicSelectedDiscountFragment.newInstance(0, intent.getStringExtra("discountPackJson") ?: ""))
            .commit()
    }
}
