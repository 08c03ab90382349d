/*
 * Runs a five-round opening sequence for one set of goods. It shows a buy animation dialog,
 * requests five rounds through the presenter, and fills one of five result slots per round. When a
 * fifth round ends, it shows the prophecy result and unlocks the action buttons. openMagicSum is
 * the state shared by every method: buyMagic uses it to pick the slot and decide whether to
 * continue, and onClick uses it to ignore taps mid-run. mGoodsInfo holds the final round's goods
 * and orders, which the recycle button turns into order items and a comma-joined id string.
 */
package com.tf.miraclebox.magicbox.activitys

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.entity.shopbeandata.OrderInfoBean
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView.FormalOpenMagicView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dialogs.ForetellSuccessDialog
import com.tf.miraclebox.magicbox.dialogs.MagicBoxBuyAnimeDialog
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.zhmoudle.dialog.RecoveryDialog
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Receives the presenter's FormalOpenMagicView callbacks and dispatches its own view clicks
 * through onClick by view id.
 */
class FiveOrdersOpenMagicActivity: NBaseMVPActivity<MagicBoxApiPresenter, FormalOpenMagicView>(), FormalOpenMagicView,
        View.OnClickListener {
    /**
     * Count of slots filled in the current run, from 0 to 5. Values 0 to 4 choose the slot in
     * buyMagic, and reaching 5 ends the run. Every onClick branch returns while this is 4 or less.
     * "Open again" resets it to 0.
     */
    var openMagicSum: Int = 0
    /**
     * Filled only at the end of a run by addAll and emptied by "open again". The recycle branch
     * reads indexes 0 to 4 of both lists, so each must hold at least five entries by then.
     */
    var mGoodsInfo: MagicBoxGoodsInfo = MagicBoxGoodsInfo()

    /**
     * Picks the implementation inherited from FormalOpenMagicView rather than any from the base
     * activity.
     */
    override fun getAbstractView(): MainAbstractView {
        return super<FormalOpenMagicView>.getAbstractView()
    }

    /**
     * Every request on this screen, including userInfo, purchases, next rounds and recycle, goes
     * through this presenter instance.
     */
    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_five_orders_open
    }

    /**
     * Lays out the status bar spacer, wires clicks, and starts the user and warehouse requests. It
     * then configures and shows the animation dialog that starts the first round.
     */
    override fun init(savedInstanceState: Bundle?) {

        super.init(savedInstanceState)

        val lParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer takes the status bar's height so the screen's content starts below it.
        lParams.height = CommonUtil.getStatusBarHeight(this)
        val mStatusBar = findViewById<View>(R.id.magic_five_orders_open_statusBar)
        mStatusBar.layoutParams = lParams
        // All clickable views share this activity as listener; onClick tells them apart by id.
        findViewById<ImageView>(R.id.magic_five_orders_open_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.magic_five_orders_open_again_layout).setOnClickListener(this)   //再次拆开
        findViewById<LinearLayout>(R.id.magic_five_orders_open_layout).setOnClickListener(this)     //回收
        findViewById<LinearLayout>(R.id.magic_five_orders_open_integaral_num_layout).setOnClickListener(this)     //充值
        findViewById<FrameLayout>(R.id.magic_five_orders_open_warehouse_layout).setOnClickListener(this)   //查看仓库
        findViewById<TextView>(R.id.magic_five_orders_open_warehouse).setOnClickListener(this)         //查看仓库
        findViewById<LinearLayout>(R.id.magic_five_orders_open_service_layout).setOnClickListener(this)   //联系客服

        // These results come back in onUserInfo (coin balance) and onWarehouseNum (badge count).
        presenter.userInfo(this)
        presenter.onWarehouseNum(this)

        val isOpenProphet = intent.getIntExtra("isOpenProphet",0)


        // The first callback issues the purchase for the first round. The second callback closes
        // the screen.
        magicBoxBuyAnimeDialog.stageVideoData(this, {

            // The goods JSON travels in the intent and is parsed again wherever it is needed, here
            // and in onClick and addItemOrder.
            val goodsinfojosn = intent.getStringExtra("goodsInfoJson") ?: ""
            val goodsInfo: MagicBoxGoodsInfo? = try {
                CommonUtil.gson.fromJson<MagicBoxGoodsInfo>(
                        goodsinfojosn,
                        MagicBoxGoodsInfo::class.java
                )
            } catch (e: Exception) {
                null
            }
            val guessGoodsId: String = intent.getStringExtra("guessGoodsId") ?: ""
            // The discount flag chooses distinctOrder over magicBoxBuy. Both send a count of 5,
            // the goods id and guessGoodsId, which is empty when the extra is absent. Either
            // response ends up in buyMagic.
            if (goodsInfo!!.isDiscountsFlag) {
                presenter.distinctOrder(5, goodsInfo!!.id, guessGoodsId, this)
            } else {
                presenter.magicBoxBuy(5, goodsInfo!!.id, guessGoodsId, this)
            }

        },{
            finish()

        })

        magicBoxBuyAnimeDialog.show()



    }

    /**
     * Created lazily on first use, and the same instance is reused for every round. stageVideoData
     * or stageVideoNextData reconfigures it before each show.
     */
    val magicBoxBuyAnimeDialog: MagicBoxBuyAnimeDialog by lazy { MagicBoxBuyAnimeDialog(this) }     //开 魔盒 的动画
    /**
     * Shown only at the end of a run, when isOpenProphet is 0 and the final response has guessFlag
     * set.
     */
    private val foretellSuccessDialog: ForetellSuccessDialog by lazy { ForetellSuccessDialog(this) } // 预言成功

    /**
     * Closes the screen on ArcConverEvent. magicBoxRecycle in this class posts that same event
     * after a recycle completes.
     */
    @Subscribe
    fun ordersRecycleEventBus(ordersRecycleEventBus: CommonEvent.ArcConverEvent) {
        finish()
    }

    /**
     * Every branch returns early while openMagicSum is 4 or less, so taps do nothing until all
     * five slots are filled.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.magic_five_orders_open_back -> {       //返回
                if(openMagicSum<=4){
                    return
                }
                finish()
            }

            R.id.magic_five_orders_open_integaral_num_layout ->{
                if(openMagicSum<=4){
                    return
                }
                startActivity(Intent(this,IntegralPayActivity::class.java))
            }

            R.id.magic_five_orders_open_again_layout ->{   //再次拆开
                if(openMagicSum<=4){
                    return
                }

                //判断是否可以 拆开
                var needCoin =intent.getStringExtra("payNeed");    //需要购买的钻石  string
                // The price comes from the "payNeed" extra, treated as "0" when absent. The
                // balance is the user's totalCoins divided by 100. Example: totalCoins 2550 gives
                // 25.5 against a payNeed of "30.0", so the balance is short.
                var payNeedCoin =  (needCoin ?: "0").toDouble()      //需要购买的钻石  double
                var totalCoins =  CommonInfo.user!!.getTotalCoins()/100.0      //已有的钻石数量   double
                Log.i("DDDDDD","DDD:mbgia==needICoin=payNeedCoin==:"+payNeedCoin)

                Log.i("DDDDDD","DDD:mbgia==needICoin=totalCoins==:"+totalCoins)
                // When short, it posts MagicBoxBuyEnent with type 2 and the goods id, then returns
                // without resetting any slot or counter.
                if(totalCoins < payNeedCoin){
                    val goodsinfojosn = intent.getStringExtra("goodsInfoJson") ?: ""
                    val goodsInfo: MagicBoxGoodsInfo? = try {
                        CommonUtil.gson.fromJson<MagicBoxGoodsInfo>(
                                goodsinfojosn,
                                MagicBoxGoodsInfo::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    EventBus.getDefault().post(CommonEvent.MagicBoxBuyEnent(2, goodsInfo!!.id))
                    return
                }

                //可以拆开
                mGoodsInfo!!.goodsInfo.clear()
                mGoodsInfo!!.orderInfo.clear()
                val openToast = findViewById<TextView>(R.id.magic_five_orders_open_toast)
                // Resets each slot's type and name to dashes and puts back the placeholder image.
                // The slot background and original price keep their old values until loadDataView
                // sets them again.
                clearDataView(findViewById(R.id.magic_five_orders_open_cont_one_type), findViewById(R.id.magic_five_orders_open_cont_one_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_one_name),findViewById(R.id.magic_five_orders_open_cont_one_goods))        //第一层的数据
                clearDataView(findViewById(R.id.magic_five_orders_open_cont_two_type), findViewById(R.id.magic_five_orders_open_cont_two_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_two_name),findViewById(R.id.magic_five_orders_open_cont_two_goods))        //第二层的数据
                clearDataView(findViewById(R.id.magic_five_orders_open_cont_three_type), findViewById(R.id.magic_five_orders_open_cont_three_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_three_name),findViewById(R.id.magic_five_orders_open_cont_three_goods))        //第三层的数据
                clearDataView(findViewById(R.id.magic_five_orders_open_cont_four_type), findViewById(R.id.magic_five_orders_open_cont_four_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_four_name),findViewById(R.id.magic_five_orders_open_cont_four_goods))        //第四层的数据
                clearDataView(findViewById(R.id.magic_five_orders_open_cont_five_type), findViewById(R.id.magic_five_orders_open_cont_five_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_five_name),findViewById(R.id.magic_five_orders_open_cont_five_goods))        //第五层的数据

                // Back to 0, so the next response fills slot one and the buttons lock again for
                // the whole run.
                openMagicSum = 0

                // Repeats the first-round purchase from init. Unlike init, no second callback is
                // passed here.
                magicBoxBuyAnimeDialog.stageVideoNextData(this, {

                    val goodsinfojosn = intent.getStringExtra("goodsInfoJson") ?: ""
                    val goodsInfo: MagicBoxGoodsInfo? = try {
                        CommonUtil.gson.fromJson<MagicBoxGoodsInfo>(
                                goodsinfojosn,
                                MagicBoxGoodsInfo::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    val guessGoodsId: String = intent.getStringExtra("guessGoodsId") ?: ""
                    if (goodsInfo!!.isDiscountsFlag) {
                        presenter.distinctOrder(5, goodsInfo!!.id, guessGoodsId, this)
                    } else {
                        presenter.magicBoxBuy(5, goodsInfo!!.id, guessGoodsId, this)
                    }

                })

                magicBoxBuyAnimeDialog.show()

            }

            R.id.magic_five_orders_open_layout -> {       //去回收
                if(openMagicSum<=4){
                    return
                }

                // Builds five order items by pairing goodsInfo[i] with orderInfo[i] for i from 0
                // to 4.
                val selectOrders: MutableList<OrdersBean.OrderItemBean> = ArrayList<OrdersBean.OrderItemBean>()
                val orderInfoBean1: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo.get(0)
                addItemOrder(orderInfoBean1, mGoodsInfo!!.orderInfo.get(0), selectOrders)
                val orderInfoBean2: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo.get(1)
                addItemOrder(orderInfoBean2, mGoodsInfo!!.orderInfo.get(1), selectOrders)
                val orderInfoBean3: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo.get(2)
                addItemOrder(orderInfoBean3, mGoodsInfo!!.orderInfo.get(2), selectOrders)
                val orderInfoBean4: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo.get(3)
                addItemOrder(orderInfoBean4, mGoodsInfo!!.orderInfo.get(3), selectOrders)
                val orderInfoBean5: MagicBoxGoodsInfo.GoodDetail = mGoodsInfo!!.goodsInfo.get(4)
                addItemOrder(orderInfoBean5, mGoodsInfo!!.orderInfo.get(4), selectOrders)

                // The dialog is built once with the first list. Later taps refresh it through
                // setList and attach a new listener.
                if (mRecoveryDialog == null) {
                    mRecoveryDialog = RecoveryDialog(this, selectOrders)
                }
                mRecoveryDialog?.setRecoveryListenr(
                        object : RecoveryDialog.RecoveryListenr {
                            override fun onCanle() {

                            }

                            // The data argument is not read. Ids come from all of
                            // mGoodsInfo.orderInfo, with a comma after each entry except the last;
                            // ids 11, 12 and 13 give "11,12,13".
                            override fun onRecovery(data: List<OrdersBean.OrderItemBean>?) {

                                val sb = StringBuffer()
                                for (item in mGoodsInfo!!.orderInfo) {
                                    val itembean = item
                                    sb.append(itembean.id)
                                    if (mGoodsInfo!!.orderInfo.indexOf(item) != mGoodsInfo!!.orderInfo.size - 1) {
                                        sb.append(",")
                                    }
                                }
                                // The reply arrives in magicBoxRecycle.
                                presenter.recoverRecycle(sb.toString(), this@FiveOrdersOpenMagicActivity)
                            }
                        })
                mRecoveryDialog?.setList(selectOrders)
                mRecoveryDialog?.show()
            }

            R.id.magic_five_orders_open_service_layout -> {       //客服

                if(openMagicSum<=4){
                    return
                }
                // Opens the customer service contact.
                AppDatas.toCustomerConnect(this)

            }

            R.id.magic_five_orders_open_warehouse, R.id.magic_five_orders_open_warehouse_layout -> {
                //查看仓库
                if(openMagicSum<=4){
                    return
                }
                // Opens the warehouse screen.
                startActivity(Intent(this, FragmentContActivity::class.java))
            }

        }

    }

    /**
     * Appends one order item with quantity 1, taking the image and title from goodDetail and the
     * price from orderInfoBean. Both branches of the discount check copy orderPrice the same way:
     * as a string into needCoins and unchanged into itemBean.orderPrice.
     */
    fun addItemOrder(goodDetail: MagicBoxGoodsInfo.GoodDetail, orderInfoBean: OrderInfoBean, select_orders: MutableList<OrdersBean.OrderItemBean>) {

        val itemBean = OrdersBean.OrderItemBean()
        itemBean.buyNums=1

        val shopGoodsInfo = ShopBean(null)
        shopGoodsInfo.goodImg=goodDetail.goodImg
        shopGoodsInfo.title=goodDetail.title
        val goodsinfojosn = intent.getStringExtra("goodsInfoJson") ?: ""
        val goodsInfo: MagicBoxGoodsInfo? = try {
            CommonUtil.gson.fromJson(
                    goodsinfojosn,
                    MagicBoxGoodsInfo::class.java
            )
        } catch (e: Exception) {
            null
        }
        if (goodsInfo!!.isDiscountsFlag) {
            shopGoodsInfo.needCoins=orderInfoBean.orderPrice.toString()
            itemBean.orderPrice = orderInfoBean.orderPrice
        } else {
            shopGoodsInfo.needCoins=orderInfoBean.orderPrice.toString()
            itemBean.orderPrice = orderInfoBean.orderPrice
        }

        itemBean.goodsInfo = shopGoodsInfo

        select_orders.add(itemBean)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * totalCoins is kept in hundredths. A remainder shows two decimals, so 12345 gives "123.45",
     * and an exact multiple shows a whole number, so 12300 gives "123". The user is then cached
     * through CommonInfo, where the "open again" balance check reads it.
     */
    override fun onUserInfo(user: User) {
        val dTo1Format = DecimalFormat("#0.00")
        if((1.0*user.totalCoins)%100.0 >0)
            ( findViewById<TextView>(R.id.magic_five_orders_open_integaral_num)).text = "${dTo1Format.format(1.0*( user.totalCoins/100.0))}"
        else
            ( findViewById<TextView>(R.id.magic_five_orders_open_integaral_num)).text = "${user.totalCoins/100}"
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        return
    }

    var mRecoveryDialog: RecoveryDialog? = null          //回收

    override fun onRetry() {

    }

    /**
     * The badge caps at "99+": 100 shows "99+" and 99 shows "99".
     */
    override fun onWarehouseNum(total: Int) {
        if (total > 99) {
            (findViewById<TextView>(R.id.magic_five_orders_open_warehouse_total)).setText("99+")
        } else {
            (findViewById<TextView>(R.id.magic_five_orders_open_warehouse_total)).setText("${total}")
        }
    }

    /**
     * Both purchase kinds, this one and distinctOrder, are handled by buyMagic.
     */
    override fun magicBoxBuy(data: JsonData<MagicBoxGoodsInfo>) {

            buyMagic(data)

    }

    override fun distinctOrder(data: JsonData<MagicBoxGoodsInfo>) {
            buyMagic(data)

    }

    /**
     * The ArcConverEvent posted here also reaches this activity's own subscriber, which finishes
     * it. A toast follows, then finish is called directly.
     */
    override fun magicBoxRecycle(data: JsonData<Any>) {
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        Utils.showLong("回收成功")
        finish()
    }

    /**
     * Fills the slot at index openMagicSum from a response whose code is null or not 0, and
     * otherwise only shows data.message. It then either schedules the next round or finishes the
     * run.
     */
    private fun buyMagic(data: JsonData<MagicBoxGoodsInfo>) {
        if (data.code == null || data.code != 0) {
            // Reloads the user on each round so the coin balance display follows each purchase.
            presenter.userInfo(this)
            val openToast = findViewById<TextView>(R.id.magic_five_orders_open_toast)
            openToast.text = data.data!!.magicMessage
            // The slot index is also the list index. For example, the second response
            // (openMagicSum 1) reads goodsInfo[1] into slot two, so each response must carry at
            // least openMagicSum + 1 goods.
            when (openMagicSum) {
                0 -> {
                    val goods = data.data!!.goodsInfo.get(0)
                    loadDataView(goods, findViewById(R.id.magic_five_orders_open_cont_one_type), findViewById(R.id.magic_five_orders_open_cont_one_originprice), findViewById(R.id.magic_five_orders_open_cont_one_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_one_name),findViewById(R.id.magic_five_orders_open_cont_one_goods))        //第一层的数据
                }
                1 -> {
                    val TwoGoods = data.data!!.goodsInfo.get(1)
                    loadDataView(TwoGoods, findViewById(R.id.magic_five_orders_open_cont_two_type), findViewById(R.id.magic_five_orders_open_cont_two_originprice), findViewById(R.id.magic_five_orders_open_cont_two_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_two_name),findViewById(R.id.magic_five_orders_open_cont_two_goods))        //第二层的数据
                }
                2 -> {
                    val ThreeGoods = data.data!!.goodsInfo.get(2)
                    loadDataView(ThreeGoods, findViewById(R.id.magic_five_orders_open_cont_three_type), findViewById(R.id.magic_five_orders_open_cont_three_originprice), findViewById(R.id.magic_five_orders_open_cont_three_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_three_name),findViewById(R.id.magic_five_orders_open_cont_three_goods))        //第三层的数据
                }
                3 -> {
                    val FourGoods = data.data!!.goodsInfo.get(3)
                    loadDataView(FourGoods, findViewById(R.id.magic_five_orders_open_cont_four_type), findViewById(R.id.magic_five_orders_open_cont_four_originprice), findViewById(R.id.magic_five_orders_open_cont_four_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_four_name),findViewById(R.id.magic_five_orders_open_cont_four_goods))        //第四层的数据
                }
                4 -> {
                    val FiveGoods = data.data!!.goodsInfo.get(4)
                    loadDataView(FiveGoods, findViewById(R.id.magic_five_orders_open_cont_five_type), findViewById(R.id.magic_five_orders_open_cont_five_originprice), findViewById(R.id.magic_five_orders_open_cont_five_layout), openToast, findViewById(R.id.magic_five_orders_open_cont_five_name),findViewById(R.id.magic_five_orders_open_cont_five_goods))        //第五层的数据
                }
            }
            // After the increment, values 1 to 4 start another round after 300 ms. The runnable is
            // posted on a slot view, so it runs on the UI thread. The next request passes the
            // whole previous response to magicBoxNextBuy.
            openMagicSum++
            if (openMagicSum <= 4) {
                //点击下一个
                findViewById<TextView>(R.id.magic_five_orders_open_cont_one_type).postDelayed({

                    magicBoxBuyAnimeDialog.stageVideoNextData(this, {
                        presenter.magicBoxNextBuy(data, this)
                    })
                    magicBoxBuyAnimeDialog.show()
                }, 300)

            } else {
                // Reached when openMagicSum hits 5. The final response's lists are copied into
                // mGoodsInfo, so that response must contain all five goods and orders for recycle
                // to work.
                magicBoxBuyAnimeDialog.stageVideoRelease()
                //拆开结束
                mGoodsInfo!!.goodsInfo.addAll(data.data!!.goodsInfo)
                mGoodsInfo!!.orderInfo.addAll(data.data!!.orderInfo)
                presenter.onWarehouseNum(this)        //刷新  仓库数量

                val isOpenProphet = intent.getIntExtra("isOpenProphet",0)
                Log.i("AppKeepingActivity:", "isOpenProphet---isOpenProphet:::"+isOpenProphet)
                // The prophecy result appears only when the isOpenProphet extra is 0, which is
                // also its value when absent.
                if(isOpenProphet==0) {
                    if (data.data!!.guessFlag) {
                        //预言成功 显示 预言成功标签  出来
                        foretellSuccessDialog.setForetellSuccess()
                        foretellSuccessDialog.show()
                    } else {
                        //失败
                        findViewById<View>(R.id.magic_five_orders_open_foretell_tag).setVisibility(View.VISIBLE)
                        val  transtoInAnim: Animation
                        transtoInAnim = (AnimationUtils.loadAnimation(
                                this@FiveOrdersOpenMagicActivity,
                                R.anim.dialog_in_translate_foretell_fail
                        ))
                        findViewById<View>(R.id.magic_five_orders_open_foretell_tag).startAnimation(transtoInAnim)
                        transtoInAnim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                Log.i("AppKeepingActivity:", "transtoInAnim---onAnimationEnd")
                                var transtoOutAnim: Animation
                                transtoOutAnim = (AnimationUtils.loadAnimation(
                                        this@FiveOrdersOpenMagicActivity,
                                        R.anim.dialog_out_translate_foretell_fail
                                ))
                                findViewById<View>(R.id.magic_five_orders_open_foretell_tag).startAnimation(transtoOutAnim)
                                transtoOutAnim.setAnimationListener(object : Animation.AnimationListener {
                                    override fun onAnimationStart(animation: Animation?) {

                                    }

                                    override fun onAnimationEnd(animation: Animation?) {
                                        Log.i("AppKeepingActivity:", "transtoInAnim---onAnimationEnd")
                                        findViewById<View>(R.id.magic_five_orders_open_foretell_tag).setVisibility(View.GONE)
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
                // Posted after every completed run, whatever the prophecy outcome.
                EventBus.getDefault().post(CommonEvent.MagicBoxGoodsBuyEvent(1))

            }
        } else {
            Utils.showLong(data.message)
        }


    }

    /**
     * 加载数据
     */
    @SuppressLint("SetTextI18n")
    fun loadDataView(data: MagicBoxGoodsInfo.GoodDetail,openType:TextView,originView:TextView,openViewLayout:LinearLayout, openToast: TextView, openName: TextView, openImg: ImageView) {

        // magicType 1 to 5 each set a label and a slot background. Any other value leaves both as
        // they were.
        when (data.magicType) {
            1 -> {
                openType!!.text = "传说款"
                openViewLayout!!.setBackgroundResource(R.drawable.icon_magic_box_five_chuans_cont_bg)
            }
            2 -> {
                openType!!.text = "史诗款"
                openViewLayout!!.setBackgroundResource(R.drawable.icon_magic_box_five_shis_cont_bg)
            }
            3 -> {
                openType!!.text = "稀有款"
                openViewLayout!!.setBackgroundResource(R.drawable.icon_magic_box_five_xiy_cont_bg)
            }
            4 -> {
                openType!!.text = "福利款"
                openViewLayout!!.setBackgroundResource(R.drawable.icon_magic_box_five_put_cont_bg)
            }
            5 -> {
                openType!!.text = "隐藏款"
                openViewLayout!!.setBackgroundResource(R.drawable.icon_magic_box_five_yinc_cont_bg)
            }

        }

        // Shrinks to 97% around the slot's centre for 500 ms, with one repeat. The cycle
        // interpolator turns this into a pulse.
        val mAnimation = ScaleAnimation(1f, 0.97f, 1f, 0.97f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        mAnimation.duration = 500
        mAnimation.repeatCount = 1
        mAnimation.interpolator = CycleInterpolator(2f)

        // Passing true makes the set share its interpolator, so the set's CycleInterpolator is the
        // one applied to the child scale.
        val ets = AnimationSet(true)
        ets.addAnimation(mAnimation)
        ets.setInterpolator(CycleInterpolator(2f))
        openViewLayout!!.startAnimation(ets)

        val dTo1Format = DecimalFormat("#0.00")

        // Same hundredths rule as the coin balance, with a ￥ prefix: 1999 gives "￥19.99" and 2000
        // gives "￥20".
        if((1.0*data.originPrice)%100.0 >0)
            originView.text = "￥${dTo1Format.format(1.0*( data.originPrice/100.0))}"
        else
            originView.text = "￥${data.originPrice/100}"


        openName.text = data.title
        // Shows the goods image in the slot's image view.
        ImageDisplay.displayS(this, openImg, data.magicImg, 12, 0)
    }

    /**
     * Resets one slot's type and name to dashes, empties the shared toast text, and restores the
     * placeholder image.
     */
    fun clearDataView(openType:TextView,openViewLayout:LinearLayout,openToast: TextView, openName: TextView, openImg: ImageView) {
        openType.text = "——"
        findViewById<TextView>(R.id.magic_five_orders_open_toast).setText("")
        openName.text = "——"
        openImg.setImageResource(R.drawable.bg_shape_magic_box_buy_tm_icon)
    }


}
