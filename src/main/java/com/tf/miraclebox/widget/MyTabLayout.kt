/*
 * setupWithViewPager builds one FrameLayout slot per adapter page, each holding a title TextView,
 * and one Tab per page that shares its index with the slot. A tab's customView setter swaps the
 * slot's contents through showTabView, so tabs can be customised only after setup has created the
 * slots. A tap only moves the pager. The pager's page listener then updates selected and notifies
 * listeners, so swipes and taps are reported the same way.
 */
package com.tf.miraclebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs for a ViewPager, one per page (its title, or the custom view set on the tab).
 * Tapping a tab selects its page; page changes are reported to the listeners.
 */
class MyTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Setting customView replaces the slot's content at once; setting null leaves the slot empty
     * and removes the title as well.
     */
    class Tab internal constructor(private val parent: MyTabLayout, val position: Int) {
        var customView: View? = null
            set(value) {
                field = value
                parent.showTabView(position, value)
            }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab?)
        fun onTabUnselected(tab: Tab?)
        fun onTabReselected(tab: Tab?)
    }

    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    /**
     * Index of the page the row treats as current; only onPageSelected changes it after setup.
     */
    private var selected = 0

    val tabCount: Int
        get() = tabs.size

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun setupWithViewPager(pager: ViewPager) {
        // Clearing first lets setup run again for a new adapter without leaving old slots or tabs
        // behind.
        removeAllViews()
        tabs.clear()
        // With no adapter the row stays empty and no page listener is added.
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            tabs.add(Tab(this, i))
            val slot = FrameLayout(context)
            slot.addView(TextView(context).apply { text = adapter.getPageTitle(i) })
            slot.setOnClickListener {
                // A tap on the current tab only reports reselection. Any other tap sets
                // currentItem, which fires onPageSelected below.
                if (i == selected) listeners.forEach { it.onTabReselected(tabs[i]) } else pager.currentItem = i
            }
            addView(slot)
        }
        selected = pager.currentItem
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Each listener gets the old tab's unselect before the new tab's select.
                val old = tabs[selected]
                selected = position
                listeners.forEach {
                    it.onTabUnselected(old)
                    it.onTabSelected(tabs[position])
                }
            }
        })
    }

    private fun showTabView(position: Int, view: View?) {
        // The position indexes the child list, which matches tab order because setup adds exactly
        // one slot per tab and nothing else.
        val slot = getChildAt(position) as FrameLayout
        slot.removeAllViews()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            slot.addView(view)
        }
    }
}
