package com.tf.miraclebox.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.tf.miraclebox.entity.common.CategoryTitle

/**
 * Pages of fragments titled by category names. Only the current page is resumed, so a page's
 * onFragmentShow runs when it is selected.
 */
class MyFragmentAdapter(fm: FragmentManager, private val titles: List<CategoryTitle>, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position].name
}
