/*
 * Shows the user's coupons in a ViewPager2 linked to a TabLayout, with one CouponFragment page per
 * entry of tabList. TabLayoutMediator creates a tab for each page, and tabOnselect gives each tab
 * a custom view inflated from item_ordertabview. After that, the selection listener recolors the
 * tab text and toggles view_bg whenever the selection changes. An optional "index" intent extra
 * picks the starting tab.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.zhmoudle.fragment.ordes.CouponFragment
import kotlinx.android.synthetic.main.activity_user_coupons.*

/**
 * 优惠券
 */
class UserCouponsActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {

    // Its size sets the number of pages, and its strings become the tab labels in position order.
    var tabList: MutableList<String> = mutableListOf<String>("未使用","已使用/已过期")
    var selct = 0
    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .statusBarColor(R.color.black)
            .init()
        return R.layout.activity_user_coupons
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        rlback.setOnClickListener { finish() }

        var viewPager2 = findViewById<ViewPager2>(R.id.viewpager)
        // -1 is ViewPager2's default limit, which leaves the creation of offscreen pages to the
        // RecyclerView's own caching.
        viewPager2.offscreenPageLimit = -1

        viewpager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return tabList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Position 0 gets CouponFragment type 0, and every later position gets type 1.
                if (position == 0) {
                    return CouponFragment.newInstance(0)
                } else {
                    return CouponFragment.newInstance(1)
                }
            }
        }
        // attach() builds one tab per adapter item and keeps the tab selection and the pager
        // position in step in both directions.
        TabLayoutMediator(tablayout, viewpager, object : TabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tabOnselect(tab,position)
            }
        }).attach()
        // A selected tab gets dark #333333 text with view_bg shown; an unselected tab gets grey
        // #999999 text with view_bg hidden. The null checks cover tabs with no custom view.
        tablayout.addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                var view =tab?.customView
                var tabTextView =  view?.findViewById<TextView>(R.id.text_tab)
                if (tabTextView != null) {
                    tabTextView.setTextColor(Color.parseColor("#333333"))
                }
                var viewbg =tab?.customView
                var bgview =  viewbg?.findViewById<View>(R.id.view_bg)
                if (bgview != null) {
                    bgview.setVisibility(View.VISIBLE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                var view =tab?.customView
                var tabTextView =  view?.findViewById<TextView>(R.id.text_tab)
                if (tabTextView != null) {
                    tabTextView.setTextColor(Color.parseColor("#999999"))
                }
                var viewbg =tab?.customView
                var bgview =  viewbg?.findViewById<View>(R.id.view_bg)
                if (bgview != null) {
                    bgview.setVisibility(View.GONE)
                }
            }

            // Reselecting changes nothing, and that includes asking for the tab that is already
            // current through the index extra.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // index is null when there are no extras and 0 when the key is missing. For example, 1
        // selects the used/expired tab, and the mediator then moves the pager to that page. An
        // out-of-range value makes getTabAt return null, so selectTab is skipped.
        var index = intent.extras?.getInt("index", 0)
        index?.let { tablayout.getTabAt(it) }?.let { tablayout.selectTab(it) }
    }

    private fun tabOnselect(tab: TabLayout.Tab?, position: Int) {
        // The view is inflated with no parent, so it is attached only by setCustomView at the end.
        // Each call builds a new view, and the label comes from tabList at the same position.
        var view = LayoutInflater.from(this).inflate(R.layout.item_ordertabview, null, false)
        var tabTextView = view.findViewById<TextView>(R.id.text_tab)
        tabTextView.setText(tabList.get(position))
        if (tablayout.getTabCount() == selct) {
            tabTextView.setTextColor(Color.parseColor("#333333"))
            var bgview = view.findViewById<View>(R.id.view_bg)
            bgview.setVisibility(View.VISIBLE)
        }else{
            var bgview = view.findViewById<View>(R.id.view_bg)
            bgview.setVisibility(View.GONE)
        }
        tab?.setCustomView(view)
    }
}
