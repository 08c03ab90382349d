/*
 * Shows the detail screen for one box product. It parses the product JSON from the launching
 * intent, fills the price, open-count and mini-item views, and asks the presenter for user, buff,
 * avatar, barrage and recommendation data, which comes back through the GoodsInfoView callbacks
 * below. The one-open and five-open clicks go through buyMagicBox, which compares the user's
 * balance (stored in hundredths) with the computed price and starts either a top-up screen or an
 * opening screen, sometimes after a prediction pick. Prediction state flows from onUserInfo to
 * userBoxProphet, which sets foretellSwitchFlag, and the buy clicks read that flag. A main-thread
 * handler cycles the buff hint, and onDestroy stops the animation, timer, messages, ad and barrage
 * resources.
 */
package com.tf.miraclebox.magicbox.activitys

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.adapters.ImageAdapter
import com.tf.miraclebox.magicbox.adapters.MagicBoxItemAdapter
import com.tf.miraclebox.magicbox.adapters.MagicBoxMiniAdapter
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.CFDanm
import com.tf.miraclebox.magicbox.bean.DanMuInfo
import com.tf.miraclebox.magicbox.bean.ForetellChallenge
import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dfmdm.DanMuPresenter
import com.tf.miraclebox.magicbox.dfmdm.MDanMView
import com.tf.miraclebox.magicbox.dialogs.ForetellChallengeDialogFragment
import com.tf.miraclebox.magicbox.dialogs.ForetellRankingDialogFragment
import com.tf.miraclebox.magicbox.dialogs.ForetellUnlockDialog
import com.tf.miraclebox.magicbox.dialogs.MagicBoxIntroDialog
import com.tf.miraclebox.magicbox.dialogs.MiNiGoodsDialogFragment
import com.tf.miraclebox.magicbox.dialogs.MiNiGoodsForetellDialogFragment
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.widget.GuideView
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.android.synthetic.main.activity_magic_box_goods_info.*

import org.greenrobot.eventbus.Subscribe

/**
 * MVP screen whose presenter is MagicBoxApiPresenter. It implements the view callbacks, the click
 * listener and the reward-video listener, so every presenter result, click and ad event arrives on
 * this instance.
 */
class MagicBoxGoodsInfoActivity : NBaseMVPActivity<MagicBoxApiPresenter,MagicBoxAbstractView.GoodsInfoView>(),MagicBoxAbstractView.GoodsInfoView,View.OnClickListener,IAdRewardVideoListener{

    /**
     * Comma-joined ids picked in the prediction dialog; picks with ids 3 and 7 give "3,7". It is
     * passed as the "guessGoodsId" extra to the opening and single-open top-up screens and stays
     * empty until a pick is made.
     */
    var guessGoodsId = ""
    var newWelfareFlag = false
    /**
     * Set by onInitData from the "goodsInfoJson" extra, with goodInfo put first in rangeList. Most
     * methods here use it with !!, so they expect onInitData to have run with a non-empty extra.
     */
    var mGoodsInfo:MagicBoxGoodsInfo? = null
    var mUser: User? = null
    private var adapter: ImageAdapter? = null
    var magicBoxMiniAdapter: MagicBoxMiniAdapter? = null
    private var adapterGoodsRecomm: MagicBoxItemAdapter? = null //魔盒推荐
    var layoutManager: LinearLayoutManager? = null
    /**
     * Receives barrage items in luckKing and is cleared in onDestroy.
     */
    private var dmpInstance = DanMuPresenter()
    var guideView: GuideView? = null
    /**
     * Frame animation taken from the round background image; started in init and stopped in
     * onDestroy.
     */
    var gifDrawableC: AnimationDrawable? = null
    /**
     * Only cancelled in onDestroy within this class.
     */
    var timer: MyCountDownTimer? = null
    /**
     * Filled by guesserInfo; the challenge click refuses to open its dialog while this is still
     * null.
     */
    var mForetellChallengeInfo: ForetellChallengeInfo? = null
    /**
     * Copied from user.guessRestBoxNums in onUserInfo and handed to the unlock dialog.
     */
    var unLockNum = 0
    private var mBarrageInfos = ArrayList<DanMuInfo>()
    /**
     * Starts at 1. It becomes 0 when the server reports prediction as on and the product allows
     * it, and -1 when the user's guessStatus is not 1. Buy clicks show the prediction picker only
     * when it is 0. The value is sent as the "isOpenProphet" extra and to
     * presenter.userBoxProphet.
     */
    var foretellSwitchFlag = 1
    /**
     * Each dialog is built on first use and then reused on every later click that shows it.
     */
    private val magicBoxIntroDialog by lazy {  MagicBoxIntroDialog(this)}

    private val miNiGoodsDialogFragment by lazy {  MiNiGoodsDialogFragment()}
    internal val miNiGoodsForetellDialogFragment by lazy {  MiNiGoodsForetellDialogFragment()}
    private val foretellRankingDialogFragment by lazy {  ForetellRankingDialogFragment()}

