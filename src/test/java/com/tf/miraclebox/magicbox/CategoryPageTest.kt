package com.tf.miraclebox.magicbox

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.adapters.MagicBoxItemAdapter
import com.tf.miraclebox.magicbox.fragments.MagicBoxItemFragment
import com.tf.miraclebox.magicbox.fragments.MagicBoxMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A category's boxes as a page; refresh and load more keep them; a tap opens the box detail. */
@RunWith(RobolectricTestRunner::class)
class CategoryPageTest {
    @Test
    fun boxesOfCategory() {
        Magic.start()
        val main = Magic.main()
        val tabs = main.findViewById<TabLayout>(R.id.magic_home_tabLayout)
        Magic.waitFor { tabs.tabCount == 3 }
        tabs.getTabAt(1)!!.select() // 数码: one box
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MagicBoxMenuFragment>()[0]
        val page = { menu.childFragmentManager.fragments.filterIsInstance<MagicBoxItemFragment>().first { it.isResumed } }
        val list = { page().requireView().findViewById<RecyclerView>(R.id.goods_recyclerView) }
        Magic.waitFor { list().adapter!!.itemCount == 1 && list().childCount == 1 }
        (list().adapter as MagicBoxItemAdapter).getData()[0].needCoins = 2500000 // 25,000 coins showed as "2.50"
        list().adapter!!.notifyItemChanged(0)
        Magic.idle()
        assertEquals("2.50万", list().getChildAt(0).findViewById<TextView>(R.id.item_magic_box_goods_price).text.toString())
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.magic_home_layout_refresh)
        refresh.autoRefresh()
        Magic.idle(1500)
        page().addDatas() // load more: page 2 is empty, the rows stay
        Magic.idle(1000)
        assertEquals(1, list().adapter!!.itemCount)
        Magic.click(list().getChildAt(0).findViewById<View>(R.id.item_magic_box_goods_layout))
        val json = Magic.started(MagicBoxGoodsInfoActivity::class.java).getStringExtra("goodsInfoJson")!!
        assertTrue(json.contains("\"boxTitle\":\"数码配件盲盒\""))
        // a retry loads the categories again: their pages used to be appended to the old ones, 6 pages for 3 tabs, and it crashed
        val tab0 = tabs.getTabAt(0)!!.customView
        menu.onRetry()
        Magic.waitFor { tabs.getTabAt(0)?.customView !== tab0 } // the tabs are made anew
        Magic.idle(1500)
        assertEquals(3, main.findViewById<ViewPager>(R.id.magic_home_view_pager).adapter!!.count)
        assertEquals(3, tabs.tabCount)
        assertNotNull(page().view)
    }
}
