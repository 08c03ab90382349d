/*
 * Opens MainActivity on the shop tab and waits for three category tabs. It checks that the pager
 * has one page per tab and what the first tab's label is. It then clicks the banner's first slide
 * after draining earlier activity starts, and the next start must be the box detail with id 1 in
 * its JSON.
 */
package com.tf.miraclebox.shop

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.widget.RBannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop tab shows the stand-in's categories as pages and its banner opens the box detail. */
@RunWith(RobolectricTestRunner::class)
class ShopTabTest {
    @Test
    fun categoriesAndBanner() {
        Shop.start()
        val main = Shop.main("商城")
        val tabs = main.findViewById<TabLayout>(R.id.tablayout)
        // The categories arrive by request, so the test waits for the tab count before checking
        // the pager.
        until { tabs.tabCount == 3 }
        assertEquals(3, main.findViewById<ViewPager2>(R.id.viewpager).adapter!!.itemCount)
        assertEquals("数码", (tabs.getTabAt(0)!!.customView!!.findViewById<android.widget.TextView>(R.id.text_tab)).text)
        val banner = main.findViewById<RBannerView>(R.id.iv_banner)
        // The banner's first child is the paging group, and its children are the slides.
        val pager = banner.getChildAt(0) as android.view.ViewGroup
        until { pager.childCount > 0 }
        // Starts left from loading the main screen are drained, so the next intent read comes from
        // the click.
        while (Shop.next() != null) Unit
        pager.getChildAt(0).performClick() // the banner's link names box 1: its detail opens
        var next: android.content.Intent? = null
        until { Shop.next()?.also { next = it } != null }
        assertEquals(MagicBoxGoodsInfoActivity::class.java.name, next!!.component?.className)
        assertTrue(next!!.getStringExtra("goodsInfoJson")!!.contains("\"id\":1"))
        Shop.server.stop()
    }
}
