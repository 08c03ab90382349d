/*
 * Runs a top-up and pay screen: it shows the user's coin balance, offers preset charge amounts and
 * an optional coupon, submits the charge and then runs the payment. When started with a "payNeed"
 * extra it works in buy mode. It shows the amount still needed, picks a coupon against the goods
 * in "goodsInfoJson", and after payment either shows the shortfall left or posts a buy event and
 * closes. Control passes from init to userInfo and selectUnUseCoupons, then to chargeNums. Submit
 * leads to chargeSubmit, then payDel, then userInfo again. payNum (in cents), mMagicDiscountInfo
 * and mIntegralPay are shared state that every one of these handlers rewrites.
 */
package com.tf.miraclebox.magicbox.activitys

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.adapters.IntegralPaySelectAmountAdapter
import com.tf.miraclebox.magicbox.adapters.IntegralPayWaysAdapter
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView.IntegralPayView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.ChargePayInfo
import com.tf.miraclebox.magicbox.bean.IntegralPay
import com.tf.miraclebox.magicbox.bean.MagicBoxDiscountPack
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.CommonHandlerPresenter
import com.tf.miraclebox.presenter.CommonPay
import com.tf.miraclebox.ui.activity.WebActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadFactory

import kotlinx.android.synthetic.main.activity_magic_box_integral_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IntegralPayActivity : NBaseMVPActivity<MagicBoxApiPresenter, IntegralPayView>(), IntegralPayView, View.OnClickListener, CommonHandlerPresenter.Companion.IHandlerListener {


    private var currentPosition = 0

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    /**
     * Preset amount last chosen in the list, or data[0] when chargeNums runs without payNeed.
     */
    var mIntegralPay: ChargePayInfo? = null
    var mIntegralPayWaysAdapter: IntegralPayWaysAdapter? = null
    var lotteryWithdrawSelectAmountAdapter: IntegralPaySelectAmountAdapter? = null
    /**
     * Payment string returned by chargeSubmit; payDel hands it to CommonPay.zfbPay.
     */
    var paySignValue = ""
    /**
     * Amount in cents sent to chargeSubmit. Every path that sets it multiplies yuan by 100 or uses
     * a cent price directly.
     */
    var payNum: Int = 0
    /**
     * Set only after a payment callback. onUserInfo does no buy-mode work until it is true.
     */
    var isBuyFlag = false
    var datasTemp = ArrayList<String>()
    var currentCoins = ""
    /**
     * Remaining need in yuan. It is 0.0 until the first paid onUserInfo seeds it from payNeed, and
     * each later payment subtracts from it.
     */
    var payNeedNum = 0.0
    /**
     * Unused coupons from the server; selectFitCoupon picks from this list.
     */
    var selectedDiscounts = arrayListOf<MagicDiscountInfo>()
    /**
     * Serialized MagicBoxDiscountPack that is forwarded to MagicSelectedDiscountActivity when the
     * coupon row is tapped.
     */
    var discountPackJson = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_magic_box_integral_pay
    }

    override fun initPresenter() {
        presenter = MagicBoxApiPresenter()
    }

    override fun onRetry() {

    }

    /**
     * Sets up views and list managers, then starts the userInfo and selectUnUseCoupons requests.
     * The results arrive later in onUserInfo and selectUnUseCoupons.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Makes the placeholder view as tall as the status bar, so content starts below it.
        params.height = CommonUtil.getStatusBarHeight(this)
        lottery_withdraw_statusBar.layoutParams = params

        setDataListener()
        lotteryWithdrawSelectAmountAdapter = IntegralPaySelectAmountAdapter(this)
        var layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        lottery_withdraw_select_recycler.layoutManager = layoutManager

        mIntegralPayWaysAdapter = IntegralPayWaysAdapter(this)
        var mLayoutManager = LinearLayoutManager(this)
        lottery_withdraw_payway_recycler.layoutManager = mLayoutManager

        //支付金额
        val intent = intent.getStringExtra("payNeed") ?: ""
        // A non-empty payNeed switches the screen to buy mode: it shows the needed amount and
        // coupon row, and retitles the screen to "购买".
        if (intent.isNotEmpty()) {
            magic_box_integral_pay_need_layout.visibility = View.VISIBLE
            integral_pay_discounts_line.visibility = View.VISIBLE
            integral_pay_discounts_layout.visibility = View.VISIBLE
            magic_box_integral_pay_need_num.text = intent
            magic_box_integral_title.text = "购买"
        }

        magic_box_integral_pay_back.setOnClickListener(this)
        magic_box_integral_pay_do_layout.setOnClickListener(this)
        magic_box_integral_pay_protocol.setOnClickListener(this)
        lottery_withdraw_way_layout.setOnClickListener(this)
        integral_pay_discounts_layout.setOnClickListener(this)

        // Choosing a preset amount drops any coupon, so payNum becomes the raw cent price of that
        // item.
        lotteryWithdrawSelectAmountAdapter!!.setOnItemClickListener(object : IntegralPaySelectAmountAdapter.IOnItemClickListener {
            override fun onItemViewClick(info: ChargePayInfo) {
                mIntegralPay = info
                mMagicDiscountInfo = null
                payNum = info.price
                integral_pay_discounts_toast.text = "无可用优惠券"
                integral_pay_discounts_toast.setCompoundDrawables(null, null, null, null)

                // The coupon row stays disabled until selectFitCoupon enables it again.
                integral_pay_discounts_layout.isClickable = false
                integral_pay_discounts_layout.isEnabled = false
                // mMagicDiscountInfo was just cleared, so this is always 0.0 and the price shown
                // is just price/100. For example, a price of 50 shows "0.5".
                val discountCoinsDouble = mMagicDiscountInfo?.amount?.toDouble()?.times(1.0)?.div(100.0)
                        ?: 0.0
                if (info.price < 100) {
                    magic_box_integral_pay_price.text = (info.price.toDouble() * 1.0 / 100 - discountCoinsDouble).toString()
                } else {
                    magic_box_integral_pay_price.text = (info.price / 100 - discountCoinsDouble).toString()
                }
            }
        })
        // Both requests run in parallel. The coupon reply then triggers chargeNums, which fills
        // the amount list.
        presenter.userInfo(this)
        presenter.selectUnUseCoupons(this)
    }

    /**
     * Runs the payment off the main thread on the single-thread pool below, so calls are queued
     * one at a time.
     */
    fun payDel() {
        newThreadPool.execute {
            CommonPay.zfbPay(this, paySignValue, object : CommonPay.ICHSPayListener {
                override fun onPay(pay: CommonPay.PayEnetity) {
                    // Posting to a view runs the block on the main thread after 200 ms. This lets
                    // the presenter call, the event and the toast run there whatever thread calls
                    // onPay.
                    magic_box_integral_pay_back.postDelayed({
                        isBuyFlag = true
                        presenter.userInfo(this@IntegralPayActivity)
                        // Raises isBuyFlag first so that the userInfo reply this triggers runs the
                        // buy-mode logic.
                        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
                        Utils.showLong("支付成功")
                    }, 200)
                }
            })
        }
    }

    /**
     * Created lazily on the first payDel, so no thread exists if the user never pays.
     */
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count = 0

            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                // count is post-incremented, so the first thread is "newThreadPool_0". An uncaught
                // exception only prints its stack trace.
                return Thread(r, "newThreadPool_" + count++).apply {
                    uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                        println(t.name)
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Dispatches every registered click; v is assumed non-null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
        //协议
            R.id.magic_box_integral_pay_protocol -> {
                // Uses the app config's chargePolicy as the page to open; getAppConfig() must not
                // be null here.
                WebActivity.open(this@IntegralPayActivity, CommonInfo.getAppConfig()!!.chargePolicy, "充值服务协议", false)
            }
        //返回
            R.id.magic_box_integral_pay_back -> {
                finish()
            }
        //提交
            R.id.magic_box_integral_pay_do_layout -> {
                // The pay-way check box must be ticked before any submit request is sent.
                if (!magic_box_integral_pay_check.isChecked) {
                    Utils.showLong("请勾选支付方式")
                    return
                }
                // Yields a (couponId, goodsId) pair, or (0, 0) without a coupon. With a coupon,
                // goodsInfoJson must parse, or the !! below throws.
                val discountId = if (mMagicDiscountInfo != null) {
                    val mMagicBoxGoodsInfoJson = intent.getStringExtra("goodsInfoJson") ?: ""
                    val mGoodsInfo: MagicBoxGoodsInfo? = try {
                        CommonUtil.gson.fromJson(mMagicBoxGoodsInfoJson, MagicBoxGoodsInfo::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    val magicBoxGoodsInfo = mGoodsInfo!!
                    mMagicDiscountInfo!!.id to magicBoxGoodsInfo.id
                } else {
                    0L to 0L
                }
                // payNum already has the coupon amount subtracted when a coupon path set it.
                presenter.chargeSubmit(payNum, discountId.first, discountId.second, this)
            }

        //支付方式勾选
            R.id.lottery_withdraw_way_layout -> {
                // Toggles the check box, so tapping the whole row acts like tapping the box.
                if (magic_box_integral_pay_check.isChecked) {
                    magic_box_integral_pay_check.isChecked = false
                } else {
                    magic_box_integral_pay_check.isChecked = true
                }
            }
        //优惠券
            R.id.integral_pay_discounts_layout -> {
                // Opens the coupon picker only when a coupon is already chosen, since
                // discountPackJson is built only in that case.
                if (mMagicDiscountInfo != null) {
                    val intent = Intent(this, MagicSelectedDiscountActivity::class.java)
                    intent.putExtra("discountPackJson", discountPackJson)
                    startActivity(intent)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Replaces the chosen coupon with the one in the event, then updates its label and the price
     * from payNeed.
     */
    @Subscribe
    fun selectPayDiscountEvent(selectPayDiscountEvent: CommonEvent.SelectPayDiscountEvent) {
        mMagicDiscountInfo = selectPayDiscountEvent.magicDiscountInfo

        val drawable = resources.getDrawable(R.drawable.icon_magic_user_open)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

        // Coupon fields are in cents; formatRmb turns them into the "满X减Y元" label.
        var mCouponsTemp = formatRmb(mMagicDiscountInfo!!.useLimit)
        val mDiscountTemp = formatRmb(mMagicDiscountInfo!!.amount)

        integral_pay_discounts_toast.setCompoundDrawables(null, null, drawable, null)
        integral_pay_discounts_toast.text = "满$mCouponsTemp" + "减$mDiscountTemp" + "元"

        val mPayNeed = (intent.getStringExtra("payNeed") ?: "")

        val mCurCoins = CommonInfo.user!!.totalCoins

        // Expects payNeed to be a numeric string. For example, "12.50" becomes 1250. intValueExact
        // throws if a fractional cent remains.
        payNum = BigDecimal(mPayNeed).multiply(BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).intValueExact()

        // Converts the coupon amount from cents to yuan. For example, 300 becomes 3.0.
        val discountCoinsDouble = mMagicDiscountInfo?.amount?.toDouble()?.times(1.0)?.div(100.0) ?: 0.0
        if (payNum < 100) {
            magic_box_integral_pay_price.text = BigDecimal(mPayNeed).subtract(BigDecimal(discountCoinsDouble)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        } else {
            magic_box_integral_pay_price.text = (BigDecimal(mPayNeed).subtract(BigDecimal(discountCoinsDouble)).setScale(2, BigDecimal.ROUND_HALF_UP)).toString()
        }
        // Subtracts the coupon after the display is set. For example, 1250 − 300 = 950 cents,
        // shown as "9.50".
        payNum -= mMagicDiscountInfo!!.amount
    }

    /**
     * Clears the shared handler state on destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
    }

    private fun setDataListener() {

    }

    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
            }
        }
    }

    private var mMagicDiscountInfo: MagicDiscountInfo? = null

    /**
     * Stores the coupons, then requests the charge amounts, so chargeNums always runs after the
     * coupon list is known.
     */
    override fun selectUnUseCoupons(data: ArrayList<MagicDiscountInfo>) {
        selectedDiscounts = data
        val mMagicBoxGoodsInfoJson = intent.getStringExtra("goodsInfoJson") ?: ""
        // Coupon matching only makes sense with goods data; without it mMagicDiscountInfo stays as
        // it was.
        if (mMagicBoxGoodsInfoJson.isNotEmpty()) {
            selectFitCoupon()
        }
        presenter.chargeNums(this)
    }

    /**
     * Picks the first coupon when the pay amount is at least 90% of the goods price and the user
     * has coins. It then fills the coupon row and builds discountPackJson. goodsInfoJson must
     * parse, or the !! throws.
     */
    private fun selectFitCoupon() {
        val mPayNeed = (intent.getStringExtra("payNeed") ?: "0").toDouble()
        val mMagicBoxGoodsInfoJson = intent.getStringExtra("goodsInfoJson") ?: ""
        val mGoodsInfo: MagicBoxGoodsInfo? = try {
            CommonUtil.gson.fromJson(mMagicBoxGoodsInfoJson, MagicBoxGoodsInfo::class.java)
        } catch (e: Exception) {
            null
        }
        // Ninety percent of needCoins in yuan. For example, 2000 coins gives 2000/100 × 90 / 100 =
        // 18.0.
        val ninePayNeed = (mGoodsInfo!!.needCoins.toDouble() * 1.0 / 100 * 90) / 100
        Log.i("DDDDDD", "DDD:sfc==needICoin=payNeedCoin==:" + mPayNeed)
        Log.i("DDDDDD", "DDD:sfc==needICoin=needCoins==:" + mGoodsInfo!!.needCoins)
        Log.i("DDDDDD", "DDD:sfc==needICoin=mGoodsInfo.needCoinsNine 9==:" + ninePayNeed)
        Log.i("DDDDDD", "DDD:sfc==needICoin=totalCoins==:" + CommonInfo.user!!.totalCoins)
        // 只有支付金额不低于所需金额的九成且有余额时才选用第一张优惠券
        var isSelected = false
        // The condition is checked once. When it holds, the loop below takes the first list entry;
        // when it fails or the list is empty, no new coupon is chosen.
        if (mPayNeed >= ninePayNeed && CommonInfo.user!!.totalCoins > 0) {
            isSelected = true
        }
        for (it in selectedDiscounts) {
            if (isSelected) {
                mMagicDiscountInfo = it
                break
            }
        }

        // The field is not reset here, so a coupon chosen by an earlier call also keeps this
        // branch from running.
        if (mMagicDiscountInfo == null) {
            integral_pay_discounts_toast.text = "无可用优惠券"
            integral_pay_discounts_toast.setCompoundDrawables(null, null, null, null)
            integral_pay_discounts_layout.isClickable = false
            integral_pay_discounts_layout.isEnabled = false
        } else {
            // Packs the coupon list, the current payNum, the goods and payNeed for the coupon
            // picker screen.
            val discountPack = MagicBoxDiscountPack()
            discountPack.discountInfos = selectedDiscounts
            discountPack.payNum = payNum
            discountPack.magicBoxGoodsInfo = mGoodsInfo
            discountPack.payNeed = mPayNeed
            discountPackJson = CommonUtil.entity2String(discountPack)
            integral_pay_discounts_layout.isClickable = true
            integral_pay_discounts_layout.isEnabled = true
            val drawable = resources.getDrawable(R.drawable.icon_magic_user_open)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

            var mCouponsTemp = formatRmb(mMagicDiscountInfo!!.useLimit)
            val mDiscountTemp = formatRmb(mMagicDiscountInfo!!.amount)

            integral_pay_discounts_toast.setCompoundDrawables(null, null, drawable, null)
            integral_pay_discounts_toast.text = "满$mCouponsTemp" + "减$mDiscountTemp" + "元"
        }
    }

    /**
     * Fills the preset amount list and sets payNum and the shown price. In buy mode they come from
     * payNeed and the coupon; otherwise they come from the first preset.
     */
    override fun chargeNums(data: ArrayList<ChargePayInfo>) {
        val mPayNeed = (intent.getStringExtra("payNeed") ?: "")

        val mAllPayNeed: String
        if (mPayNeed.isNotEmpty()) {
            val mCurCoins = CommonInfo.user!!.totalCoins

            // Payment need plus balance, in cents. For example, "10.00" and 250 coins give (10 +
            // 2.5) × 100 = 1250. This is the payNum that selectFitCoupon stores in its pack before
            // both branches below replace it.
            payNum = BigDecimal(mPayNeed).add(BigDecimal(mCurCoins.toDouble() * 1.0 / 100)).multiply(BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValueExact()

            // This may run a second time after selectUnUseCoupons; the pack is rebuilt with the
            // payNum set just above.
            selectFitCoupon()
            if (mMagicDiscountInfo != null) {
                val discountCoinsDouble = mMagicDiscountInfo?.amount?.toDouble() ?: 0.0
                // For example, payNeed "12.50" with a 300-cent coupon gives "9.50" and payNum 950.
                mAllPayNeed = BigDecimal(mPayNeed).subtract(BigDecimal(discountCoinsDouble * 1.0 / 100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                payNum = BigDecimal(mAllPayNeed).multiply(BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValueExact()
            } else {
                // Without a coupon the full need is paid. For example, "12.50" gives 1250.
                payNum = BigDecimal(mPayNeed).multiply(BigDecimal("100")).setScale(0, BigDecimal.ROUND_HALF_UP).intValueExact()
                mAllPayNeed = mPayNeed
            }
            magic_box_integral_pay_price.text = mAllPayNeed
        } else {
            // Requires a non-empty list; the first preset becomes the default selection.
            mIntegralPay = data[0]
            payNum = mIntegralPay!!.price
            // Below 100 cents the price shows as a fraction, such as 50 giving "0.5"; otherwise it
            // is divided by 100 with integer division.
            if (mIntegralPay!!.price < 100) {
                magic_box_integral_pay_price.text = (mIntegralPay!!.price * 1.0f / 100).toString()
            } else {
                magic_box_integral_pay_price.text = (mIntegralPay!!.price / 100).toString()
            }
        }
        // The adapter is attached only after the data is set and its initial selection is made.
        lotteryWithdrawSelectAmountAdapter!!.setData(data)
        lotteryWithdrawSelectAmountAdapter!!.initSelectAmount()
        lottery_withdraw_select_recycler.adapter = lotteryWithdrawSelectAmountAdapter
    }

    /**
     * Only a 200 code starts payment; any other reply is ignored here.
     */
    override fun chargeSubmit(data: JsonData<IntegralPay>) {
        if (data.code == 200) {
            paySignValue = data.data!!.payInfo
            payDel()
        }
    }

    /**
     * Shows the balance in yuan, such as 1234 coins giving "12.34", and saves the user. After a
     * payment in buy mode it also updates the amount still needed.
     */
    override fun onUserInfo(user: User) {
        val mCoin = user.totalCoins.toDouble()
        val mRmb = mCoin * 1.0 / 100
        val df = DecimalFormat("#0.00")
        lottery_withdraw_cont_amount.text = df.format(mRmb)
        currentCoins = user.totalCoins.toString()
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))

        // Stops here for screens opened without magicBoxBuyType and for any call before a payment
        // succeeds.
        if (intent.getIntExtra("magicBoxBuyType", -1) == -1 || !isBuyFlag) {
            return
        }
        val mPayNeed = intent.getStringExtra("payNeed") ?: "0"
        val mPayNeedDouble = mPayNeed.toDouble()
        // The first paid reply starts from the full payNeed, and later payments keep subtracting.
        // For example, 12.50 − 950/100 leaves 3.00.
        if (payNeedNum == 0.0) {
            payNeedNum = mPayNeed.toDouble()
        }
        payNeedNum -= (payNum.toDouble() * 1.0 / 100)
        Log.i("DDDDDD", "DDD:mbgia==needICoin=payNum==:" + payNum)
        Log.i("DDDDDD", "DDD:mbgia==needICoin=payNeedCoin==:" + mPayNeedDouble)
        Log.i("DDDDDD", "DDD:mbgia==needICoin=num==:" + mRmb)
        Log.i("DDDDDD", "DDD:mbgia==needICoin=payNeedS==:" + payNeedNum)
        // A shortfall remains, so the need section stays visible with the remainder.
        if (payNeedNum > 0 && isBuyFlag) {
            integral_pay_discounts_line.visibility = View.VISIBLE
            integral_pay_discounts_layout.visibility = View.VISIBLE
            magic_box_integral_pay_need_layout.visibility = View.VISIBLE
            magic_box_integral_pay_need_num.text = df.format(payNeedNum)
            return
        }

        // Fully paid: hides the need rows and tells listeners which goods to buy.
        if ("0" != mPayNeed && isBuyFlag) {
            integral_pay_discounts_line.visibility = View.GONE
            integral_pay_discounts_layout.visibility = View.GONE
            magic_box_integral_pay_need_layout.visibility = View.GONE

            val magicBoxBuyType = intent.getIntExtra("magicBoxBuyType", 1)
            val mMagicBoxGoodsInfoJson = intent.getStringExtra("goodsInfoJson") ?: ""
            // goodsInfoJson must parse here, or the !! throws.
            val mGoodsInfo: MagicBoxGoodsInfo = (try {
                CommonUtil.gson.fromJson(mMagicBoxGoodsInfoJson, MagicBoxGoodsInfo::class.java)
            } catch (e: Exception) {
                null
            })!!

            // Type 1 posts kind 1 and type 5 posts kind 2. Any other type posts nothing but the
            // screen still closes.
            when (magicBoxBuyType) {
                1 -> {
                    EventBus.getDefault().post(CommonEvent.MagicBoxBuyEnent(1, mGoodsInfo.id))
                }

                5 -> {
                    EventBus.getDefault().post(CommonEvent.MagicBoxBuyEnent(2, mGoodsInfo.id))
                }
            }
            finish()
        }
    }

    /**
     * Formats a cent amount as yuan text; 1250 gives "12.50".
     */
    fun formatRmb(mCoupons: Int): String {
        val df = DecimalFormat("#0.00")
        val mCouponsTemp = (mCoupons.toDouble() * 1.0 / 100)
        val mDiscount = mCoupons % 100
        // Amounts of 100 cents or more are always formatted with two decimals.
        if (mCouponsTemp >= 1) {
            return df.format(mCouponsTemp)
        } else {
            if (mDiscount > 0) {
                return df.format(mDiscount)
            } else {
                // Reached only when the value is below 100 with no remainder, such as 0, which
                // gives "0".
                return (mCoupons / 100).toString()
            }
        }
    }
}
