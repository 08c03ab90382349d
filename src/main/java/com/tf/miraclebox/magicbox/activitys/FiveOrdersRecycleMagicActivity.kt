/*
 * Shows a recycle screen for a set of five magic-box orders that arrives as JSON in the launching
 * intent. init parses that JSON, fills five cards through loadDataView, shows the discounted
 * recycle price, and asks the presenter for user info and warehouse count. The presenter answers
 * through onUserInfo and onWarehouseNum. The recycle button sends every order id to
 * recoverRecycle, and magicBoxRecycle handles success by posting an event and closing the screen.
 * Other taps go back, open other screens or post a navigation event.
 */
package com.tf.miraclebox.magicbox.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_magic_five_orders_recycle.*

import org.greenrobot.eventbus.EventBus

class FiveOrdersRecycleMagicActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.RecycleOpenMagicView>(), MagicBoxAbstractView.RecycleOpenMagicView, View.OnClickListener {

    /**
     * Set once in init from the intent JSON; onClick reads its orderInfo again to build the
     * recycle request.
     */
    var mGoodsInfo: MagicBoxGoodsInfo? = null
    var openMagicSum = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_five_orders_recycle
    }

    override fun getAbstractView(): MainAbstractView {
        // Explicitly picks the RecycleOpenMagicView interface's implementation, since the activity
        // inherits getAbstractView from more than one supertype.
        return super<MagicBoxAbstractView.RecycleOpenMagicView>.getAbstractView()
    }

    public override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val linearLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Makes the spacer view exactly as tall as the system status bar so the content starts
        // below it.
        linearLayoutParams.height = CommonUtil.getStatusBarHeight(this)
        magic_five_orders_recycle_statusBar.layoutParams = linearLayoutParams
        magic_five_orders_recycle_back.setOnClickListener(this)
        magic_recycle_five_recycle_layout.setOnClickListener(this)
        magic_five_orders_recycle_integaral_num_layout.setOnClickListener(this)
        magic_five_orders_recycle_warehouse_layout.setOnClickListener(this)
        magic_recycle_five_look.setOnClickListener(this)
        magic_recycle_five_do_layout.setOnClickListener(this)
        //客服
        magic_five_orders_recycle_service_layout.setOnClickListener(this)
        //查询用户信息
        getPresenter()!!.userInfo(this)
        //查询仓库数量
        getPresenter()!!.onWarehouseNum(this)
        // An absent extra becomes an empty string, which Gson parses to null.
        val goodsInfoJson = intent.getStringExtra("goodsInfoJson") ?: ""
        mGoodsInfo = try {
            CommonUtil.gson.fromJson(goodsInfoJson, MagicBoxGoodsInfo::class.java)
        } catch (e: Exception) {
            null
        }
        // Missing or malformed JSON therefore ends in a NullPointerException here, before any card
        // is filled.
        if (mGoodsInfo == null) {
            throw NullPointerException()
        }
        // Indexes 0 to 4 are read directly, so goodsInfo and orderInfo must each hold at least
        // five entries or init throws IndexOutOfBoundsException.
        val goodsDetailOne: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo[0]//五中类型
        loadDataView(goodsDetailOne, magic_five_orders_recycle_cont_one_type, magic_five_orders_recycle_cont_one_layout, magic_five_orders_recycle_cont_one_name, magic_five_orders_recycle_cont_one_goods)
        val goodsDetailTwo: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo[1]//五中类型
        loadDataView(goodsDetailTwo, magic_five_orders_recycle_cont_two_type, magic_five_orders_recycle_cont_two_layout, magic_five_orders_recycle_cont_two_name, magic_five_orders_recycle_cont_two_goods)
        val goodsDetailThree: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo[2]//五中类型
        loadDataView(goodsDetailThree, magic_five_orders_recycle_cont_three_type, magic_five_orders_recycle_cont_three_layout, magic_five_orders_recycle_cont_three_name, magic_five_orders_recycle_cont_three_goods)
        val goodsDetailFour: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo[3]//五中类型
        loadDataView(goodsDetailFour, magic_five_orders_recycle_cont_four_type, magic_five_orders_recycle_cont_four_layout, magic_five_orders_recycle_cont_four_name, magic_five_orders_recycle_cont_four_goods)
        val goodsDetailFive: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo[4]//五中类型
        loadDataView(goodsDetailFive, magic_five_orders_recycle_cont_five_type, magic_five_orders_recycle_cont_five_layout, magic_five_orders_recycle_cont_five_name, magic_five_orders_recycle_cont_five_goods)
        //总金额

        val priceOne = mGoodsInfo!!.orderInfo[0].orderPrice
        val priceTwo = mGoodsInfo!!.orderInfo[1].orderPrice
        val priceThree = mGoodsInfo!!.orderInfo[2].orderPrice
        val priceFour = mGoodsInfo!!.orderInfo[3].orderPrice
        val priceFive = mGoodsInfo!!.orderInfo[4].orderPrice
        // The order prices are summed in hundredths of a unit and divided by 100 below.
        val priceNum = priceOne + priceTwo + priceThree + priceFour + priceFive
		//回收折扣
        val disCount = CommonInfo.getAppConfig()!!.backDiscount * 1.0F / 100
		//立即回收
        val price = BigDecimal((priceNum / 100.0).toString()).multiply(BigDecimal(disCount.toString())).setScale(2, BigDecimal.ROUND_HALF_UP)
        magic_recycle_five_price.text = price.toString()
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.magic_five_orders_recycle_back -> finish()
            R.id.magic_five_orders_recycle_integaral_num_layout ->
                //跳转积分支付
                startActivity(Intent(this, IntegralPayActivity::class.java))
            R.id.magic_five_orders_recycle_warehouse_layout -> {
                //跳转仓库页面
                EventBus.getDefault().post(CommonEvent.IntentPageGoodsEvent(2))
            }
            R.id.magic_five_orders_recycle_service_layout -> {
                AppDatas.toCustomerConnect(this)
            }
            R.id.magic_recycle_five_recycle_layout -> finish()
            R.id.magic_recycle_five_do_layout -> {
                //回收5个预约订单
                val idNode = StringBuffer()
                // Joins the order ids with commas and no trailing comma, e.g. ids 11, 12, 13 give
                // "11,12,13". The last-item test relies on indexOf, which returns the first equal
                // element.
                for (item in mGoodsInfo!!.orderInfo) {
                    idNode.append(item.id)
                    if (mGoodsInfo!!.orderInfo.indexOf(item) != mGoodsInfo!!.orderInfo.size - 1) {
                        idNode.append(",")
                    }
                }
                getPresenter().recoverRecycle(idNode.toString(), this)
            }
            R.id.magic_recycle_five_look -> {
                //跳转回收页面
                startActivity(Intent(this, MagicRecyclesActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRetry() {

    }

    override fun onUserInfo(user: User) {
        // Total coins are kept in hundredths; moving the point two places turns 12345 into 123.45.
        magic_five_orders_recycle_integaral_num.text = BigDecimal(user.getTotalCoins()).movePointLeft(2).toString()
    }

    //查询仓库数量数量
    override fun onWarehouseNum(total: Int) {
        //查询仓库数量
        if (total > 99) {
            // Counts above 99 are capped in the label, so 150 shows as "99+" while 99 shows as
            // "99".
            magic_five_orders_recycle_warehouse_total.text = "99+"
        } else {
            magic_five_orders_recycle_warehouse_total.text = total.toString()
        }
    }


    /**
     * Success callback for recoverRecycle: posts ArcConverEvent(1) so other screens can refresh,
     * shows a toast and closes this screen.
     */
    override fun magicBoxRecycle(data: JsonData<Any>) {
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        Utils.showLong("回收成功")
        finish()
    }


    /**
     * 加载卡片布局
     */
    fun loadDataView(data: MagicBoxGoodsInfo.GoodDetail, openType: TextView, openViewLayout: LinearLayout, openName: TextView, openImg: ImageView) {
        // Maps magicType 1 to 5 to a grade label and a card background. Any other value leaves
        // whatever text and background the views already had.
        when (data.magicType) {
            1 -> {
                openType.text = "传说款"
                openViewLayout.setBackgroundResource(R.drawable.icon_magic_box_five_chuans_cont_bg)
            }
            2 -> {
                openType.text = "史诗款"
                openViewLayout.setBackgroundResource(R.drawable.icon_magic_box_five_shis_cont_bg)
            }
            3 -> {
                openType.text = "稀有款"
                openViewLayout.setBackgroundResource(R.drawable.icon_magic_box_five_xiy_cont_bg)
            }
            4 -> {
                openType.text = "普通款"
                openViewLayout.setBackgroundResource(R.drawable.icon_magic_box_five_put_cont_bg)
            }
            5 -> {
                openType.text = "隐藏款"
                openViewLayout.setBackgroundResource(R.drawable.icon_magic_box_five_yinc_cont_bg)
            }
        }
        openName.text = data.title
        //加载图片
        ImageDisplay.displayS(this, openImg, data.magicImg, 12, 0)
    }

}
