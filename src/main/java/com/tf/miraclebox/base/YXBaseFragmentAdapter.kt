/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with page titles
 * read from a parallel list at the same index.
 */
package com.tf.miraclebox.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class YXBaseFragmentAdapter(
    fm: FragmentManager,
    private val titles: List<String>,
    private val fragments: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // The page count comes from fragments alone, so titles needs at least as many entries or
        // getPageTitle throws.
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
