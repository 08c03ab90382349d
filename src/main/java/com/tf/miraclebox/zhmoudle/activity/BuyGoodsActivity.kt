/*
 * init reads the extras, shows the goods, count, postage and total, and loads one address to ship
 * to. The pay button runs a two-step chain. The first pay checks the address and, when buying,
 * whether an SMS code is needed. The second builds one of three order requests, then pays on a
 * background thread and opens the result page. Adding an address returns through request 113 and
 * reloads the single address shown. Only the first goods item's id and price are used when buying.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.shopbeandata.AddresBean
import com.tf.miraclebox.entity.shopbeandata.PayInfoBean
import com.tf.miraclebox.entity.shopbeandata.SendOrderBean
import com.tf.miraclebox.entity.shopbeandata.ShopsParms
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.presenter.CommonPay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.adatapter.AddressAdatapter
import com.tf.miraclebox.zhmoudle.adatapter.OrdersInfoAdatapter
import com.tf.miraclebox.zhmoudle.dialog.VerifyPhoneDialog
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_buy_goods.*
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 确认订单 (checkout). Extras: shop (ShopsParms), numb, type (1 buy goods, 2 ship warehouse items
 * "orderIds"), youfei (postage in hundredths), payid (an unpaid order to pay again). Pays through
 * CommonPay, then shows PaySuccessfulActivity with the outcome (ismoheorders for a shipped box order).
 */
class BuyGoodsActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    val disposables = CompositeDisposable()
    private val api get() = RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
    /**
     * Holds at most one address, the one the order ships to; pay reads its first entry.
     */
    private val addres = mutableListOf<AddresBean>()
    /**
     * 1 buys goods and 2 ships warehouse items; this decides the total, the SMS check and the
     * order request.
     */
    private var type = 1
    private var numb = 1

    override fun getLayoutId() = R.layout.activity_buy_goods

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        rlback.setOnClickListener { finish() }
        val goods = (intent.getSerializableExtra("shop") as ShopsParms).list
        type = intent.getIntExtra("type", 1)
        numb = intent.getIntExtra("numb", 1)
        val youfei = intent.getLongExtra("youfei", 0)
        rv_goods.layoutManager = LinearLayoutManager(this)
        // Shipping uses the adapter constructor without the count.
        rv_goods.adapter = if (type == 1) OrdersInfoAdatapter(this, goods, numb) else OrdersInfoAdatapter(this, goods)
        tv_numb.text = "${numb}件"
        tv_youfei.text = DataToStringUtlis.getShoppingPic(youfei) + "元"
        // Example: originPrice 1990, numb 2 and youfei 1000 give 1990 * 2 + 1000 = 4980
        // hundredths. Shipping totals the postage only.
        val goodsMoney = if (type == 1) goods[0].originPrice * numb else 0L
        tv_total.text = "￥" + DataToStringUtlis.getShoppingPic(goodsMoney + youfei)
        rv_addres.layoutManager = LinearLayoutManager(this)
        // Opens the editor directly rather than the address list; a saved address comes back as
        // data with RESULT_OK.
        tv_add_addres.setOnClickListener {
            startActivityForResult(Intent(this, SaveAddresActivity::class.java), 113)
        }
        tv_pay.setOnClickListener { pay(goods[0].id) }
        // Starts from the stored default address; if no address has that id, loadAddres falls back
        // to the first one.
        loadAddres(AppDatas.getDefultAddres()?.id)
    }

    /** Shows the address with this id, else the first one; with none, the add prompt. */
    private fun loadAddres(id: Long?) {
        // Each load replaces the shown address with a fresh copy from the server; an id that
        // matches nothing shows the first address.
        api.userAddress().loadResultJD(disposables, this, { list ->
            addres.clear()
            (list.firstOrNull { it.id == id } ?: list.firstOrNull())?.let { addres.add(it) }
            tv_add_addres.visibility = if (addres.isEmpty()) View.VISIBLE else View.GONE
            // Passes the only address as both the marked row and the selected id so it appears
            // chosen; the id is -1 when there is no address.
            val adapter = AddressAdatapter(false, addres, addres.firstOrNull(), addres.firstOrNull()?.id ?: -1)
            adapter.setAddressItemListener { _, _, _ -> }
            rv_addres.adapter = adapter
        }, {}, { false })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 113) {
            // A cancelled editor gives null, so the address already shown is reloaded by its id.
            val chosen = if (resultCode == Activity.RESULT_OK) data?.getSerializableExtra("data") as AddresBean? else null
            loadAddres(chosen?.id ?: addres.firstOrNull()?.id)
        }
    }

    /** Pays after the SMS check that needValid asks for the address's phone (shipping pays postage only, unchecked). */
    private fun pay(goodsId: Long) {
        val addr = addres.firstOrNull()
        if (addr == null) {
            Utils.showLong("请选择收货地址")
            return
        }
        // Shipping skips the SMS check and goes straight to the order request.
        if (type == 2) return pay(goodsId, addr, null, null)
        // needValid answering 0 means no code is needed. Any other value opens the verify dialog,
        // whose submit pays with the phone and code entered there.
        api.needValid(addr.mobile).loadResultJD(disposables, this, { need ->
            if (need == 0) pay(goodsId, addr, null, null)
            else VerifyPhoneDialog(this, addr.mobile, object : VerifyPhoneDialog.OnVerifyPhoneLister {
                override fun comit(phone: String, code: String) = pay(goodsId, addr, phone, code)
                override fun dismiss() {}
                // The dialog's send action requests a code for the phone passed to it.
                override fun sendPhoneCode(phone: String) =
                    api.smscode(phone).loadResultJD(disposables, this@BuyGoodsActivity, {}, {}, { false })
            }).show()
        }, {}, { false })
    }

    private fun pay(goodsId: Long, addr: AddresBean, phone: String?, code: String?) {
        // 0 means no payid extra was passed, so a new order is made.
        val payid = intent.getLongExtra("payid", 0)
        // Shipping sends a JSON body of the order ids and the address id. A payid pays that
        // existing order again, with only the phone and code added. Otherwise a new order carries
        // the goods id, address id, remark, count, and any phone and code.
        val req: Observable<JsonData<PayInfoBean>> = when {
            type == 2 -> api.paySendCharge(RequestBody.create(MediaType.parse("application/json"),
                Gson().toJson(SendOrderBean(intent.getStringExtra("orderIds"), "${addr.id}"))))
            payid > 0 -> api.payOrderAdvance(payid, phone, code)
            else -> api.payOrder(goodsId, addr.id!!, et_remark.text.toString(), numb, phone, code)
        }
        // Disabled so a second tap cannot send another order. The third callback below enables it
        // again, and the success path finishes the activity instead.
        tv_pay.isEnabled = false
        req.loadResultJD(disposables, this, { info ->
            Thread {
                // Set only by the pay callback and read after zfbPay returns, so a callback that
                // arrives later does not change the text.
                var paid = false
                CommonPay.zfbPay(this, info.payInfo, object : CommonPay.ICHSPayListener {
                    override fun onPay(pay: CommonPay.PayEnetity) {
                        paid = true
                    }
                })
                runOnUiThread {
                    // The result page gets the order id, whether this was a shipped box order, and
                    // the outcome text.
                    startActivity(Intent(this, PaySuccessfulActivity::class.java)
                        .putExtra("orderId", info.orderId).putExtra("ismoheorders", type == 2)
                        .putExtra("text", if (paid) "支付成功" else "支付未完成，订单待支付"))
                    finish()
                }
            }.start()
        }, {}, {
            tv_pay.isEnabled = true
            false
        })
    }
}
