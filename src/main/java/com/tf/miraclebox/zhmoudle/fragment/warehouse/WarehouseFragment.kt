/*
 * The type row and the ViewPager2 are kept in step. A type tap sets the pager's page, and every
 * page change, including a swipe, records the page in selected and marks that type in the row.
 * selected also carries a choice made through setSelect across view creation, because initView
 * jumps to it.
 */
package com.tf.miraclebox.zhmoudle.fragment.warehouse

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.shopbeandata.WareHouseTypeBean
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.zhmoudle.adatapter.WareHousePageAdatapter
import com.tf.miraclebox.zhmoudle.adatapter.WarehouseTypeAdatapter
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import kotlinx.android.synthetic.main.fragment_warehouse.*

/**
 * 仓库: one page per item state (the orderStatus of the warehouse list), chosen by the type row
 * above the pages or by setSelect.
 */
class WarehouseFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {
    // Order matters: a type's index is both its page in WareHousePageAdatapter and the position
    // marked in the row.
    private val types = listOf(
        WareHouseTypeBean(0, "待提货", R.drawable.shop_type_icon, R.drawable.shop_type_icon_sel),
        WareHouseTypeBean(1, "待发货", R.drawable.shop_type_icon, R.drawable.shop_type_icon_sel),
        WareHouseTypeBean(2, "已发货", R.drawable.shop_type_icon, R.drawable.shop_type_icon_sel),
        WareHouseTypeBean(3, "已签收", R.drawable.shop_type_icon, R.drawable.shop_type_icon_sel),
        WareHouseTypeBean(4, "已回收", R.drawable.shop_type_icon, R.drawable.shop_type_icon_sel),
    )
    private var selected = 0

    override fun getLayoutId() = R.layout.fragment_warehouse

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun initView() {
        val typeAdapter = WarehouseTypeAdatapter(types)
        // One grid column per type puts all five types in a single row.
        rv_type.layoutManager = GridLayoutManager(context, types.size)
        rv_type.adapter = typeAdapter
        viewpager.adapter = WareHousePageAdatapter(types, childFragmentManager, lifecycle)
        // Maps the clicked type back to its index in types, which is its page.
        typeAdapter.setOnTypeClickListenr { viewpager.currentItem = types.indexOf(it) }
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selected = position
                typeAdapter.setSelectViewByPotison(position)
            }
        })
        // Jumps without animation to the page remembered from setSelect, or to 0 by default.
        viewpager.setCurrentItem(selected, false)
    }

    /** Shows the page of the i-th type; before the view exists it is remembered. */
    fun setSelect(i: Int) {
        selected = i
        // viewpager is null before the view exists, so then only selected changes and initView
        // applies it later.
        viewpager?.currentItem = i
    }
}
