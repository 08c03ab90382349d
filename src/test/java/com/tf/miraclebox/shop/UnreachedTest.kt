/*
 * Starts the shop signed out with login = false, builds TestActivity through Robolectric and finds
 * the ShoppingMallFragment inside it. It then waits until that fragment's R.id.tablayout has three
 * tabs, and finally stops the shop server.
 */
package com.tf.miraclebox.shop

import com.google.android.material.tabs.TabLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.zhmoudle.activity.TestActivity
import com.tf.miraclebox.zhmoudle.fragment.shopping.ShoppingMallFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Built and registered, reached by nothing: TestActivity. */
@RunWith(RobolectricTestRunner::class)
class UnreachedTest {
    @Test
    fun testActivityHostsShopAndUser() {
        Shop.start(login = false)
        val a = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val mall = fragment(a, ShoppingMallFragment::class.java)
        until { mall.view!!.findViewById<TabLayout>(R.id.tablayout).tabCount == 3 }
        Shop.server.stop()
    }
}
