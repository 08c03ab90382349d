/*
 * Shows one opened magic-box item and lets the user recycle it for a discounted price. The item
 * arrives as JSON in the "goodsInfoJson" intent extra and is parsed into mGoodsInfo. Its first
 * goods entry supplies the tier label, background, title and image, and its first order entry
 * supplies the price and the id sent with the recycle request. Separately, the presenter is asked
 * for user info and the warehouse count, which return through onUserInfo and onWarehouseNum;
 * onRetry repeats both requests. A successful recycle posts an event, shows a toast and closes the
 * screen.
 */
package com.tf.miraclebox.magicbox.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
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
import com.tf.miraclebox.zhmoudle.utils.AppDatas
import kotlinx.android.synthetic.main.activity_magic_recycle_open.*
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class FormalRecycleMagicActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.RecycleOpenMagicView>(), MagicBoxAbstractView.RecycleOpenMagicView, View.OnClickListener {

    /**
     * Set once in init; the recycle click reads its first order entry, so clicks rely on init
     * having parsed it.
     */
    var mGoodsInfo: MagicBoxGoodsInfo? = null

    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val statusLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        statusLayoutParams.height = CommonUtil.getStatusBarHeight(this)
        magic_recycle_open_statusBar.layoutParams = statusLayoutParams

        magic_recycle_open_back.setOnClickListener(this)
        magic_recycle_open_look.setOnClickListener(this)
        magic_recycle_open_recycle_layout.setOnClickListener(this)
        magic_recycle_open_integaral_num_layout.setOnClickListener(this)
        magic_recycle_open_do_layout.setOnClickListener(this)
        magic_recycle_open_service_layout.setOnClickListener(this)

        // These requests start before the goods parse, and their callbacks only touch the integral
        // and warehouse views.
        presenter!!.userInfo(this)
        presenter!!.onWarehouseNum(this)

        val goodsInfoJson = this.intent.getStringExtra("goodsInfoJson") ?: ""
        // A parse failure ends up as a null-pointer error, like a missing result
        mGoodsInfo = (try {
            CommonUtil.gson.fromJson(goodsInfoJson, MagicBoxGoodsInfo::class.java)
        } catch (e: Exception) {
            null
        })!!
        // Only the first goods entry is read, so an empty list throws here. A magicType outside 1
        // to 5 matches no branch, leaving the label and background as the layout defines them.
        when (mGoodsInfo!!.goodsInfo.get(0).magicType) {
            1 -> {
                magic_recycle_open_type.text = "传说款"
                magic_recycle_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_chuans_cont_bg)
            }
            2 -> {
                magic_recycle_open_type.text = "史诗款"
                magic_recycle_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_shis_cont_bg)
            }
            3 -> {
                magic_recycle_open_type.text = "稀有款"
                magic_recycle_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_xiy_cont_bg)
            }
            4 -> {
                magic_recycle_open_type.text = "普通款"
                magic_recycle_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_put_cont_bg)
            }
            5 -> {
                magic_recycle_open_type.text = "隐藏款"
                magic_recycle_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_yinc_cont_bg)
            }
        }

        // backDiscount is read as a percentage, so 85 becomes "0.85", and orderPrice is in
        // hundredths, so 1999 becomes "19.99".
        val discount = (CommonInfo.appConfig!!.backDiscount * 1f / 100.0f).toString()
        val total = (mGoodsInfo!!.orderInfo.get(0).orderPrice / 100.0).toString()
        // Both values enter BigDecimal as their printed text, so the multiplication is exact
        // before rounding: 19.99 × 0.85 = 16.9915, which rounds half-up to 16.99.
        val price = BigDecimal(total).multiply(BigDecimal(discount)).setScale(2, BigDecimal.ROUND_HALF_UP)

        magic_recycle_open_price.text = price.toString()
        magic_recycle_open_name.text = mGoodsInfo!!.goodsInfo.get(0).title
        ImageDisplay.displayS(this, magic_recycle_open_goods, mGoodsInfo!!.goodsInfo.get(0).magicImg, 12, 0)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            2131297361 -> EventBus.getDefault().post(CommonEvent.IntentPageGoodsEvent(2))
            R.id.magic_recycle_open_do_layout -> {
                // Sends the first order's id for recycling; the result arrives in magicBoxRecycle.
                presenter.recoverRecycle(mGoodsInfo!!.orderInfo.get(0).id.toString(), this)
            }
            R.id.magic_recycle_open_integaral_num_layout -> startActivity(Intent(this, IntegralPayActivity::class.java))
            R.id.magic_recycle_open_look -> startActivity(Intent(this, MagicRecyclesActivity::class.java))
            R.id.magic_recycle_open_service_layout -> {
                AppDatas.toCustomerConnect(this)
            }
            R.id.magic_recycle_open_back -> finish()
            R.id.magic_recycle_open_recycle_layout -> finish()
        }
    }

    /**
     * Repeats only the two presenter requests from init; the goods display is not rebuilt.
     */
    override fun onRetry() {
        presenter!!.userInfo(this)
        presenter!!.onWarehouseNum(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_recycle_open
    }

    override fun onUserInfo(user: User) {
        // totalCoins is held in hundredths, and movePointLeft(2) turns 12345 into 123.45 without
        // passing through floating point.
        magic_recycle_open_integaral_num.text = BigDecimal(user.totalCoins).movePointLeft(2).toString()
    }

    /**
     * Counts up to 99 show as digits, and anything from 100 up shows as "99+".
     */
    override fun onWarehouseNum(total: Int) {
        if (total > 99) {
            magic_recycle_open_warehouse_total.text = "99+"
        } else {
            magic_recycle_open_warehouse_total.text = total.toString()
        }
    }

    /**
     * The payload is not read; reaching this callback is treated as success. The event is posted
     * before finish() so other screens can update while this one closes.
     */
    override fun magicBoxRecycle(data: JsonData<Any>) {
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        Utils.showLong("回收成功")
        finish()
    }

}
