/*
 * Runs checkout from one intent that carries goods 104 at originPrice 1990, quantity 1 and postage
 * 800. It does so first with no address and then with a saved one. Paying opens a phone-check
 * dialog. After a code is sent, a short code is refused locally, a wrong code is refused by the
 * server, and the right code leads to the result page and on to the order detail. A second round
 * pays the same order again with a new default address and checks that its phone needs its own
 * code and that a wrong code toasts exactly once.
 */
package com.tf.miraclebox.shop

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.entity.shopbeandata.ShopsParms
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity
import com.tf.miraclebox.zhmoudle.activity.OrdersInfoActivtiy
import com.tf.miraclebox.zhmoudle.activity.PaySuccessfulActivity
import com.tf.miraclebox.zhmoudle.dialog.VerifyPhoneDialog
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The checkout checks the phone by an SMS code and pays through the billing stand-in, which answers unpaid; the result page says so. */
@RunWith(RobolectricTestRunner::class)
class PayResultTest {
    /** Taps pay on the checkout and returns the code dialog that it opens. */
    private fun codeDialog(buy: BuyGoodsActivity): VerifyPhoneDialog {
        // The dialog shown before the tap is recorded, so the wait below ends only on a new
        // VerifyPhoneDialog and not on one left from an earlier attempt.
        val shown = ShadowDialog.getLatestDialog()
        Shop.click(buy.findViewById(R.id.tv_pay))
        until { ShadowDialog.getLatestDialog().let { it !== shown && it is VerifyPhoneDialog } }
        return ShadowDialog.getLatestDialog() as VerifyPhoneDialog
    }

    private fun VerifyPhoneDialog.commit(code: String?) {
        findViewById<EditText>(R.id.et_code).setText(code)
        Shop.click(findViewById(R.id.tv_commit))
    }

    @Test
    fun unpaidOrderShownOnResultPage() {
        Shop.start()
        val goods = ShopBean(null).apply { id = 104; originPrice = 1990; title = "数据线" }
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity::class.java)
            .putExtra("shop", ShopsParms(listOf(goods))).putExtra("numb", 1).putExtra("type", 1).putExtra("youfei", 800L)
        val noAddress = Shop.launch(intent, BuyGoodsActivity::class.java)
        // A single looper step lets the screen settle before pay is tapped with no address.
        until { true }
        Shop.click(noAddress.findViewById(R.id.tv_pay))
        assertEquals("请选择收货地址", Shop.toast())

        saveAddress("张三")
        // The same intent is launched again after the address is saved, so a new instance loads
        // the address list with one entry.
        val buy = Shop.launch(intent, BuyGoodsActivity::class.java)
        until { buy.findViewById<RecyclerView>(R.id.rv_addres).adapter?.itemCount == 1 }
        buy.findViewById<EditText>(R.id.et_remark).setText("尽快发货")
        // the address's phone is checked first by the SMS code sent to it; a wrong code is refused
        val sms = codeDialog(buy)
        Shop.click(sms.findViewById(R.id.tv_sendcode))
        until { sms.findViewById<TextView>(R.id.tv_sendcode).text == "获取验证码59S" } // 60 s before the next send
        // A two-character code is refused with a toast.
        sms.commit("12")
        assertEquals("请输入合法的验证码", Shop.toast())
        // A four-character code goes to the server, which answers with the wrong-code toast once
        // it replies.
        sms.commit("0000")
        until { Shop.toast() == "验证码错误" }
        // codeDialog taps pay again and returns a fresh dialog, which gets the code that the
        // server stored for the address's phone.
        codeDialog(buy).commit(Shop.server.store.smsCodes["13800000000"])
        var result: Intent? = null
        // The test keeps stepping until the payment starts a screen, and it keeps that intent to
        // launch the result page.
        until { Shop.next()?.also { result = it } != null }
        val page = Shop.launch(result!!, PaySuccessfulActivity::class.java)
        assertEquals("支付未完成，订单待支付", page.findViewById<TextView>(R.id.tv_ok).text)
        // The order list must hold exactly one order, and its id must match the one passed to the
        // result page.
        val orders = RetrofitManagerUtil.getInstance(ShoppingApi::class.java).orderList(1, 10, 0, 2).blockingFirst().data!!.list
        assertEquals(result!!.getLongExtra("orderId", 0), orders.single().id) // still unpaid
        Shop.click(page.findViewById(R.id.tv_look))
        val detail = Shop.next()!!
        assertEquals(OrdersInfoActivtiy::class.java.name, detail.component!!.className)
        val info = Shop.launch(detail, OrdersInfoActivtiy::class.java)
        until { info.findViewById<TextView>(R.id.tv_remake).text.contains("尽快发货") }
        // The paid amount 27.90 is 19.90 of goods plus 8.00 of postage.
        assertTrue(info.findViewById<TextView>(R.id.tv_shifu).text.startsWith("27.90"))
        assertEquals(0, shopApi.needValid("13800000000").blockingFirst().data) // verified: no more checks

        // paying again checks the phone of the default address shown, by its own code; each refusal toasts once
        com.tf.miraclebox.zhmoudle.utils.AppDatas.saveDefultAddres(saveAddress("李四", "13900003333"))
        // The payid extra makes this checkout pay the existing order again instead of creating
        // another.
        val again = Shop.launch(Intent(intent).putExtra("payid", orders.single().id), BuyGoodsActivity::class.java)
        until { again.findViewById<RecyclerView>(R.id.rv_addres).adapter?.itemCount == 1 }
        SPUtils.getInstance().put("PhoneLastSeadTime", 0L) // a minute after the last code, another may be sent
        val check = codeDialog(again)
        Shop.click(check.findViewById(R.id.tv_sendcode))
        // The code exists only once the send request has reached the server.
        until { Shop.server.store.smsCodes["13900003333"] != null }
        // The toast count is read before the wrong code is committed, so the check below can prove
        // that exactly one toast followed.
        val toasts = ShadowToast.shownToastCount()
        check.commit("0000")
        // The pay button is enabled again once the refused request has finished, which marks the
        // point to check the toasts.
        until { again.findViewById<TextView>(R.id.tv_pay).isEnabled }
        assertEquals("验证码错误", Shop.toast())
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        codeDialog(again).commit(Shop.server.store.smsCodes["13900003333"])
        until { Shop.next()?.component?.className == PaySuccessfulActivity::class.java.name }
        // After the right code, the second phone also no longer needs a check.
        assertEquals(0, shopApi.needValid("13900003333").blockingFirst().data)
        Shop.server.stop()
    }
}
