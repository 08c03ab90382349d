/*
 * Checks the prize order screen and two lottery dialogs. GoodsOrderInfoActivity refuses to send
 * until an address is saved through its dialog. FreeRecommDialog opens
 * AppKeepingSideToastWActivity until overlays are allowed, then runs the draw. OmnipotentDialog
 * tells how many videos remain and starts one. The dialogs sit on a bare FragmentActivity from
 * activity(), and their callbacks are caught in local flags.
 */
package com.tf.miraclebox.lottery

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.GoodsOrderInfoActivity
import com.tf.miraclebox.lottery.dialogs.FreeRecommDialog
import com.tf.miraclebox.lottery.dialogs.OmnipotentDialog
import com.tf.miraclebox.ui.activity.AppKeepingSideToastWActivity
import com.tf.miraclebox.utils.CommonInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrizeDialogsTest {
    private val fx = LotteryFixture()

    @After
    fun tearDown() = fx.server.stop()

    /**
     * A fresh plain host is built for each dialog, so no other screen is involved.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The prize order needs an address; it is added in the dialog, then the order is sent. */
    @Test
    fun prizeOrderNeedsAnAddress() {
        val activity = Robolectric.buildActivity(GoodsOrderInfoActivity::class.java, Intent().putExtra("goodsInfoJson", fx.goodsJson(202))).setup().get()
        assertEquals("保湿面膜 10片", activity.findViewById<TextView>(R.id.item_lottery_cont_mine_order_goodsname).text)
        // The same id is the send button on the screen and the confirm button in the address
        // dialog.
        activity.findViewById<View>(R.id.dialog_bind_payway_do).performClick()
        assertEquals("请添加收货地址和联系方式", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.goods_order_info_address_layout).performClick()
        val dialog = fx.dialog()!!
        // As the ids stand, the name field takes the address and the uname field takes the phone
        // number.
        dialog.findViewById<EditText>(R.id.dialog_bind_payway_name).setText("北京市朝阳区一号")
        dialog.findViewById<EditText>(R.id.dialog_bind_payway_uname).setText("13800000000")
        dialog.findViewById<View>(R.id.dialog_bind_payway_do).performClick()
        // Confirming stores the address in CommonInfo and also writes it into the screen's address
        // line.
        assertEquals("北京市朝阳区一号", CommonInfo.getGoodsAddressFlag())
        assertEquals("北京市朝阳区一号", activity.findViewById<TextView>(R.id.goods_order_info_address).text)
        activity.findViewById<View>(R.id.dialog_bind_payway_do).performClick()
        // With an address present, the second send finishes the screen.
        assertTrue(activity.isFinishing)
    }

    /** The free draw needs the overlay permission: without it the guide opens, with it the draw runs. */
    @Test
    fun freeDrawNeedsOverlayPermission() {
        val activity = activity()
        var drawn = false
        val dialog = FreeRecommDialog(activity)
        // The number 3 is shown as given, and the last lambda sets drawn when the draw runs.
        dialog.setOmnipotentView(activity, 3, "香薰加湿器", "12900", "已有410人参与", "", {}, { drawn = true })
        dialog.show()
        assertEquals("3", dialog.findViewById<TextView>(R.id.item_lottery_goods_recomm_lucky_num).text)
        dialog.findViewById<View>(R.id.lottery_goods_recomm_free).performClick()
        // Without overlay permission, the click starts the guide activity and skips the draw
        // callback.
        assertEquals(AppKeepingSideToastWActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(drawn)
        // From here on, ShadowSettings makes Settings.canDrawOverlays return true for the rest of
        // the test.
        ShadowSettings.setCanDrawOverlays(true)
        dialog.findViewById<View>(R.id.lottery_goods_recomm_free).performClick()
        assertTrue(drawn)
        // Once the draw runs, the dialog dismisses itself.
        assertFalse(dialog.isShowing)
    }

    /** The omnipotent number dialog tells how many videos remain and starts one on a tap. */
    @Test
    fun omnipotentNumberDialog() {
        var watch = false
        val dialog = OmnipotentDialog(activity())
        dialog.setOmnipotentView(2) { watch = true }
        dialog.show()
        // The count passed in, 2, is written into the message text.
        assertTrue(fx.texts(dialog.window!!.decorView).contains("再看2次视频可获得1个万能号"))
        dialog.findViewById<View>(R.id.omnipotent_video_layout).performClick()
        assertTrue(watch)
    }
}
