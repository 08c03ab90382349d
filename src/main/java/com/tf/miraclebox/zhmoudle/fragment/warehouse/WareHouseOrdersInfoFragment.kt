/*
 * newInstance puts the type into the arguments bundle and initView reads it back to build the
 * child pager's adapter, so the type survives fragment recreation.
 */
package com.tf.miraclebox.zhmoudle.fragment.warehouse

import android.os.Bundle
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.zhmoudle.adatapter.WarehouseTabAdapter
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import kotlinx.android.synthetic.main.fragment_warehouse_orders_info.*

/** One warehouse state: the pages of WarehouseTabAdapter for that orderStatus. */
class WareHouseOrdersInfoFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {
    override fun getLayoutId() = R.layout.fragment_warehouse_orders_info

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        // The child fragment manager and this fragment's lifecycle tie the inner pages to this
        // fragment; a missing type falls back to 0.
        vp_child.adapter = WarehouseTabAdapter(childFragmentManager, lifecycle, arguments?.getInt("type") ?: 0)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = WareHouseOrdersInfoFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
