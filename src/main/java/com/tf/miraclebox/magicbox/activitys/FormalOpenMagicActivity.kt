/*
 * Runs the screen for opening a single magic box. At start it plays a purchase animation and hands
 * it callbacks that parse the goods JSON from the intent and ask the presenter for either a plain
 * purchase or the discounted distinct order. Both presenter answers go through buyMagic, which
 * shows the prediction outcome, the rarity, the price and the image, and stores the result in
 * mGoodsInfoRecycle. The recycle click needs that stored result, so it only works after a
 * successful purchase. Balance and warehouse count are refreshed through presenter callbacks after
 * each purchase.
 */
package com.tf.miraclebox.magicbox.activitys

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dialogs.ForetellSuccessDialog
import com.tf.miraclebox.magicbox.dialogs.MagicBoxBuyAnimeDialog
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.dialog.RecoveryDialog
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import java.text.DecimalFormat
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_magic_formal_open.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the view for MagicBoxApiPresenter, so the presenter answers userInfo, onWarehouseNum,
 * magicBoxBuy, distinctOrder and recoverRecycle through the overrides below. It also handles every
 * click on this screen.
 */
class FormalOpenMagicActivity : NBaseMVPActivity<MagicBoxApiPresenter, MagicBoxAbstractView.FormalOpenMagicView>(), MagicBoxAbstractView.FormalOpenMagicView, View.OnClickListener {
    override fun onRetry() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_formal_open
    }

    override fun initPresenter() {
        presenter = MagicBoxApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Sizes the spacer view to the status bar height, so the content below starts under the
        // system bar.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.height = CommonUtil.getStatusBarHeight(this)
        magic_formal_open_statusBar.layoutParams = lp

        intent.getIntExtra("isOpenProphet",0)

        magic_formal_open_back.setOnClickListener(this)
        magic_formal_open_again_layout.setOnClickListener(this)
        magic_formal_open_recycle_layout.setOnClickListener(this)
        magic_formal_open_integaral_num_layout.setOnClickListener(this)
        magic_formal_open_warehouse_layout.setOnClickListener(this)
        magic_formal_open_service_layout.setOnClickListener(this)
        magic_formal_open_warehouse.setOnClickListener(this)

        //获取用户信息
        presenter!!.userInfo(this)
        presenter!!.onWarehouseNum(this)

        // Gets two callbacks. The first releases the video and sends the purchase request. The
        // second closes the screen.
        magicBoxBuyAnimeDialog.stageVideoData(this,{
            magicBoxBuyAnimeDialog.stageVideoRelease()
            val goodStr = intent.getStringExtra("goodsInfoJson") ?: ""
            var goodsInfoVO: MagicBoxGoodsInfo? = null
            // The intent must carry parseable goodsInfoJson. A parse failure is swallowed here,
            // which leaves goodsInfoVO null so that the !! below throws.
            try {
                goodsInfoVO = CommonUtil.gson.fromJson(goodStr, MagicBoxGoodsInfo::class.java)
            } catch (e: Exception) {
            }
            val guessGoodId = intent.getStringExtra("guessGoodsId") ?: ""
            // The discount flag picks the request. distinctOrder and magicBoxBuy both buy quantity
            // 1, and both are answered through buyMagic.
            if (goodsInfoVO!!.isDiscountsFlag) {
                //去重
                presenter.distinctOrder(1, goodsInfoVO.id, guessGoodId, this)
            } else {
                //魔盒购买
                presenter.magicBoxBuy(1, goodsInfoVO.id, guessGoodId, this)
            }
        },{
            finish()
        })
        magicBoxBuyAnimeDialog.show()
    }

    /**
     * Created lazily on first use, and the same instance is reused for the first open and for
     * every "again" open.
     */
    private val magicBoxBuyAnimeDialog by lazy {
        MagicBoxBuyAnimeDialog(this)
    }

    private val foretellSuccessDialog by lazy {
        ForetellSuccessDialog(this)
    }

    /**
     * Holds the last successful purchase result. It stays null until buyMagic succeeds, and while
     * it is null the recycle click returns at once.
     */
    var mGoodsInfoRecycle: MagicBoxGoodsInfo?=null
    /**
     * Closes this screen whenever a CommonEvent.ArcConverEvent is delivered to this subscriber.
     */
    @Subscribe
    fun ordersRecycleEventBus(ordersRecycleEventBus: CommonEvent.ArcConverEvent) {
        finish()
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.magic_formal_open_back -> {
                finish()
            }
            R.id.magic_formal_open_again_layout -> {
                val needCoins = (intent.getStringExtra("payNeed") ?: "0").toDouble()
                val totalCoins =
                    CommonInfo.getUser()!!.totalCoins.toDouble() * 1.0 / 100
                Log.i("DDDDDD","DDD:mbgia==needOCoin=payNeedCoin==:"+needCoins)
                Log.i("DDDDDD","DDD:mbgia==needOCoin=totalCoins==:"+totalCoins)
                if (totalCoins < needCoins) {
                    val goodsInfoJson = intent.getStringExtra("goodsInfoJson") ?: ""
                    var shopQuickBuyBean: MagicBoxGoodsInfo? = null
                    try {
                        shopQuickBuyBean = CommonUtil.gson.fromJson(goodsInfoJson, MagicBoxGoodsInfo::class.java)
                    } catch (e: Exception) {
                    }
                    EventBus.getDefault()
                        .post(CommonEvent.MagicBoxBuyEnent(1, shopQuickBuyBean!!.id))
                    return
                }

                // Resets the result views to placeholders before the next animation, so the
                // earlier prize is not shown while the new request is in flight.
                magic_formal_open_type.text = "——"
                magic_formal_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_yinc_cont_bg)
                magic_formal_open_toast.text = "——"
                magic_formal_open_name.text = "——"
                magic_formal_open_goods.setImageResource(R.drawable.bg_shape_magic_box_buy_tm_icon)

                // Unlike the first open, this call passes only the completion callback. The
                // request logic matches init.
                magicBoxBuyAnimeDialog.stageVideoNextData(this,{
                    magicBoxBuyAnimeDialog.stageVideoRelease()
                    val goodStr = intent.getStringExtra("goodsInfoJson") ?: ""
                    var goodsInfoVO: MagicBoxGoodsInfo? = null
                    try {
                        goodsInfoVO = CommonUtil.gson.fromJson(goodStr, MagicBoxGoodsInfo::class.java)
                    } catch (e: Exception) {
                    }
                    val guessGoodId = intent.getStringExtra("guessGoodsId") ?: ""
                    if (goodsInfoVO!!.isDiscountsFlag) {
                        //去重
                        presenter.distinctOrder(1, goodsInfoVO!!.id, guessGoodId, this)
                    } else {
                        //魔盒购买
                        presenter.magicBoxBuy(1, goodsInfoVO!!.id, guessGoodId, this)
                    }
                })
                magicBoxBuyAnimeDialog.show()
            }
            R.id.magic_formal_open_recycle_layout -> {
                    // Builds one OrderItemBean from the first entry of orderInfo and of goodsInfo.
                    // Both branches of the discount check set the same price, namely
                    // orderInfo[0].orderPrice.
                    if (mGoodsInfoRecycle?.orderInfo == null) return
                    val orderItemBeans=ArrayList<OrdersBean.OrderItemBean>()
                    for(oi in mGoodsInfoRecycle?.orderInfo!!){
                    }

                      val oiB=OrdersBean.OrderItemBean()
                        oiB.buyNums=1
                        val goods=ShopBean(null)
                        goods.goodImg=mGoodsInfoRecycle?.goodsInfo!![0].goodImg
                        goods.title=mGoodsInfoRecycle?.goodsInfo!![0].title
                         var goodStr= intent.getStringExtra("goodsInfoJson")?:""
                         var goodsInfoVO: MagicBoxGoodsInfo?=null
                        try {
                             goodsInfoVO= CommonUtil.gson.fromJson(goodStr, MagicBoxGoodsInfo::class.java)
                        }catch (e:Exception){

                      }
                        if (goodsInfoVO!!.isDiscountsFlag) {
                            goods.needCoins=mGoodsInfoRecycle?.orderInfo?.get(0)!!.orderPrice.toString()+""
                            oiB.orderPrice=mGoodsInfoRecycle?.orderInfo?.get(0)!!.orderPrice
                        } else {
                            goods.needCoins=mGoodsInfoRecycle?.orderInfo?.get(0)!!.orderPrice.toString()+""
                            oiB.orderPrice=mGoodsInfoRecycle?.orderInfo?.get(0)!!.orderPrice
                        }
                    oiB.goodsInfo = goods
                    orderItemBeans.add(oiB)



                    // The dialog is built once, with the first list. setList below refreshes the
                    // list on later clicks, and the listener is replaced on each click.
                    if (mRecoveryDialog == null) {
                        mRecoveryDialog = RecoveryDialog(this@FormalOpenMagicActivity, orderItemBeans)
                    }

                    mRecoveryDialog?.setRecoveryListenr(object : RecoveryDialog.RecoveryListenr {
                        override fun onRecovery(list: MutableList<OrdersBean.OrderItemBean>?) {
                            // Recycles by the id of the first order. A successful answer arrives
                            // in magicBoxRecycle.
                            val firstOrder = mGoodsInfoRecycle?.orderInfo?.get(0)!!
                            presenter.recoverRecycle(firstOrder.id.toString(), this@FormalOpenMagicActivity)
                        }

                        override fun onCanle() {
                        }
                    })

                mRecoveryDialog?.setList(orderItemBeans)
                mRecoveryDialog?.show()

            }
            R.id.magic_formal_open_integaral_num_layout -> {
                // Opens the coin top-up screen.
                startActivity(Intent(this, IntegralPayActivity::class.java))
            }
            R.id.magic_formal_open_warehouse_layout,
            R.id.magic_formal_open_warehouse -> {
                // The warehouse row and its icon both open the same screen.
                startActivity(Intent(this, FragmentContActivity::class.java))
            }
            R.id.magic_formal_open_service_layout -> {
                AppDatas.toCustomerConnect(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onUserInfo(user: User) {
        // The balance is in hundredths, and a remainder picks the format. For example, 1250 gives
        // 1250 % 100 = 50 > 0, so the text is "12.50". A balance of 1200 uses integer division and
        // shows "12".
        val totalCoins = user.totalCoins.toDouble() * 1.0 / 100
        val df = DecimalFormat("#0.00")
        if (user.totalCoins.toDouble() * 1.0 % 100 > 0) {
            magic_formal_open_integaral_num.text = "" + df.format(totalCoins)
        } else {
            magic_formal_open_integaral_num.text = "" + (user.totalCoins / 100).toString()
        }
        // Stores the user as a string through CommonInfo after the label is set.
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
    }

    override fun onWarehouseNum(total: Int) {
        // Caps the badge text, so 150 shows "99+" and 42 shows "42".
        if (total > 99) {
            magic_formal_open_warehouse_total.text = "99+"
        } else {
            magic_formal_open_warehouse_total.text = "" + total
        }
    }


    override fun magicBoxBuy(data: JsonData<MagicBoxGoodsInfo>) {
        buyMagic(data)
    }

    private fun buyMagic(data: JsonData<MagicBoxGoodsInfo>) {
        // A code of 0 counts as failure: the message is shown and nothing else changes, so
        // mGoodsInfoRecycle keeps its earlier value. A null code goes on as success.
        if (data.code != null && data.code!!.toInt() == 0) {
            Utils.showLong(data.message)
            return
        }
        val isOpenProphet = intent.getIntExtra("isOpenProphet",0)
        Log.i("AppKeepingActivity:", "isOpenProphet---isOpenProphet:::"+isOpenProphet)
        // The prediction outcome is shown only when isOpenProphet is absent or 0. A hit opens the
        // success dialog. A miss slides the tag in, slides it out when the first animation ends,
        // and then hides it.
        if (isOpenProphet==0){
            if (data.data!!.guessFlag) {
                foretellSuccessDialog.setForetellSuccess()
                foretellSuccessDialog.show()
            } else {
                magic_one_orders_open_foretell_tag.visibility = View.VISIBLE
                val translate_in = AnimationUtils.loadAnimation(this, R.anim.dialog_in_translate_foretell_fail)
                magic_one_orders_open_foretell_tag.startAnimation(translate_in)
                translate_in.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        Log.i("AppKeepingActivity:", "transtoInAnim---onAnimationEnd")
                        val translate_out = AnimationUtils.loadAnimation(this@FormalOpenMagicActivity, R.anim.dialog_out_translate_foretell_fail)
                        magic_one_orders_open_foretell_tag.startAnimation(translate_out)
                        translate_out.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                Log.i("AppKeepingActivity:", "transtoInAnim---onAnimationEnd")
                                magic_one_orders_open_foretell_tag.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                        })
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
            }
        }
        // Saved for the recycle click, which reads orderInfo[0] and goodsInfo[0] from it.
        mGoodsInfoRecycle = data.data

        // Scales the card to 97% around its centre. CycleInterpolator(2.0f) makes it pulse twice
        // in each 500 ms run, and repeatCount 1 plays it once more.
        val scaleAnim =  ScaleAnimation(1.0f, 0.97f, 1.0f, 0.97f, Animation.RELATIVE_TO_SELF,  0.5f, Animation.RELATIVE_TO_SELF,  0.5f)
        scaleAnim.duration = 500
        scaleAnim.repeatCount = 1
        scaleAnim.interpolator = CycleInterpolator(2.0f)


        val set = AnimationSet(true)
        set.addAnimation(scaleAnim)
        set.interpolator = CycleInterpolator(2.0f)
        magic_formal_open_cont_layout.startAnimation(set)

        // Announces the purchase, then asks for fresh balance and warehouse count, since the
        // purchase changed both.
        EventBus.getDefault().post(CommonEvent.MagicBoxGoodsBuyEvent(1))

        presenter.userInfo(this)
        presenter!!.onWarehouseNum(this)

        // Only magicType 1 to 5 set a label and a background. Any other value leaves what was
        // shown before, such as the "——" placeholder set by the again-click.
        when (data.data!!.goodsInfo[0].magicType) {
            1 -> {
                magic_formal_open_type.text = "传说款"
                magic_formal_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_chuans_cont_bg)
            }
            2 -> {
                magic_formal_open_type.text = "史诗款"
                magic_formal_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_shis_cont_bg)
            }
            3 -> {
                magic_formal_open_type.text = "稀有款"
                magic_formal_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_xiy_cont_bg)
            }
            4 -> {
                magic_formal_open_type.text = "福利款"
                magic_formal_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_put_cont_bg)
            }
            5 -> {
                magic_formal_open_type.text = "隐藏款"
                magic_formal_open_cont_layout.setBackgroundResource(R.drawable.icon_magic_box_five_yinc_cont_bg)
            }
        }
        val totalCoins = data.data!!.goodsInfo[0].originPrice.toDouble() * 1.0 / 100
        val df = DecimalFormat("#0.00")
        if (data.data!!.goodsInfo[0].originPrice.toDouble() * 1.0 % 100 > 0) {
            magic_formal_open_originprice.text = "\uffe5" + df.format(totalCoins)
        } else {
            magic_formal_open_originprice.text = "\uffe5" + (data.data!!.goodsInfo[0].originPrice / 100).toString()
        }
        magic_formal_open_toast.text = data.data!!.magicMessage
        magic_formal_open_name.text = data.data!!.goodsInfo[0].title
        ImageDisplay.displayS(this, magic_formal_open_goods, data.data!!.goodsInfo[0].magicImg, 12, 0)
    }

    /**
     * The discounted path shares the result handling with the plain purchase.
     */
    override fun distinctOrder(data: JsonData<MagicBoxGoodsInfo>) {
        buyMagic(data)
    }

    /**
     * Built on the first recycle click and kept for reuse.
     */
    var mRecoveryDialog: RecoveryDialog? = null

    override fun magicBoxRecycle(data: JsonData<Any>) {
        // Posts ArcConverEvent for other subscribers, shows the success toast and closes this
        // screen.
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        Utils.showLong("回收成功")
        finish()
    }

}
