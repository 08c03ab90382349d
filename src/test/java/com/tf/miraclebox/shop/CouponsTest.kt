/*
 * Drives the user's coupon screen against the backend that Shop.start launches. A free-box coupon
 * is granted through the API before the screen opens, the unused list must show it as one row, and
 * tapping that row must start the box detail. The second tab is then selected, and its fragment,
 * found by an orderStatus argument of 1, must show the empty-data view.
 */
package com.tf.miraclebox.shop

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.zhmoudle.activity.UserCouponsActivity
import com.tf.miraclebox.zhmoudle.fragment.ordes.CouponFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My coupons by state; using one opens a box of the coupon's price. */
@RunWith(RobolectricTestRunner::class)
class CouponsTest {
    @Test
    fun listAndUse() {
        Shop.start()
        // Granting the coupon and blocking on the reply first means the coupon already exists when
        // the activity makes its first list request.
        shopApi.submitFreeBox(Shop.user!!.id).blockingFirst()
        val a = Shop.launch(Intent(RuntimeEnvironment.getApplication(), UserCouponsActivity::class.java), UserCouponsActivity::class.java)
        val unused = fragment(a, CouponFragment::class.java)
        val rv = unused.view!!.findViewById<RecyclerView>(R.id.recyerview)
        // The list fills only after the reply is handled, so until moves the main looper in 20 ms
        // steps until exactly one row is bound.
        until { rv.adapter?.itemCount == 1 }
        assertEquals("免费开盒券", layOut(rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text)
        tapRow(rv, 0)
        val box = started(MagicBoxGoodsInfoActivity::class.java)
        // The coupon row passes its box as JSON, and the price field in that JSON must be 990.
        assertTrue(box.getStringExtra("goodsInfoJson")!!.contains("\"needCoins\":990"))
        a.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        // fragment returns the first match in the tree, and the unused tab's fragment is also a
        // CouponFragment; the predicate skips it by its orderStatus argument.
        val used = fragment(a, CouponFragment::class.java) { it.arguments!!.getInt("orderStatus") == 1 }
        until { used.view!!.findViewById<View>(R.id.ll_nulldata).visibility == View.VISIBLE }
        Shop.server.stop()
    }
}
