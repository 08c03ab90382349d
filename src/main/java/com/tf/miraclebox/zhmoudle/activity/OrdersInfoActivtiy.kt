/*
 * Shows the details of one order. The order id comes from the launching intent, is fetched through
 * ShoppingApi, and is rebuilt when the user taps retry. When the response code is 200, setData
 * fills the logistics, goods list, price, address, remark, order number and trade time views.
 * Every request subscription goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.tf.miraclebox.zhmoudle.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.entity.shopbeandata.OrderDetailBean
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.adatapter.OrdersInfoAdatapter
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas
import com.tf.miraclebox.zhmoudle.utils.CopyUtil
import com.tf.miraclebox.zhmoudle.utils.DataToStringUtlis

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date

/**
 * <订单详情页面>
 */
class OrdersInfoActivtiy : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {

    /**
     * Holds the order-detail request subscriptions so onDestroy can cancel them all at once.
     */
    val disposables = CompositeDisposable()
    /**
     * Stays -1 until init reads the intent extra, and onRetry reuses it to request the same order
     * again.
     */
    var orderId = -1L
    /**
     * When true, setData hides the amount-paid row.
     */
    var ismoheorders = false

    override fun getLayoutId(): Int {
        // Configures the status and navigation bar colours as a side effect each time the layout
        // id is requested.
        ImmersionBar.with(this).statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .statusBarColor(R.color.black)
                .init()
        return R.layout.activity_order_info
    }

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    // 重试按钮
    override fun onRetry() {
        getData(orderId)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        findViewById<RelativeLayout>(R.id.rlback).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_lxkf).setOnClickListener {
            finish()
        }
        // The !! calls throw if the activity is started without extras, because the safe calls
        // then yield null.
        orderId = intent?.extras?.getLong("orderId", -1L)!!
        ismoheorders = intent?.extras?.getBoolean("ismoheorders", false)!!

        // This replaces the listener set a few lines above, so tapping this view opens customer
        // contact instead of closing the page.
        findViewById<RelativeLayout>(R.id.rl_lxkf).setOnClickListener {
            //联系客服
            AppDatas.toCustomerConnect(this)
        }
        getData(orderId)

    }

    private fun getData(orderId: Long) {
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        // When the flag is set, the order root view is registered as the loading target before the
        // request starts.
        if (AppDatas.ISNET_CONIFG) {
            setLoadingTargetView(findViewById<LinearLayout>(R.id.ordersinfo_root))
        }

        RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
                .orderDetail(orderId)
                .loadResultJD(disposables, this, {}, {
                    // A 200 response with null data updates nothing, and any other code shows the
                    // server message as a long toast.
                    if (it.code == 200) {
                        it.data?.let { data ->
                            setData(data)
                        }

                    } else {
                        Utils.showLong("" + it.message)
                    }
                }, { false }, true, true)
    }


    @SuppressLint("SetTextI18n")
    private fun setData(it: OrderDetailBean) {
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//初始化Formatter的转换格式。
        val goodInfo = it.goodInfo
        val orderInfo = it.orderInfo
        //物流单号、物流公司 为空时，隐藏 物流  信息

        if (orderInfo.packageCode.isEmpty() && orderInfo.packageInfo.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_wuliu).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_kddhcont).text = orderInfo.packageCode
        findViewById<TextView>(R.id.tv_wlgscont).text = orderInfo.packageInfo

        findViewById<ImageView>(R.id.tv_copykdhh).setOnClickListener {
            CopyUtil.copy(this, orderInfo.packageCode)
        }
        // Null user fields fall back to empty strings, so the address title never shows the text
        // null.
        var userName = ""
        var userMobile = ""
        if (null != orderInfo.userName) {
            userName = orderInfo.userName
        }
        if (null != orderInfo.userMobile) {
            userMobile = orderInfo.userMobile
        }

        findViewById<RecyclerView>(R.id.goods_list).run {
            layoutManager = LinearLayoutManager(this@OrdersInfoActivtiy)
            // The adapter gets a single-item list built from goodInfo, plus buyNums for the
            // quantity.
            var orderGoodsDetaLis = mutableListOf<ShopBean>(goodInfo)
            adapter = OrdersInfoAdatapter(this@OrdersInfoActivtiy, orderGoodsDetaLis, orderInfo.buyNums)

        }
        /*
         *  商品总金额
         */
        findViewById<TextView>(R.id.tv_goodsmoney).run {
            // The goods total is unit price times quantity. For example, an originPrice of 1500
            // and a buyNums of 2 pass 3000 to getShoppingPic.
            text = DataToStringUtlis.getShoppingPic(goodInfo.originPrice * orderInfo.buyNums) + "元"
        }
        findViewById<TextView>(R.id.tv_youfei).run {
            text = DataToStringUtlis.getShoppingPic(orderInfo.packageCharge) + "元"
        }
        /*
         *  实付 ：商品总金额 + 运费（快递费）
         */
        findViewById<TextView>(R.id.tv_shifu).run {
            var packageCharge = orderInfo.packageCharge
            // The paid amount adds the shipping charge to the goods total. With the numbers above
            // and a packageCharge of 500, this formats 3500.
            text = DataToStringUtlis.getShoppingPic(packageCharge + orderInfo.buyNums * goodInfo.originPrice) + "元"
        }

        findViewById<TextView>(R.id.tv_addres_title).run {
            text = "收货地址：" + userName + " " + userMobile
        }

        findViewById<TextView>(R.id.tv_addres_cont).run {
            text = "" + orderInfo.userAddr
        }
        findViewById<TextView>(R.id.tv_numbertitle).run {
            text = "(共" + orderInfo.buyNums + "件商品)"
        }
        findViewById<TextView>(R.id.tv_remake).run {
            text = "备注留言：" + orderInfo.remark
        }
        findViewById<TextView>(R.id.tv_ddbh).run {
            text = "订单编号：" + orderInfo.orderNo
        }

        findViewById<TextView>(R.id.tv_copy_ddbh).setOnClickListener {
            CopyUtil.copy(this, orderInfo.orderNo)
        }

        findViewById<TextView>(R.id.tv_jysj).run {
            // createTime is treated as epoch milliseconds and formatted in the device's default
            // time zone.
            text = "交易时间：" + df.format(Date(orderInfo.createTime))
        }
        if (ismoheorders) {
            // 隐藏实付
            findViewById<LinearLayout>(R.id.tv_sf).visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        // Disposing the subscriptions before super.onDestroy stops a late response from updating
        // views of a finished activity.
        disposables.dispose()
        super.onDestroy()
    }

}
