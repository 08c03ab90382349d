/*
 * Manages shipping addresses from the list screen and the checkout. It saves addresses through the
 * edit screen and passes each result back to the list by hand, as the system would. Empty-field
 * refusals, editing and the default mark are checked, then the checkout's address row opens the
 * list in select mode. The list and the checkout are separate activities, so every result intent
 * is handed back explicitly with receiveResult.
 */
package com.tf.miraclebox.shop

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.entity.shopbeandata.ShopsParms
import com.tf.miraclebox.zhmoudle.activity.AddressListActivity
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity
import com.tf.miraclebox.zhmoudle.activity.SaveAddresActivity
import com.tf.miraclebox.zhmoudle.adatapter.AddressAdatapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Add (empty fields refused), edit, the default, and choosing the checkout's address (no delete there). */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * The edit screen is filled and saved from the given start intent, and its result intent is
     * returned so the caller can hand it to the list.
     */
    private fun save(name: String, default: Boolean, data: Intent): Intent {
        val edit = Shop.launch(data, SaveAddresActivity::class.java)
        edit.findViewById<EditText>(R.id.et_name).setText(name)
        edit.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        edit.findViewById<EditText>(R.id.et_addres).setText("上海市")
        edit.findViewById<CheckBox>(R.id.cb_default).isChecked = default
        edit.findViewById<TextView>(R.id.tv_save).performClick()
        // The screen finishes only after a successful save, so this also proves the fields passed
        // its checks.
        until { edit.isFinishing }
        return shadowOf(edit).resultIntent
    }

    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.recyerview)

    @Test
    fun addEditDefaultAndChoose() {
        Shop.start()
        val list = Shop.launch(Intent(RuntimeEnvironment.getApplication(), AddressListActivity::class.java), AddressListActivity::class.java)
        Shop.click(list.findViewById(R.id.tv_add))
        // Shop.next() gives the intent the add button started.
        val add = Shop.next()!!
        val edit = Shop.launch(add, SaveAddresActivity::class.java)
        Shop.click(edit.findViewById(R.id.tv_save))
        assertEquals("请输入收货人姓名", Shop.toast())
        edit.findViewById<EditText>(R.id.et_name).setText("张三")
        Shop.click(edit.findViewById(R.id.tv_save))
        // With a name entered, the check moves on to the phone, which shows that the fields are
        // checked in order.
        assertEquals("请输入手机号", Shop.toast())
        // The first address is saved as the default, the second is not.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, save("张三", true, add))
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, save("李四", false, add))
        until { rows(list).adapter?.itemCount == 2 }
        // Rows only exist after layout, so findViewHolderForAdapterPosition would return null
        // without it.
        layOut(rows(list))
        val first = rows(list).findViewHolderForAdapterPosition(0)!!.itemView
        // In the list, the default row shows both the default mark and a delete control.
        assertTrue(first.findViewById<TextView>(R.id.iv_addres_defulte).isShown && first.findViewById<TextView>(R.id.tv_delete).isShown)
        // edit the first: the list shows the new name
        Shop.click(first.findViewById(R.id.iv_edit))
        val again = Shop.next()!!
        shadowOf(list).receiveResult(again, Activity.RESULT_OK, save("张三丰", true, again))
        // The check reads the adapter's data, so it holds even before the row is redrawn.
        until { (rows(list).adapter as AddressAdatapter).data.any { it.userName == "张三丰" } }

        // the checkout shows the default; choosing the other one in the list shows that one
        val goods = ShopBean(null).apply { id = 104; originPrice = 1990 }
        val buy = Shop.launch(Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity::class.java)
            .putExtra("shop", ShopsParms(listOf(goods))).putExtra("numb", 1).putExtra("type", 1), BuyGoodsActivity::class.java)
        // the list gets a new adapter with each reply: read the row only once it is laid out
        val shown = { layOut(buy.findViewById(R.id.rv_addres))
            .findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_addres_name)?.text }
        // The checkout shows one address, the default one.
        until { buy.findViewById<RecyclerView>(R.id.rv_addres).adapter?.itemCount == 1 }
        assertEquals("张三丰", shown())
        val row = buy.findViewById<RecyclerView>(R.id.rv_addres).findViewHolderForAdapterPosition(0)!!.itemView
        // Unlike the list screen, the checkout's address row has no visible delete control.
        assertFalse(row.findViewById<TextView>(R.id.tv_delete).isShown) // nothing there deletes
        tapRow(buy.findViewById(R.id.rv_addres), 0)
        val pick = Shop.next()!!
        // The checkout opens the list with isselect true, so a row tap picks rather than edits.
        assertTrue(pick.getBooleanExtra("isselect", false))
        val chooser = Shop.launch(pick, AddressListActivity::class.java)
        until { rows(chooser).adapter?.itemCount == 2 }
        tapRow(rows(chooser), 1)
        // The chooser's result intent is passed back to the checkout, standing for the chosen row.
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        // The row now shows the address chosen at index 1 instead of the default.
        until { shown() == "李四" }
        Shop.server.stop()
    }
}