    private val foretellChallengeDialogFragment by lazy {  ForetellChallengeDialogFragment()}
    private val foretellUnlockDialog by lazy {  ForetellUnlockDialog(this)}
    /**
     * Last boxBuff value received in magicBoxbuff.
     */
    var buxBuff = 0
    /**
     * Holds the index from the last IntentPageEvent; within this class it is only logged.
     */
    var isIntentPageFlag = -1
    /**控制buff提示的轮播显示*/
    var isBufferFlag = true
    /**
     * Provides the presenter that getApiData and the click handlers call.
     */
    override fun initPresenter() {
        presenter = MagicBoxApiPresenter()
    }
    /**
     * getApiData runs first, so listeners, adapters and mGoodsInfo are in place before the guide
     * steps and scroll listener below touch the views.
     */
    override fun init(savedInstanceState: Bundle?) {
        getApiData()
        // The cast expects the background image's drawable to be an AnimationDrawable.
        gifDrawableC = magic_box_goods_info_round_bg.drawable as AnimationDrawable
        gifDrawableC!!.start()
        // A config value of 0 hides the ranking entry and 1 shows it; any other value leaves the
        // layout default.
        when(CommonInfo.appConfig!!.isOpenPropherList){
            0->{
                goods_info_foretell_ranking_layout.visibility = View.GONE
            }
            1->{
                goods_info_foretell_ranking_layout.visibility = View.VISIBLE
            }
        }
        // magicGuideNum picks the step where the guide chain starts. Each step receives the rest
        // of the chain as a lambda, so 0 runs all four steps in order. Values 2 and 3 also hide
        // the mini tag, and any value above 3 skips the guide and only hides the tag.
        when (CommonInfo.magicGuideNum) {
            0->guideZero { guideOne { guideTwo{guideThree() }} }
            1->guideOne { guideTwo{guideThree() }}
            2->{item_magic_box_mini_tag.visibility = View.GONE;guideTwo{guideThree() }}
            3->{item_magic_box_mini_tag.visibility = View.GONE;guideThree() }
            else-> item_magic_box_mini_tag.visibility = View.GONE
        }
        // The title bar turns black once the scroll offset reaches 200. For example, y=250 gives
        // black and y=150 gives transparent.
        magic_box_goods_info_scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
            if (y >= 200){
                magic_box_goods_info_title_layout.setBackgroundResource(R.color.black)
            } else{
                magic_box_goods_info_title_layout.setBackgroundResource(R.color.transparent)
            }
        })
    }

    /**新手引导，延迟显示后依次回调下一步*/
    fun guideZero(clese: () -> Unit){
        // Each step posts its task on the view it highlights, 200 ms later, and passes the next
        // step as clese. The chain advances only when that task invokes clese.
        magic_box_goods_info_mini_layout.postDelayed(GuideZeroTask(this,clese), 200)
    }

    fun guideOne(clese: () -> Unit){
        item_magic_box_mini_tag.postDelayed(GuideOneTask(this,clese), 200)
    }

    fun guideTwo(clese: () -> Unit){
        goods_info_lottery_anima_buffer.postDelayed(GuideTwoTask(this,clese), 200)
    }

    /**
     * Last step of the chain, so it takes no continuation.
     */
    fun guideThree(){
        goods_info_buy_layout.postDelayed(GuideThreeTask(this), 200)
    }

    /**
     * Reads the product from the intent extra. A missing or empty extra leaves mGoodsInfo
     * untouched.
     */
    private fun onInitData(){
        val jsonStr = intent.getStringExtra("goodsInfoJson")?:""
        if (jsonStr.isNotEmpty()){
            mGoodsInfo = try {
                CommonUtil.gson.fromJson(jsonStr, MagicBoxGoodsInfo::class.java)
            }catch (e: Exception){
                null
            }
            // Puts the main item at index 0 so the mini list, dialogs and mThread see it first.
            // For example, rangeList [A,B] with goodInfo G becomes [G,A,B].
            mGoodsInfo!!.rangeList.add(0,mGoodsInfo!!.goodInfo)
            goodsInfo(mGoodsInfo!!)
        }
        // With no login token, the unlock icon is shown instead of the switch state.
        if (CommonInfo.userToken().isEmpty()){
            goods_info_foretell_status_unlock.visibility = View.VISIBLE
            goods_info_foretell_status_unlock.setImageResource(R.drawable.icon_magic_goods_info_foretell_switch_unlock)
        }
    }

    /**
     * Refreshes the challenge holder for the current product each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.guesserInfo(mGoodsInfo!!.id,this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getApiData()
    }

    /**
     * onInit wires the views and adapters before onInitData fills them. User info is requested
     * only with a login token; the buff, avatar, barrage-config and recommendation requests always
     * go out. Results arrive through the callbacks below.
     */
    fun getApiData(){
        onInit()
        onInitData()
        if (CommonInfo.userToken().isNotEmpty()) presenter.userInfo(this)
        presenter.magicBoxbuff(this)//获取buff
        presenter.randomAvatar(this)
        presenter.configMsgList(this)
        presenter.magicBoxRecommend(getPage(),this)
    }

    /**
     * Sizes both status-bar spacers to the system status bar height, creates fresh adapters, and
     * attaches this activity as the click listener for every tappable area.
     */
    private fun onInit() {
        val statusBarParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        statusBarParams.height = CommonUtil.getStatusBarHeight(this)
        goods_info_statusBar.layoutParams = statusBarParams

        val parantStatusBarParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parantStatusBarParams.height = CommonUtil.getStatusBarHeight(this)
        goods_info_tag_statusBar.layoutParams = parantStatusBarParams

        adapter = ImageAdapter(this)
        magicBoxMiniAdapter = MagicBoxMiniAdapter(this)
        adapterGoodsRecomm = MagicBoxItemAdapter(this)

        goods_info_back.setOnClickListener(this)
        magic_goods_info_service_layout.setOnClickListener(this)
        magic_goods_info_integaral_num_layout.setOnClickListener(this)
        goods_info_try_layout.setOnClickListener(this)
        goods_info_buffer_layout.setOnClickListener(this)
        goods_info_mini_look_layout.setOnClickListener(this)
        goods_info_five_layout.setOnClickListener(this)
        goods_info_one_layout.setOnClickListener(this)
        goods_info_foretell_unlock_layout.setOnClickListener(this)
        goods_info_foretell_ranking_layout.setOnClickListener(this)
        goods_info_foretell_challenge_layuot.setOnClickListener(this)
        goods_info_video_laylut.setOnClickListener(this)
        setLoadingTargetView(magic_goods_info_layout)

        setDataListener()
        // Registers this activity as the reward-video listener; loadADVideo registers again right
        // before it shows an ad.
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10006)
    }

    /**
     * Any IntentPageGoodsEvent closes this screen.
     */
    @Subscribe
    fun intentPageEvent(intentPageEvent: CommonEvent.IntentPageGoodsEvent){
        finish()
    }

    /**
     * 记录页面跳转标记
     */
    @Subscribe
    fun intentPageEvent(intentPageEvent: CommonEvent.IntentPageEvent){
        // Only stored and logged; no other code here branches on it.
        isIntentPageFlag = intentPageEvent.index
        Log.i("DDDDDD", "DDD:onRewardedAdShow==isIntentPageFlag===:$isIntentPageFlag")
    }

    /**
     * Runs after a purchase. It refreshes the user and the buff, then adds one to the local open
     * count instead of reloading the product.
     */
    @Subscribe
    fun magicBoxGoodsBuyEvent(magicBoxGoodsBuyEvent: CommonEvent.MagicBoxGoodsBuyEvent){
        // Cleared before magicBoxbuff answers, so the refreshed buff does not restart the hint
        // cycle.
        isBufferFlag = false
        presenter.userInfo(this)
        presenter.magicBoxbuff(this)
        val jsonStr = intent.getStringExtra("goodsInfoJson")?:""
        if (jsonStr.isNotEmpty()){
            Log.i("magicBoxGoodsBuyEvent","DDD:::==MBGIA==opentTimes===${mGoodsInfo!!.opentTimes}")
            mGoodsInfo!!.opentTimes = mGoodsInfo!!.opentTimes + 1
            Log.i("magicBoxGoodsBuyEvent","DDD:::==MBGIA==opentTimes=ppp==${mGoodsInfo!!.opentTimes}")
            // Counts of 10000 or more are shown divided by 10000 with two decimals and the "w"
            // suffix. For example, 12345 gives 1.2345, formatted as "1.23". Smaller counts are
            // shown as the raw number, such as 987.
            val opentTimesP = mGoodsInfo!!.opentTimes*1.0/10000
            val opentTimesW = mGoodsInfo!!.opentTimes*1.0/1000000
            val df= DecimalFormat("#.00")
            val opentTimes =
                if (opentTimesP.toInt()>=1){
                    "已开盒${df.format(opentTimesP)}w次"
                } else if (opentTimesW.toInt()>=1){
                    "已开盒${df.format(opentTimesW)}百万次"
                } else {
                    "已开盒${mGoodsInfo!!.opentTimes}次"
                }
            Log.i("magicBoxGoodsBuyEvent","DDD:::==MBGIA==opentTimes=oo==${mGoodsInfo!!.opentTimes}")
            goods_info_users_num.text = opentTimes
        }


    }


    /**
     * 一次还是五次
     */
    @Subscribe
    fun magicBoxBuyEnent(magicBoxBuyEnent: CommonEvent.MagicBoxBuyEnent){
        // The event and the click handlers share one purchase routine.
        buyMagicBox(magicBoxBuyEnent)
    }

    /**
     * Ignores events for other products. Prices are in hundredths of the coin unit shown to the
     * user.
     */
    fun buyMagicBox(magicBoxBuyEnent: CommonEvent.MagicBoxBuyEnent){
        if (magicBoxBuyEnent.id != mGoodsInfo!!.id) {
            return
        }
        // Config discount is a percentage, so 90 gives 0.9. It only scales the five-open price.
        val discounts = 1.0 *CommonInfo.appConfig!!.discount/100
        val df = DecimalFormat("#0.00")
        // Picks how the unit price is derived. If needCoins is 1,000,000 or more, the price is
        // needCoins/1,000,000, so 2,500,000 gives 2.5. A price with cents, such as 1999, gives
        // 19.99 and a five-open price of 99.95. A whole price, such as 2000, sets priceOne to 20,
        // priceOneD to 0.0 and pricePeict to 100.0.
        val remainder = mGoodsInfo!!.needCoins % 100
        val priceTenThousand = 1.0 *mGoodsInfo!!.needCoins/1000000

        val priceHundredMillion = 1.0*mGoodsInfo!!.needCoins/100000000
        val priceCent = 1.0*mGoodsInfo!!.needCoins/100
        val priceOneD: Double
        val pricePeict: Double
        val priceOne: Int
        if (priceTenThousand.toInt()>=1){
            pricePeict = priceTenThousand*5
            priceOneD = priceTenThousand
            priceOne = 0
        } else if (priceHundredMillion.toInt()>=1){
            pricePeict = priceHundredMillion*5
            priceOneD= priceHundredMillion
            priceOne = 0
        }else if(remainder > 0){
            pricePeict = priceCent*5
            priceOneD = priceCent
            priceOne = 0
        }else{
            pricePeict = priceCent*5
            priceOneD = 0.0
            priceOne = mGoodsInfo!!.needCoins/100
        }


        // For example, pricePeict 100.0 with a discount of 0.9 gives pricePeictDiscounts 90.0.
        var price = priceOneD
        var pricePeictDiscounts = pricePeict * discounts

        //优惠折扣
        if (mGoodsInfo!!.isDiscountsFlag){
            // With the product discount on, both prices come straight from disPrice and
            // fiveDisPrice, so disPrice 1500 gives 15.0. priceNeedTwo then drops to 0, which makes
            // price the amount to check.
            price = mGoodsInfo!!.disPrice*1.0/100
            //5倍优惠折扣
            pricePeictDiscounts = mGoodsInfo!!.fiveDisPrice*1.0/100
        }


        //需要的神奇石，有优惠时不按整数价格计算
        val priceNeedTwo = if (mGoodsInfo!!.isDiscountsFlag) 0 else priceOne


        // Type 1 is a single open and type 2 is five opens. Both send a logged-out user to the
        // login screen and silently stop until onUserInfo has set mUser.
        when (magicBoxBuyEnent.type) {
            1 -> {
                if (CommonInfo.userToken().isEmpty()){ startActivity(Intent(this, LoginWXActivity::class.java)) ; return }
                if (null == mUser) return
                // The balance comes from CommonInfo.user in hundredths, so 1500 gives 15.0.
                val totalCoins = 1.0* CommonInfo.user!!.totalCoins/100
                // Only one of priceNeedTwo and price is non-zero, so the check below compares the
                // balance with the actual price. For example, a balance of 15.0 against a price of
                // 19.99 is short by 4.99.
                val needCoin = if (priceNeedTwo > 0)
                    priceNeedTwo - totalCoins
                else
                    price - totalCoins
                if (totalCoins < priceNeedTwo || totalCoins < price) {
                    Log.i("DDDDDD", "DDD:mbgia==needCoin===:$needCoin")
                    // The activity's intent is read here, before the local val intent on the next
                    // line shadows it.
                    val jsonStr = intent.getStringExtra("goodsInfoJson")?:""
                    val intent = Intent(this@MagicBoxGoodsInfoActivity, IntegralPayActivity::class.java)
                    intent.putExtra("goodsInfoJson", jsonStr)
                    intent.putExtra("guessGoodsId",guessGoodsId)
                    // The shortfall is sent as text with two decimals, such as "4.99".
                    intent.putExtra("payNeed", df.format(needCoin))
                    intent.putExtra("magicBoxBuyType",1)
                    startActivity(intent)
                } else {
                    val jsonStr = intent.getStringExtra("goodsInfoJson")?:""
                    val intent = Intent(this@MagicBoxGoodsInfoActivity, FormalOpenMagicActivity::class.java)
                    intent.putExtra("goodsInfoJson", jsonStr)
                    intent.putExtra("isOpenProphet",foretellSwitchFlag)
                    intent.putExtra("guessGoodsId",guessGoodsId)
                    intent.putExtra("magicBoxBuyType",1)
                    //需要的神奇石
                    if (priceNeedTwo > 0){
                        // A whole price is sent as an integer string, such as "20"; otherwise the
                        // double text is sent, such as "19.99".
                        intent.putExtra("payNeed", priceNeedTwo.toString())
                    }else{
                        intent.putExtra("payNeed", price.toString())

                    }
                    startActivity(intent)
                }
            }
            // The five-open price already includes a discount. For example, a balance of 80.0
            // against 90.0 sends a shortfall of "10.00" with buy type 5 to the top-up screen.
            2 -> {
                if (CommonInfo.userToken().isEmpty()){ startActivity(Intent(this, LoginWXActivity::class.java)) ; return }
                if (null == mUser) return
                Log.i("DDDDDD", "DDD:mbgia==totalCoins=five==:${CommonInfo.user!!.totalCoins}")
                Log.i("DDDDDD", "DDD:mbgia==totalCoins=peictPrice==:$pricePeictDiscounts")
                val totalCoins = 1.0*CommonInfo.user!!.totalCoins/100
                val needCoinFive = pricePeictDiscounts - totalCoins
                if (totalCoins < pricePeictDiscounts){
                    Log.i("DDDDDD", "DDD:mbgia==needCoin=five==:$needCoinFive")
                    val jsonStr = intent.getStringExtra("goodsInfoJson")?:""
                    val intent = Intent(this@MagicBoxGoodsInfoActivity, IntegralPayActivity::class.java)
                    intent.putExtra("magicBoxBuyType",5)
                    intent.putExtra("goodsInfoJson", jsonStr)
                    intent.putExtra("payNeed", df.format(needCoinFive))
                    startActivity(intent)
                }else{
                    val jsonStr = intent.getStringExtra("goodsInfoJson")?:""
                    val intent = Intent(this@MagicBoxGoodsInfoActivity, FiveOrdersOpenMagicActivity::class.java)
                    intent.putExtra("goodsInfoJson", jsonStr)
                    intent.putExtra("guessGoodsId",guessGoodsId)
                    intent.putExtra("magicBoxBuyType",5)
                    intent.putExtra("isOpenProphet",foretellSwitchFlag)
                    intent.putExtra("payNeed", pricePeictDiscounts.toString())
                    startActivity(intent)
                }
            }
        }
    }

    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent){
        // Type 3 shows a zero balance without a request; every other type asks for fresh user
        // info.
        if (arcConverEvent.type != 3){ //刷新
            presenter.userInfo(this)
        }else{
            magic_goods_info_integaral_num.text = "0"
        }
    }

    /**
     * Fills the header from goodInfo, sets prediction visibility, price and open-count labels, and
     * the mini item strip.
     */
    fun goodsInfo(data: MagicBoxGoodsInfo) {
        magicBoxItemInfo(data.goodInfo)
        // The prediction views appear only when both the app config and the product have the flag
        // set to 1. An app value of 0 hides them whatever the product says.
        when(CommonInfo.appConfig!!.isOpenProphet){
            0 -> {
                goods_info_foretell_layout.visibility = View.GONE
                goods_info_foretell_challenge_layuot.visibility = View.GONE
            }
            1 -> {
                goods_info_foretell_layout.visibility = View.VISIBLE
                goods_info_foretell_challenge_layuot.visibility = View.VISIBLE
                when(data.isOpenProphet){
                    0 -> {
                        goods_info_foretell_layout.visibility = View.GONE
                        goods_info_foretell_challenge_layuot.visibility = View.GONE
                    }
                    1 -> {
                        goods_info_foretell_layout.visibility = View.VISIBLE
                        goods_info_foretell_challenge_layuot.visibility = View.VISIBLE
                    }
                }
            }
        }
        val discounts = 1.0 *CommonInfo.appConfig!!.discount/100

        val df = DecimalFormat("#0.00")
        //原价
        val priceOneMy = 1.0*data.needCoins/100
        val priceCent = data.needCoins % 100
        if (priceCent > 0){
            magic_goods_info_price_one.text = df.format(priceOneMy)
        }else{
            //整数价格
            magic_goods_info_price_one.text = data.needCoins.toString()
        }
        // Uses the same price tiers as buyMagicBox. pricePeict is the single-price text and
        // pricePeictFormer is five times the undiscounted price, shown struck through. For
        // example, needCoins 2000 gives "20" and "100".
        val priceTenThousand = 1.0 *data.needCoins/1000000
        val priceHundredMillion = 1.0*data.needCoins/100000000
        val priceOne = 1.0*data.needCoins/100
        val priceOneF: Double
        val pricePeictFormer: Double
        val pricePeict = if (priceTenThousand.toInt()>=1){
            priceOneF = priceTenThousand
            pricePeictFormer = priceOneF*5
            magic_goods_info_price_five_former.text = df.format(pricePeictFormer)
            df.format(priceTenThousand)
        } else if (priceHundredMillion.toInt()>=1){
            priceOneF = priceHundredMillion
            pricePeictFormer = priceOneF*5
            magic_goods_info_price_five_former.text = df.format(pricePeictFormer)
            df.format(priceHundredMillion)
        }else if(priceCent > 0){
            priceOneF = priceOne
            pricePeictFormer = priceOneF*5
            magic_goods_info_price_five_former.text = df.format(pricePeictFormer)
            df.format(priceOneF)
        }else{
            priceOneF = priceOne
            pricePeictFormer = priceOneF*5
            magic_goods_info_price_five_former.text = (data.needCoins/100*5).toString()
            (data.needCoins/100).toString()
        }

        //用折扣价五倍和原价五倍相乘
        val pricePeictDiscounts = pricePeictFormer*discounts
        // The discount branch shows the original single price struck through, plus savings labels.
        // For example, a unit price of 20.0 with disPrice 1500 shows savings of 5.00. The
        // five-open row is made visible only when its price is 1000 or less; otherwise it keeps
        // its layout default.
        if (data.isDiscountsFlag){
            magic_goods_info_price_one_discounts_rmb.visibility = View.VISIBLE
            magic_goods_info_price_five_discounts_rmb.visibility = View.VISIBLE
            magic_goods_info_price_one_former.visibility = View.VISIBLE
            magic_goods_info_price_one_former.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            val discountsOne = data.disPrice*1.0/100
            val discountsFive = data.fiveDisPrice*1.0/100
            if (discountsFive <= 1000) goods_info_five_parent_layout.visibility = View.VISIBLE
            magic_goods_info_price_five_discounts.text = df.format(discountsFive)
            magic_goods_info_price_one_former.text = df.format(priceOneF)
            magic_goods_info_price_one.text = discountsOne.toString()
            magic_goods_info_price_one_discounts_rmb.text = "优惠${df.format(priceOneF-discountsOne)}元"
            magic_goods_info_price_five_discounts_rmb.text = "优惠${df.format(pricePeictFormer-discountsFive)}元"
        }else{
            // Without a discount, the five-open price is five times the original price scaled by
            // the config discount. For example, 100.0 × 0.9 shows "90.00".
            magic_goods_info_price_one_discounts_rmb.visibility = View.GONE
            magic_goods_info_price_five_discounts_rmb.visibility = View.GONE
            magic_goods_info_price_one_former.visibility = View.GONE
            magic_goods_info_price_one.text = pricePeict
            if (pricePeictDiscounts <= 1000) goods_info_five_parent_layout.visibility = View.VISIBLE
            magic_goods_info_price_five_discounts.text = df.format(pricePeictDiscounts)
        }
        magic_goods_info_price_five_former.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG


        // Reads mGoodsInfo rather than data; the only caller in this class passes mGoodsInfo. It
        // uses the same thresholds as the purchase event.
        val opentTimesP = mGoodsInfo!!.opentTimes*1.0/10000
        val opentTimesW = mGoodsInfo!!.opentTimes*1.0/1000000
        val openTimes =
            if (opentTimesP.toInt()>=1){
                "已开盒${df.format(opentTimesP)}w次"
            } else if (opentTimesW.toInt()>=1){
                "已开盒${df.format(opentTimesW)}百万次"
            } else {
                "已开盒${mGoodsInfo!!.opentTimes}次"
            }
        goods_info_users_num.text = openTimes//已开几次
        // Items with magicType 5 are left out of the mini strip. Tapping an item shows it in the
        // header through magicBoxItemInfo.
        val magicBoxItemGoods = ArrayList<MagicBoxGoodsInfo.GoodDetail>()
        for (bean in data.rangeList) {
            if (bean.magicType != 5) magicBoxItemGoods.add(bean)
        }
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        goods_info_mini_recycler.layoutManager = layoutManager
        goods_info_mini_recycler.adapter = magicBoxMiniAdapter
        magicBoxMiniAdapter!!.setData(magicBoxItemGoods)
        magicBoxMiniAdapter!!.setOnItemClickListener(object : MagicBoxMiniAdapter.IOnItemClickListener {
            override fun onItemViewClick(data: MagicBoxGoodsInfo.GoodDetail) {
                magicBoxItemInfo(data)
            }
        })
    }

    /**
     * Writes one item into the header. A type name matching the regex is replaced on the data
     * object itself, so the new name stays for later redraws of that item.
     */
    fun magicBoxItemInfo(data: MagicBoxGoodsInfo.GoodDetail) {
        goods_info_name.text = data.title
        ImageDisplay.displayS(this, goods_info_logo, data.magicImg, 12, 0)
        val priceY = data.originPrice*1.0/100
        val magicType = data.magicTypeName
        val regex = "普通".toRegex()
        if (magicType.contains(regex)){
            data.magicTypeName = "福利"
        }
        goods_info_type.text = data.magicTypeName+"款"
        val df = DecimalFormat("#0.00")
        // originPrice is in hundredths. For example, 12999 shows "￥129.99" and 13000 shows "￥130".
        val needCoin = 1.0*data.originPrice % 100
        Log.i("DDDDDD", "DDD:mbgia==needCoin=priceY==:$needCoin")
        if (needCoin > 0){
            goods_info_price.text = "￥${df.format(priceY)}"
        }else{
            goods_info_price.text = "￥${data.originPrice/100}"
        }
    }

    override fun onRetry() {
        // Retry shows the loading state and reruns the full request sequence.
        onShowLoading()
        getApiData()
    }

    fun loadADVideo() {
        // With ads off, it goes straight to the close handling, as if the video had ended.
        if (!CommonUtil.adFlag) {
            onCSJRewardVAdClose()
        } else {
            App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10006)
            App.getADConfigInstance().showRewardAD(this)
        }
    }


    private fun setDataListener() {
        // Tapping a recommended item opens another instance of this screen with that item's JSON.
        // The cast matches the MagicBoxGoodsInfo list given to the adapter in similarGoods.
        adapterGoodsRecomm!!.setOnItemClickListener(object : MagicBoxItemAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                when (view.id) {
                    R.id.item_magic_box_goods_layout -> {
                        val data = adapterGoodsRecomm!!.getData()[position] as MagicBoxGoodsInfo
                        val jsonStr = CommonUtil.entity2String(data)
                        val intent =
                            Intent(this@MagicBoxGoodsInfoActivity, MagicBoxGoodsInfoActivity::class.java)
                        intent.putExtra("goodsInfoJson", jsonStr)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    override fun onRewardedAdShow() {
        //激励视屏广告观看播放事件
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
        //激励视屏广告放完结果  true播放完成
    }

    /**
     * Closing the reward video dismisses the dialog.
     */
    override fun onCSJRewardVAdClose() {
        //激励视屏广告关闭
        dialogDismiss()
    }


    override fun onClick(v: View?) {
        // Dispatches on the tapped view's id. Most entries send a logged-out user to the login
        // screen first.
        when(v!!.id){
            goods_info_back.id->{
                Log.i("DDDDDD", "DDD:onRewardedAdShow==isIntentPageFlag===:$isIntentPageFlag")
                finish()
            }
            goods_info_one_layout.id->{
                // With prediction on (flag 0) and allowed by the product, the picker opens first,
                // and the purchase runs from its callback after guessGoodsId is set. Otherwise the
                // purchase runs at once with the current guessGoodsId.
                if (foretellSwitchFlag==0&&mGoodsInfo!!.isOpenProphet==1){
                    miNiGoodsForetellDialogFragment.showMiniForetell(1,mGoodsInfo!!.rangeList,mGoodsInfo!!.showPercentList,this)
                    miNiGoodsForetellDialogFragment.onForetell(object : MiNiGoodsForetellDialogFragment.IOnCloseClickListener{
                        override fun onItemViewClick(entity: ArrayList<MagicBoxGoodsInfo.GoodDetail>) {
                            // Joins the picked ids with commas and no trailing comma; ids 5, 9 and
                            // 12 give "5,9,12".
                            val builder = StringBuffer()
                            for (bean in entity){
                                builder.append(bean.id)
                                if (entity.indexOf(bean) != entity.size-1) builder.append(",")
                            }
                            guessGoodsId = builder.toString()
                            buyMagicBox(CommonEvent.MagicBoxBuyEnent(1,mGoodsInfo!!.id))
                        }
                    })
                }else{
                    buyMagicBox(CommonEvent.MagicBoxBuyEnent(1,mGoodsInfo!!.id))
                }
            }
            goods_info_five_layout.id->{
                if (foretellSwitchFlag==0&&mGoodsInfo!!.isOpenProphet==1){
                    miNiGoodsForetellDialogFragment.showMiniForetell(5,mGoodsInfo!!.rangeList,mGoodsInfo!!.showPercentList,this)
                    miNiGoodsForetellDialogFragment.onForetell(object : MiNiGoodsForetellDialogFragment.IOnCloseClickListener{
                        override fun onItemViewClick(entity: ArrayList<MagicBoxGoodsInfo.GoodDetail>) {
                            val builder = StringBuffer()
                            for (bean in entity){
                                builder.append(bean.id)
                                if (entity.indexOf(bean) != entity.size-1) builder.append(",")
                            }
                            guessGoodsId = builder.toString()
                            buyMagicBox(CommonEvent.MagicBoxBuyEnent(2,mGoodsInfo!!.id))
                        }
                    })
                }else{
                    buyMagicBox(CommonEvent.MagicBoxBuyEnent(2,mGoodsInfo!!.id))
                }
            }
            goods_info_buffer_layout.id->{
                // Opens the buff intro with both logo extras empty.
                startActivity(Intent(this, BufferIntroActivity::class.java).putExtra("leftGoodsLogo","").putExtra("rightGoodsLogo",""))
            }
            goods_info_try_layout.id->{ //尝开
                if (CommonInfo.userToken().isEmpty()){
                    startActivity(Intent(this, LoginWXActivity::class.java)) ;
                    return
                }
                // The try-open screen receives the same product JSON this screen was started with.
                val jsonStr = intent.getStringExtra("goodsInfoJson")?:""
                val intent = Intent(this, TryOpenMagicActivity::class.java)
                intent.putExtra("goodsInfoJson",jsonStr)
                startActivity(intent)
            }
            // Matches by resource id, which equals the view's own id used in the other branches.
            R.id.goods_info_video_laylut->{
                magicBoxIntroDialog.setMagicBoxIntroView(CommonInfo.appConfig!!.introUrl)
                magicBoxIntroDialog.show()
            }
            goods_info_mini_look_layout.id -> {
                // When the mini-goods dialog closes, isMiniFlag is set back to true.
                miNiGoodsDialogFragment.showMiniGoods(mGoodsInfo!!.rangeList,mGoodsInfo!!.showPercentList,this)
                miNiGoodsDialogFragment.close(object : MiNiGoodsDialogFragment.IOnCloseClickListener{
                    override fun onItemViewClick() {
                        isMiniFlag = true
                    }
                })
            }
            magic_goods_info_integaral_num_layout.id -> {
                if (CommonInfo.userToken().isEmpty()){
                    startActivity(Intent(this, LoginWXActivity::class.java)) ;
                    return
                }
                startActivity(Intent(this, IntegralPayActivity::class.java))
            }
            magic_goods_info_service_layout.id -> { //客服
                if (CommonInfo.userToken().isEmpty()){
                    startActivity(Intent(this, LoginWXActivity::class.java)) ;
                    return
                }
                AppDatas.toCustomerConnect(this)
            }
            // With no boxes left to unlock and guessStatus 1, it sends the current flag to the
            // server and shows a toast chosen by that flag before any reply arrives. Otherwise the
            // unlock dialog opens, and its action starts a single open.
            goods_info_foretell_unlock_layout.id->{
                if (CommonInfo.userToken().isEmpty()){
                    startActivity(Intent(this, LoginWXActivity::class.java)) ;
                    return
                }
                if (CommonInfo.user!!.guessRestBoxNums == 0){
                    if (CommonInfo.user!!.guessStatus == 1){
                        presenter.userBoxProphet(foretellSwitchFlag, this)
                        when(foretellSwitchFlag){
                            0->{Utils.showLong("您的预言家功能已关闭")}
                            1->{Utils.showLong("您的预言家功能已打开")}
                        }
                    }
                }else{
                    foretellUnlockDialog.setForetellUnLockCont(unLockNum){
                        buyMagicBox(CommonEvent.MagicBoxBuyEnent(1,mGoodsInfo!!.id))
                    }
                    foretellUnlockDialog.show()
                }
            }
            goods_info_foretell_ranking_layout.id->{//预言家榜
                if (CommonInfo.userToken().isEmpty()){
                    startActivity(Intent(this, LoginWXActivity::class.java)) ;
                    return
                }
                // Opens the prediction ranking dialog for a logged-in user.
                foretellRankingDialogFragment.show(supportFragmentManager,"foretellRankingShow")
            }
            goods_info_foretell_challenge_layuot.id->{
                // Needs both a login token and loaded challenge info. Closing the dialog asks for
                // the challenge holder again so the header stays current.
                if (CommonInfo.userToken().isEmpty()){startActivity(Intent(this, LoginWXActivity::class.java)) ;return }
                if(mForetellChallengeInfo == null) {
                    Utils.showLong("数据正在加载，稍等片刻~")
                    return
                }
                foretellChallengeDialogFragment.showForetellChallenge(mGoodsInfo!!, mForetellChallengeInfo!!, this)
                foretellChallengeDialogFragment.close(object : ForetellChallengeDialogFragment.IOnCloseClickListener {
                    override fun onItemViewClick() {
                        presenter.guesserInfo(mGoodsInfo!!.id, this@MagicBoxGoodsInfoActivity)
                    }
                })
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Passes every key straight to the base class.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A cached pool that runs mThread when the handler receives message 0.
     */
    var exec: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Loops while isMiniFlag is set and posts to the main thread the first rangeList item whose id
     * differs from goodInfo's, then returns. Because index 0 is goodInfo, [G,A,B] shows A in the
     * header.
     */
    private var mThread: Thread = Thread(object : Runnable {
        override fun run() {
            while (isMiniFlag){
                for (bean in mGoodsInfo!!.rangeList){
                    if (bean.id!= mGoodsInfo!!.goodInfo.id){
                        Handler(Looper.getMainLooper()).post {
                            magicBoxItemInfo(bean)
                        }
                        return
                    }
                }
            }
        }
    })//展示线程

    /**
     * Handler() is built during construction on the main thread, so handleMessage runs on the main
     * looper. Messages are ignored once isMiniFlag is false. Message 1 shows the buff hint and
     * queues message 2 after 5000 ms; message 2 hides it and queues 1 after 3000 ms. The result is
     * a loop of 5 s shown and 3 s hidden.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!isMiniFlag) return
            when (msg.what) {
                0->exec.execute(mThread)
                1->{
                    goods_info_lottery_anima_buffer_toast.visibility = View.VISIBLE
                    sendEmptyMessageDelayed(2,5000)
                }
                2->{
                    goods_info_lottery_anima_buffer_toast.visibility = View.GONE
                    sendEmptyMessageDelayed(1,3000)
                }
            }
        }
    }

    /**
     * True from construction. It gates the handler and mThread's loop, and onDestroy clears it.
     */
    var isMiniFlag = true
    /**
     * Stops the background animation and timer, and removes all queued handler messages. Clearing
     * isMiniFlag makes later messages ignored and ends mThread's while condition. It also releases
     * the reward-video and barrage resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        newWelfareFlag = true
        gifDrawableC?.stop()//动画停止
        timer?.cancel()
        handler.removeMessages(0)
        handler.removeMessages(1)
        handler.removeMessages(2)
        handler.removeCallbacksAndMessages(null)
        mThread.isInterrupted
        isMiniFlag = false
        //激励视频销毁处理
        App.getADConfigInstance().destroyRes()
        dmpInstance.clear()
    }

    /**
     * stackFromEnd lays the avatar row out from its trailing end.
     */
    override fun randomAvatar(data: ArrayList<String>) {
        adapter!!.setData(data)
        val followUserLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        followUserLayoutManager.stackFromEnd = true
        goods_info_users_recyclerView.layoutManager = followUserLayoutManager
        goods_info_users_recyclerView.adapter = adapter
    }

    /**
     * The barrage data is handed over before the view is initialised with this presenter instance.
     */
    override fun luckKing(data: ArrayList<CFDanm>) {//弹幕
        dmpInstance.reqDanmakus(data,11)
        val mDanMView = findViewById<MDanMView>(R.id.magic_box_info_danmaku_view)
        dmpInstance.initDanMu(this,mDanMView)
    }

    override fun similarGoods(data: ArrayList<MagicBoxGoodsInfo>) {//魔盒推荐
        // A one-column grid that refuses vertical scrolling, so the outer NestedScrollView scrolls
        // the list. Items without goodInfo are dropped before display.
        val gridLayoutManager = object : GridLayoutManager(this, 1) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val dataList = ArrayList<MagicBoxGoodsInfo>()
        for (bean in data) {
            if (bean.goodInfo ==null) continue
            dataList.add(bean)
        }
        goods_info_recommends_recycler.layoutManager = gridLayoutManager
        goods_info_recommends_recycler.adapter = adapterGoodsRecomm
        adapterGoodsRecomm!!.setData(1,dataList)
    }

    /**
     * After a successful apply, it asks for the user again so onUserInfo sees the new prediction
     * status.
     */
    override fun applyForetell(data: Any) {
        Utils.showLong("恭喜开启预言家功能，快去预言吧~")
        presenter.userInfo(this)
    }

    /**
     * A server value of 0 sets the flag to 1 with the closed icon. A value of 1 or -1 sets it to 0
     * with the open icon, unless the product disallows prediction, in which case it is 1 and the
     * icon is left as is. Other values change nothing.
     */
    override fun userBoxProphet(data: ForetellChallenge) {
        Log.i("DDDDDD", "DDD:onRewardedAdShow==ForetellChallenge===:${CommonUtil.entity2String(data)}")
        Log.i("DDDDDD", "DDD:onRewardedAdShow==ForetellChallenge=isOpenProphet==:${data.isOpenProphet}")
        when(data.isOpenProphet){
            0->{
                foretellSwitchFlag = 1
                goods_info_foretell_status_close.setImageResource(R.drawable.icon_magic_goods_info_foretell_switch_close)
            }
            1, -1->{
                if (mGoodsInfo!!.isOpenProphet==0){
                    foretellSwitchFlag = 1
                }else{
                    foretellSwitchFlag = 0
                    goods_info_foretell_status_close.setImageResource(R.drawable.icon_magic_goods_info_foretell_switch_open)
                }
            }
        }
    }

    /**
     * Caches the user for the buy paths. A user whose guessStatus is not 1 gets the unlock icon
     * and flag -1, and an apply request goes out automatically when no boxes are left to unlock.
     * An enabled user triggers a status request with -1, which is answered in userBoxProphet.
     */
    override fun onUserInfo(user: User) {
        mUser = user
        val totalCoins = 1.0*user.totalCoins
        val df = DecimalFormat("#0.00")
        unLockNum = user.guessRestBoxNums
        if (user.guessStatus != 1) {
            if (unLockNum == 0){
                presenter.applyForetell(this)
            }
            foretellSwitchFlag = -1
            goods_info_foretell_status_unlock.visibility = View.VISIBLE
            goods_info_foretell_status_close.visibility = View.GONE
        }else{
            presenter.userBoxProphet(-1, this)
            goods_info_foretell_status_unlock.visibility = View.GONE
            goods_info_foretell_status_close.visibility = View.VISIBLE
        }
        // The balance is in hundredths. For example, 1550 shows "15.50" and 1500 shows "15".
        val priceCent = totalCoins*1.0 % 100
        val usertotalCoins = 1.0*user.totalCoins/100
        if (priceCent > 0){
            magic_goods_info_integaral_num.text =  df.format(usertotalCoins)
        }else{
            magic_goods_info_integaral_num.text = (user.totalCoins/100).toString()
        }
        // Saves the user's JSON through CommonInfo.saveUserCont.
        CommonInfo.saveUserCont(CommonUtil.entity2String(mUser))
    }

    /**
     * Stores the holder for the challenge click and fills the avatar, nickname and winnings line.
     */
    override fun guesserInfo(foretellChallengeInfo: ForetellChallengeInfo) {
        mForetellChallengeInfo = foretellChallengeInfo
        ImageDisplay.displayS(this,goods_info_foretell_avatar, foretellChallengeInfo.avatar, 360)
        goods_info_foretell_nick.text = foretellChallengeInfo.nickName
        val df = DecimalFormat("#0.00")
        val magicCoin = 1.0*foretellChallengeInfo.coin
        val usertotalCoins = 1.0*foretellChallengeInfo.coin/100
        // Coins are in hundredths, so 2550 reads "25.50" and 2500 reads "25".
        val priceCent = magicCoin*1.0 % 100
        val str = if (priceCent>0){
            "已占领${foretellChallengeInfo.holdTime}分钟,\n赢得${df.format(usertotalCoins)}神奇石，去挑战他"
        } else {
            "已占领${foretellChallengeInfo.holdTime}分钟,\n赢得${foretellChallengeInfo.coin/100}神奇石，去挑战他"
        }
        goods_info_foretell_toast.text = str
    }

    /**
     * Sets the hint text on every call, but only the first call while isBufferFlag is set starts
     * the show/hide cycle, 1 s later. boxBuff 1 to 3 picks the matching asset folder and animation
     * file and plays it; other values leave the animation unchanged.
     */
    override fun magicBoxbuff(user: User) {
        goods_info_lottery_anima_buffer_toast.text = user.buffName
        if (isBufferFlag){
            isBufferFlag = false
            handler.sendEmptyMessageDelayed(1,1000)
        }
        buxBuff = user.boxBuff
        when(user.boxBuff){
            1->{
                goods_info_lottery_anima_buffer.setImageAssetsFolder("buffer/bufferOne/images")
                goods_info_lottery_anima_buffer.setAnimation("buffer/bufferOne/buff_one.json")
                goods_info_lottery_anima_buffer.playAnimation()
            }
            2->{
                goods_info_lottery_anima_buffer.setImageAssetsFolder("buffer/bufferTwo/images")
                goods_info_lottery_anima_buffer.setAnimation("buffer/bufferTwo/buff_two.json")
                goods_info_lottery_anima_buffer.playAnimation()
            }
            3->{
                goods_info_lottery_anima_buffer.setImageAssetsFolder("buffer/bufferThree/images")
                goods_info_lottery_anima_buffer.setAnimation("buffer/bufferThree/buff_three.json")
                goods_info_lottery_anima_buffer.playAnimation()
            }
        }
    }

    /**
     * Layout the base class inflates for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_magic_box_goods_info
    }

}
