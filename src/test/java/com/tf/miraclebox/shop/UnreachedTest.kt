package com.tf.miraclebox.shop

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.zhmoudle.activity.TestActivity
import com.tf.miraclebox.zhmoudle.dialog.VerifyPhoneDialog
import com.tf.miraclebox.zhmoudle.fragment.shopping.ShoppingMallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Built and registered, reached by nothing: Z17 SMS code dialog, Z20 TestActivity. */
@RunWith(RobolectricTestRunner::class)
class UnreachedTest {
    @Test
    fun smsCodeDialog() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sent = ArrayList<String>()
        val d = VerifyPhoneDialog(host, "13800000000", object : VerifyPhoneDialog.OnVerifyPhoneLister {
            override fun comit(phone: String, code: String) { sent.add("$phone:$code") }
            override fun dismiss() {}
            override fun sendPhoneCode(phone: String) { sent.add(phone) }
        })
        com.blankj.utilcode.util.SPUtils.getInstance().put("PhoneLastSeadTime", 0L)
        d.show()
        Shop.click(d.findViewById(R.id.tv_sendcode))
        until { d.findViewById<TextView>(R.id.tv_sendcode).text == "获取验证码59S" } // 60 s before the next send
        d.findViewById<EditText>(R.id.et_code).setText("12")
        Shop.click(d.findViewById(R.id.tv_commit))
        assertEquals("请输入合法的验证码", Shop.toast())
        d.findViewById<EditText>(R.id.et_code).setText("1234")
        Shop.click(d.findViewById(R.id.tv_commit))
        assertEquals(listOf("13800000000", "13800000000:1234"), sent)
        assertFalse(d.isShowing)
    }

    @Test
    fun testActivityHostsShopAndUser() {
        Shop.start(login = false)
        val a = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val mall = fragment(a, ShoppingMallFragment::class.java)
        until { mall.view!!.findViewById<TabLayout>(R.id.tablayout).tabCount == 3 }
        Shop.server.stop()
    }
}
