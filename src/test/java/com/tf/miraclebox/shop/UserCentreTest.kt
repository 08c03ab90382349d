/*
 * Starts the shop signed in, opens the main screen's tab labelled "我的" and reads its UserFragment.
 * The test checks the header texts and the activity each row opens. It then checks the foretell
 * toast twice, the second time after the saved user is cleared while the token stays. Last, it
 * clears the token, posts the event that refreshes the fragment, and checks the signed-out header
 * and that tapping a row leads to the WeChat login activity.
 */
package com.tf.miraclebox.shop

import android.view.View
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.activitys.IntegralPayActivity
import com.tf.miraclebox.ui.activity.FeedBackActivity
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.ui.activity.MyInfoActivity
import com.tf.miraclebox.ui.activity.SettingActivity
import com.tf.miraclebox.ui.activity.WebActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.zhmoudle.activity.AddressListActivity
import com.tf.miraclebox.zhmoudle.activity.UserCouponsActivity
import com.tf.miraclebox.zhmoudle.activity.UserOrdersActivity
import com.tf.miraclebox.zhmoudle.fragment.user.UserFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user centre shows the user and opens each row's screen; signed out it asks for a login. */
@RunWith(RobolectricTestRunner::class)
class UserCentreTest {
    @Test
    fun headerRowsAndLoginPrompt() {
        Shop.start()
        val v = fragment(Shop.main("我的"), UserFragment::class.java).view!!
        fun text(id: Int) = v.findViewById<TextView>(id).text.toString()
        // The ID text is built from Shop.user's id, so it follows whatever user Shop.start signed
        // in, not a fixed value.
        assertEquals(listOf("小明", "ID:${Shop.user!!.id}", "1.00", "0"), listOf(text(R.id.tv_username), text(R.id.tv_userid), text(R.id.tv_yqs), text(R.id.tv_dd)))
        mapOf(R.id.userloginview to MyInfoActivity::class.java, R.id.tl_coupon to UserCouponsActivity::class.java,
            R.id.ll_yqs to IntegralPayActivity::class.java, R.id.ll_orders to UserOrdersActivity::class.java,
            R.id.tl_addres to AddressListActivity::class.java, R.id.rl_feedback to FeedBackActivity::class.java,
            R.id.rl_lxkf to WebActivity::class.java, R.id.rl_about to SettingActivity::class.java).forEach { (id, cls) ->
            while (Shop.next() != null) Unit
            Shop.click(v.findViewById(id))
            assertEquals(cls.name, Shop.next()!!.component!!.className)
        }
        Shop.click(v.findViewById(R.id.tl_foretell))
        assertEquals("您还未解锁预言家功能哦~", Shop.toast())
        // token saved but the user not fetched yet: tapping 预言家 crashed the app
        CommonInfo.saveUserCont("")
        // Without this reset, Shop.toast() could still return the first toast, and the second
        // assertion would pass even if the tap showed nothing.
        org.robolectric.shadows.ShadowToast.reset()
        Shop.click(v.findViewById(R.id.tl_foretell))
        assertEquals("您还未解锁预言家功能哦~", Shop.toast())

        CommonInfo.saveUserToken("")
        // Nothing in the test reloads the view itself, so the signed-out header below only appears
        // after the fragment handles this ArcConverEvent.
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        assertEquals("未登陆", text(R.id.tv_username))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.ll_nulllogin).visibility)
        Shop.click(v.findViewById(R.id.tl_coupon))
        // With no token, the coupon row leads to the WeChat login activity instead of
        // UserCouponsActivity.
        assertEquals(LoginWXActivity::class.java.name, Shop.next()!!.component!!.className)
        Shop.server.stop()
    }
}
