/*
 * Shows one lottery goods item passed in as JSON and runs the flow of joining its draw by watching
 * reward video ads. getApiData runs on create and on every new intent. It wires the views, parses
 * the goods and renders it through goodsInfo, then asks LotteryApiPresenter for the draw time, the
 * user, avatars and the luck-king list, whose results come back through the GoodsInfoView
 * overrides. Joining runs loadADVideo, then onCSJRewardVAdClose, then exposeVideoReport, then
 * generateNumbers, which moves the goods status from 0 to 1 to 2 and re-renders it. mGoodsInfo,
 * mUser and goodsWinNumListC are shared by those steps and by the exit logic that the back button
 * and back key both use.
 */
package com.tf.miraclebox.lottery.activitys

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.entity.common.ShareBean
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.adapters.GoodsAdapter
import com.tf.miraclebox.lottery.adapters.GoodsRewardsAdapter
import com.tf.miraclebox.lottery.adapters.ImageAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.CollectGoodsInfo
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.bean.GoodsReward
import com.tf.miraclebox.lottery.bean.GoodsRoll
import com.tf.miraclebox.lottery.dao.CollectGoodsUtils
import com.tf.miraclebox.lottery.dialogs.HotRecommDialog
import com.tf.miraclebox.lottery.dialogs.LotteryNoTakingDialog
import com.tf.miraclebox.lottery.dialogs.LotteryNoVideoDialog
import com.tf.miraclebox.lottery.dialogs.LotteryStageEndDialog
import com.tf.miraclebox.lottery.dialogs.LotteryStageInfoBackDialog
import com.tf.miraclebox.lottery.dialogs.LotteryStageVideoDialog
import com.tf.miraclebox.lottery.dialogs.NextLottoDialog
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.presenter.CommonHandlerPresenter
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_goods_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Besides being the view for the presenter, the activity passes itself as the click, reward-ad,
 * handler-message and share listener, so all of those callbacks land in this one class.
 */
class GoodsInfoActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.GoodsInfoView>(),
    LotteryAbstractView.GoodsInfoView,
    View.OnClickListener, IAdRewardVideoListener, CommonHandlerPresenter.Companion.IHandlerListener,
    PlatformActionListener {

    /**
     * Adapter for the horizontal row of random avatars; it is rebuilt in onInit and attached to
     * its RecyclerView only when randomAvatar delivers data.
     */
    private var adapter:ImageAdapter?=null
    private var adapterGoodsRecomm:GoodsAdapter?=null
    /**
     * Backs the two-column rewards grid and is always fed the six-slot goodsWinNumList.
     */
    private var adapterGoodsRewards:GoodsRewardsAdapter?=null
    /**
     * Index into datasTemp of the luck-king row on screen; loadSubPeople advances it and wraps it
     * to 0.
     */
    var currentPosition:Int=0
    var isPlayFlag:Boolean = false
    /**
     * Parsed from the "goodsInfoJson" extra; null if parsing throws. Its status picks the UI
     * branch: 0 is shown as "tap to grab", 1 as "increase odds" and 2 as "awaiting draw".
     */
    var mGoodsInfo:GoodsInfo? = null
    /**
     * Set only by onUserInfo; onRewardedAdShow and generateNumbers dereference it with !!, so they
     * rely on the user info having arrived first.
     */
    var mUser:User? =null
    /**
     * Set to true in onDestroy so that any timer tick still delivered returns before touching
     * views.
     */
    var newWelfareFlag = false
    /**
     * Filled asynchronously by downLoadShareIcon in goodsInfo and used as the share image after
     * numbers are generated; it stays null until the download calls back.
     */
    private var resultBitmap: Bitmap? = null

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }

    /**
     * Countdown to the next draw; timeOfLottery cancels the old one before replacing it, and
     * onDestroy cancels it.
     */
    var timer: MyCountDownTimer? = null

    /**
     * Luck-king rows from the presenter that rotate in the banner above the goods.
     */
    var datasTemp: ArrayList<GoodsRoll> = arrayListOf()

    /**
     * The recommend adapter is created only once here, while onInit, which re-runs on every
     * getApiData, rebuilds the other adapters and re-attaches this one.
     */
    override fun init(savedInstanceState: Bundle?) {
        adapterGoodsRecomm = GoodsAdapter(this)
        getApiData()
    }

    /**
     * Six fixed slots for the rewards grid; getUserNumberList overwrites slots 0 to 5 in place, so
     * slots that a later, shorter list does not reach keep their earlier values.
     */
    private val goodsWinNumList = arrayListOf("", "", "", "", "", "")
    /**
     * The full number list from the last getUserNumberList; its size decides whether leaving the
     * page shows the stage dialog (five or fewer) or exits at once.
     */
    private var goodsWinNumListC = arrayListOf<String>()
    var mClickPosition = -1

    /**
     * Returns without changing mGoodsInfo when the extra is missing or empty. Otherwise it
     * requests similar goods by type and id, renders the item, and for status 0 or 1 starts the ad
     * flow straight away; status 2 only renders.
     */
    private fun onInitData() {
        val goodsInfoStr = intent.getStringExtra("goodsInfoJson")?:""
        if (goodsInfoStr.isEmpty()){
            return
        }
        mGoodsInfo = try {
            CommonUtil.gson.fromJson(goodsInfoStr, GoodsInfo::class.java)
        } catch (e: Exception) {
            null
        }
        presenter.similarGoods(mGoodsInfo!!.goodType.toLong(),mGoodsInfo!!.id,this)
        goodsInfo(mGoodsInfo!!)

        when (mGoodsInfo!!.status) {
            0, 1 -> {
                loadADVideo()
            }
            2 -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Re-runs the whole load when the running activity receives a new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getApiData()
    }

    /**
     * onInit must come first: it creates the adapters and registers the handler that the presenter
     * callbacks use (randomAvatar binds adapter, luckKing posts message 4), and it sets up the
     * views that onInitData renders into.
     */
    fun getApiData() {
        onInit()
        onInitData()
        presenter.timeOfLottery(this)
        presenter!!.userInfo(this)
        presenter.randomAvatar(this)
        presenter.luckKing(this)
    }

    private fun onInit() {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        params.height = CommonUtil.getStatusBarHeight(this)
        goods_info_statusBar.layoutParams = params
        adapter = ImageAdapter(this)
        adapterGoodsRewards = GoodsRewardsAdapter(this)
        //颁奖
        goods_info_rewards_recycler.layoutManager = StaggeredGridLayoutManager(2, 1)
        goods_info_rewards_recycler.adapter = adapterGoodsRewards
        //推荐
        goods_info_recommends_recycler.layoutManager = StaggeredGridLayoutManager(2, 1)
        goods_info_recommends_recycler.adapter = adapterGoodsRecomm

        goods_info_back.setOnClickListener(this)

        goods_info_rule_layout.setOnClickListener(this)

        goods_info_collect_layout.setOnClickListener(this)

        goods_info_lottery.setOnClickListener(this)

        goods_info_invite_laylut.setOnClickListener(this)

        // Registers this activity to receive CommonHandlerPresenter messages in onHandleMessage;
        // onDestroy removes message 4 and the handler.
        CommonHandlerPresenter.initHandler(this,this)

        // Hands the root layout to the base class as the view on which its loading state is shown.
        lipstick_game_layout.let {
            setLoadingTargetView(it)
        }

        setDataListener()
        //获取单例
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10006)
        // The withdraw entry is live only when getCashHidder() returns 1; otherwise its text is
        // cleared and its click listener removed, so taps do nothing.
        if (CommonInfo.appConfig!!.getCashHidder() == 1) {
            lottery_title_ginfo_withdraw.text = "提现"
            lottery_title_ginfo_withdraw_layout.setOnClickListener(this)
        } else {
            lottery_title_ginfo_withdraw.text = ""
            lottery_title_ginfo_withdraw_layout.setOnClickListener(null)
        }
    }

    /**
     * -1 means no IntentPageEvent has been received; any other value is re-posted as
     * IntentPageGoodsEvent when the page is left.
     */
    var isIntentPageFlag = -1

    /**
     * Only records the page index carried by the event; the exit paths act on it.
     */
    @Subscribe
    fun intentPageEvent(intentPageEvent: CommonEvent.IntentPageEvent) {
        isIntentPageFlag = intentPageEvent.index
        Log.i("DDDDDD","DDD:onRewardedAdShow==isIntentPageFlag===:$isIntentPageFlag")
    }

    /**
     * 商品详情
     */
    fun goodsInfo(data: GoodsInfo) {
        // The icon arrives in a callback, so resultBitmap may still be null when a share dialog
        // opens.
        presenter!!.downLoadShareIcon("",object : ApiPresenter.IDownloadShareIconListener{
            override fun onShareIcon(bitmap: Bitmap) {
                resultBitmap = bitmap
            }

        })
        // Each status sets its own button text and visibility; a status other than 0, 1 or 2
        // leaves the views as the previous render left them. Statuses 1 and 2 also fetch the
        // user's numbers for the rewards grid.
        when (data.status) {
            0 -> {
                goods_info_lottery.text = "点击抢购"
                goods_info_lottery.visibility = View.VISIBLE
                goods_info_lottery_anima_do.visibility = View.VISIBLE
                goods_info_lottery_anima.visibility = View.VISIBLE
                goods_info_lottery_anima_n.visibility = View.GONE
                goods_info_rule_layout.visibility = View.VISIBLE
                goods_info_rewards_toast.visibility = View.VISIBLE
                goods_info_rewards_recycler.visibility = View.VISIBLE

            }
            1 -> {
                goods_info_lottery_anima_n.visibility = View.VISIBLE
                goods_info_lottery.visibility = View.VISIBLE
                goods_info_lottery_anima_do.visibility = View.GONE
                goods_info_lottery_anima.visibility = View.VISIBLE
                goods_info_lottery.text = "增加中奖率"
                goods_info_rewards_toast.visibility = View.VISIBLE
                goods_info_rewards_recycler.visibility = View.VISIBLE
                presenter.getUserNumberList(mGoodsInfo!!.id,this)
            }
            2 -> {
                goods_info_lottery.setBackgroundResource(R.drawable.icon_lottery_goods_info_joined_bg)
                goods_info_lottery.text = "待开奖"
                goods_info_lottery_anima_n.visibility=View.GONE
                goods_info_lottery_anima_do.visibility = View.GONE
                goods_info_lottery_anima.visibility = View.GONE
                goods_info_lottery.visibility = View.VISIBLE
                goods_info_rewards_toast.visibility = View.VISIBLE
                goods_info_rewards_recycler.visibility = View.VISIBLE
                presenter.getUserNumberList(mGoodsInfo!!.id,this)
            }
        }
        ImageDisplay.displayS(this, goods_info_logo, data.goodImg, 12, 0)

        val b1 = BigDecimal("" + data.price)
        val b2 = BigDecimal("1000000")


        // divide rounds to two decimals. For example, 1500000 / 1000000 gives 1.50.
        val resultBig =
            b1.divide(b2, 2, RoundingMode.HALF_EVEN)

        val resultBig1 = resultBig.setScale(2, BigDecimal.ROUND_HALF_UP)

        val resultBig2 = BigDecimal("" + data.price)
            .divide(
                BigDecimal("100000000"), 2,
                RoundingMode.HALF_EVEN
            )
            .setScale(2, BigDecimal.ROUND_HALF_UP)

        // Fallback price text: price divided by 100 to two decimals, e.g. 1999 gives 19.99.
        val resultBigT = BigDecimal("" + data.price).divide(
            BigDecimal("100"), 2,
            RoundingMode.HALF_EVEN
        )
            .setScale(2, BigDecimal.ROUND_HALF_UP)

        if (CommonInfo.appConfig!!.getDiscountStr().toDouble() == 0.0){
            goods_info_price.text = "￥0.0"
            goods_info_by.text = "抢中1元包邮"
        }else{
            goods_info_price.text = "${CommonInfo.appConfig!!.getDiscountStr()}折"
            goods_info_by.text = "抢中${CommonInfo.appConfig!!.getDiscountStr()}折包邮"
        }


        // toInt truncates, so a tier is used only when its quotient reaches 2.00. For example,
        // price 2500000 gives 2.50 and shows "2.50万", while 1500000 gives 1.50 and then 0.02, both
        // truncating below 2, so it shows 15000.00.
        if (resultBig1.toInt() > 1) {
            lottery_goods_price_def.text = "${resultBig1}万"
        } else if (resultBig2.toInt() > 1) {
            lottery_goods_price_def.text = "${resultBig2}百万"
        } else {
            lottery_goods_price_def.text = "${resultBigT}"
        }
        // Assigning paintFlags replaces any earlier flags with strike-through plus anti-aliasing,
        // marking this as the original price.
        lottery_goods_price_def.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        goods_info_name.text = data.title
        // Shows the issue ("period") number.
        goods_info_no.text = "第${data.no}期"

        // The division rounds to two decimals. For example, 12345.0 / 10000 gives 1.23; toInt is
        // 1, not above 1, so the raw 12345 is shown. It takes at least 20000 (2.00) to get the first
        // suffix.
        val r1 = BigDecimal("${data.attendTimes * 1f}")
        val br2 = BigDecimal("10000")
        val rresultBig =
            r1.divide(br2, 2, RoundingMode.HALF_EVEN)
        val rresultBig1 = rresultBig.setScale(2, BigDecimal.ROUND_HALF_UP)

        val r2 = BigDecimal("${data.attendTimes * 1f}")
        val brm2 = BigDecimal("1000000")
        val rresultBigM =
            r2.divide(brm2, 2, RoundingMode.HALF_EVEN)
        val rresultBigM1 = rresultBigM.setScale(2, BigDecimal.ROUND_HALF_UP)

        var usersNum = if (rresultBig1.toInt() > 1) {
            "已有${rresultBig1}万人参与"
        } else {
            if (rresultBigM1.toInt() > 1) {
                "已有${rresultBigM1}百万人参与"
            } else {
                "已有${data.attendTimes}人参与"
            }
        }
        goods_info_users_num.text = usersNum
        // The collect icon shows whether the local collection store holds this goods id.
        if (CollectGoodsUtils.selectInfo(data.id)!=null){
            goods_info_collect.setImageResource(R.drawable.icon_lottery_goods_info_collected)
        }else{
            goods_info_collect.setImageResource(R.drawable.icon_lottery_goods_info_collect_nor)
        }
    }

    /**
     * The loading view is dismissed after a fixed 1200 ms, whether or not the reload has finished.
     */
    override fun onRetry() {
        onShowLoading()
        lipstick_game_layout.postDelayed({ dialogDismiss() }, 1200)
        getApiData()
    }

    /**
     * 加载观看视频
     */
    fun loadADVideo() {
        // With ads off, it skips straight to the step that normally follows closing an ad.
        // Otherwise it re-registers the listener, requests the ad and shows the no-video dialog,
        // whose next button continues without an ad; onRewardedAdShow dismisses that dialog once
        // an ad actually shows.
        if (!CommonUtil.adFlag) {
            onCSJRewardVAdClose()
        } else {
            //获取单例
            App.getADConfigInstance()
                .setIAdRewardVideoListener(this, 100062, 10006)
            App.getADConfigInstance().showRewardAD(this)

            lotteryNoVideoDialog.setNoVideoData(object : LotteryNoVideoDialog.IOnNextClickListener{
                override fun onNext() {
                    //没有广告，直接下一步
                    onCSJRewardVAdClose()
                }
            })
            lotteryNoVideoDialog.show()
        }
    }

    /**
     * A tap on an item's main layout opens another GoodsInfoActivity carrying that item as JSON in
     * the same extras that onInitData reads; taps on other child views are ignored.
     */
    private fun setDataListener() {
        //猜你喜欢
        adapterGoodsRecomm!!.setOnItemClickListener(object :
            GoodsAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                if (view.id == R.id.item_lottery_goods_layout) {
                    val data = adapterGoodsRecomm!!.data[position]
                    val jsonStr = CommonUtil.entity2String(data)
                    val intent = Intent(this@GoodsInfoActivity, GoodsInfoActivity::class.java)
                    intent.putExtra("category", data.goodType)
                    intent.putExtra("goodsInfoJson", jsonStr)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Message 4 is the one that luckKing schedules; it rolls the banner to the next luck-king row.
     */
    override fun onHandleMessage(msg: Message) {
        when(msg.what){
            4 -> {
                loadSubPeople()
            }
        }
    }

    /**
     * The index advances before the fade-out, and the text and avatar change only when the
     * fade-out ends, then the fade-in plays. The index is checked again at the end because
     * luckKing can replace datasTemp with a shorter list while the animation runs; with an empty
     * list the index becomes 0 and the end handler returns early.
     */
    fun loadSubPeople(){
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }
        val loadOut = AnimationUtils.loadAnimation(this, R.anim.roll_load_out)
        goods_info_roll_layout.startAnimation(loadOut)

        loadOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (datasTemp.size<=0){
                    return
                }
                if (currentPosition >= datasTemp.size){
                    currentPosition = 0
                }
                goods_info_cont.text =datasTemp[currentPosition].content
                ImageDisplay.display(goods_info_avatar, datasTemp[currentPosition].avator, 360, 0)
                loadIn()
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        });
    }

    /**
     * Plays the slide-in animation on the roll layout; its listener does nothing.
     */
    fun loadIn(){
        val loadOut = AnimationUtils.loadAnimation(this, R.anim.roll_load_in)
        goods_info_roll_layout.startAnimation(loadOut)

        loadOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        });
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.goods_info_back -> {
                Log.i("DDDDDD","DDD:onRewardedAdShow==isIntentPageFlag===:$isIntentPageFlag")
                // With five or fewer numbers, including none yet, the stage dialog is shown: its
                // first callback posts the saved page index if any and finishes, and its second
                // starts another ad. With six or more, the page exits directly.
                if (goodsWinNumListC.size<=5){
                    lotteryStageInfoBackDialog.stageVideoData(this,goodsWinNumListC.size,{

                        if (isIntentPageFlag!=-1){
                            EventBus.getDefault().post(CommonEvent.IntentPageGoodsEvent(isIntentPageFlag))
                        }

                        finish()
                    },{
                        loadADVideo()
                    })
                    lotteryStageInfoBackDialog.show()
                }else{

                    if (isIntentPageFlag!=-1){
                        EventBus.getDefault().post(CommonEvent.IntentPageGoodsEvent(isIntentPageFlag))
                    }

                    finish()
                }
            }

            R.id.lottery_title_ginfo_withdraw_layout -> {
                startActivity(Intent(this@GoodsInfoActivity, LotteryWithdrawActivity::class.java))
            }

            /**
             * 收藏
             */
            R.id.goods_info_collect_layout -> {
                // Toggles the local collection. Removal looks the record up again by id; insertion
                // copies the display fields of mGoodsInfo and stamps cellectTime with the current
                // time in milliseconds.
                if (CollectGoodsUtils.selectInfo(mGoodsInfo!!.id)!=null){
                    CollectGoodsUtils.remove(CollectGoodsUtils.selectInfo(mGoodsInfo!!.id))
                    goods_info_collect.setImageResource(R.drawable.icon_lottery_goods_info_collect_nor)
                    Utils.showLong("取消收藏")
                }else{
                    val collectGoodsInfo = CollectGoodsInfo()
                    collectGoodsInfo.id = mGoodsInfo!!.id
                    collectGoodsInfo.goodImg = mGoodsInfo!!.goodImg
                    collectGoodsInfo.title = mGoodsInfo!!.title
                    collectGoodsInfo.goodsType = mGoodsInfo!!.goodType
                    collectGoodsInfo.goodsCollect = mGoodsInfo!!.goodsCollect
                    collectGoodsInfo.price = mGoodsInfo!!.price
                    collectGoodsInfo.no = mGoodsInfo!!.no
                    collectGoodsInfo.attendTimes = mGoodsInfo!!.attendTimes
                    collectGoodsInfo.status = mGoodsInfo!!.status
                    collectGoodsInfo.cellectTime = System.currentTimeMillis()
                    CollectGoodsUtils.insert(collectGoodsInfo)
                    goods_info_collect.setImageResource(R.drawable.icon_lottery_goods_info_collected)
                    Utils.showLong("收藏成功")
                }
            }
            /**
             * 拖圆规则
             */
            R.id.goods_info_rule_layout -> {
                startActivity(Intent(this, LotteryGoodsRuleActivity::class.java))
            }

            // The invite link carries the current user id as inviteId and a fixed cashId of 0;
            // this share has no bitmap, unlike the one opened after numbers are generated.
            R.id.goods_info_invite_laylut -> {
                val shareBean = ShareBean()
                shareBean.shareTitle = CommonInfo.appConfig!!.getShareTitle()
                shareBean.shareDescription = CommonInfo.appConfig!!.getShareDesc()
                shareBean.bitmap = null
                shareBean.shareUrl = "${CommonInfo.appConfig!!.getShareUrl()}?inviteId=${CommonInfo.userId()}&cashId=0"
                shareBean.shareIcoUrl = ""
                shareDialog.setContBean(shareBean,this@GoodsInfoActivity)
                shareDialog.show()
            }
            /**
             * 参与幸运
             */
            R.id.goods_info_lottery -> {
                // Statuses 0 and 1 start another ad round; status 2 only shows the wait-for-draw
                // toast.
                when (mGoodsInfo!!.status) {
                    0, 1 -> {
                        loadADVideo()
                    }
                    2 -> {
                        Utils.showLong("等待开奖哦~")
                    }
                }
            }
        }
    }

    /**
     * Repeats the back-button logic and returns true so the system does not also finish the
     * activity; other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            //点击返回键，弹窗提示
            KeyEvent.KEYCODE_BACK -> {
                Log.i("DDDDDD","DDD:onRewardedAdShow==isIntentPageFlag===:$isIntentPageFlag")
                if (goodsWinNumListC.size<=5){
                    lotteryStageInfoBackDialog.stageVideoData(this,goodsWinNumListC.size,{

                        if (isIntentPageFlag!=-1){
                            EventBus.getDefault().post(CommonEvent.IntentPageGoodsEvent(isIntentPageFlag))
                        }

                        finish()
                    },{
                        loadADVideo()
                    })
                    lotteryStageInfoBackDialog.show()
                }else{

                    if (isIntentPageFlag!=-1){
                        EventBus.getDefault().post(CommonEvent.IntentPageGoodsEvent(isIntentPageFlag))
                    }

                    finish()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each dialog is built on first use and the same instance is reused for the life of the
     * activity, so repeated calls re-set the data on one dialog.
     */
    private val lotteryStageInfoBackDialog by lazy { LotteryStageInfoBackDialog(this) }

    private val shareDialog by lazy { ShareDialog(this) }
    private val hotRecommDialog by lazy { HotRecommDialog(this) }
    private val lotteryNoTakingDialog by lazy { LotteryNoTakingDialog(this) }
    private val lotteryNoVideoDialog by lazy { LotteryNoVideoDialog(this) }
    private val lotteryStageEndDialog by lazy { LotteryStageEndDialog(this) }
    private val lotteryStageVideoDialog by lazy { LotteryStageVideoDialog(this) }
    /**
     * Sets newWelfareFlag, cancels the countdown, releases ad resources, then drops any pending
     * message 4 before tearing down the handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        newWelfareFlag = true
        timer?.cancel()
        App.getADConfigInstance().destroyRes()
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_info
    }

    /**
     * Reached after an ad closes, directly when ads are off, or from the no-video dialog. It shows
     * the no-taking dialog only while the activity is not finishing; its next button calls
     * exposeVideoReport(4), whose presenter callback goes on to request numbers.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()

        if (!isFinishing) {
            lotteryNoTakingDialog.setNoTakingData(object :LotteryNoTakingDialog.IOnNextClickListener{
                override fun onNext() {
                    presenter!!.exposeVideoReport(4,this@GoodsInfoActivity)
                }
            })
            lotteryNoTakingDialog.show()
        }
    }

    internal val nextLottoDialog by lazy { NextLottoDialog(this) }

    /**
     * lotteryVideoWNum lives in CommonUtil, so it counts across pages. For counts 0 to 2 the
     * "watch the full video" toast is shown twice, 2 seconds apart. After that, odd counts with
     * cash on show how many coins are still needed to withdraw; e.g. count 3 with 1500 coins shows
     * 500 needed and moves to 4. If the need is zero or less, it returns without incrementing.
     */
    override fun onRewardedAdShow() {
        if (lotteryNoVideoDialog.isShowing){
            lotteryNoVideoDialog.dismiss()
        }
        Log.i("DDDDDD","DDD:onRewardedAdShow==lotteryVideoWNum===:"+CommonUtil.lotteryVideoWNum)
        if (CommonUtil.lotteryVideoWNum < 3) {
            Utils.showLong("观看完整视频即可获得抢购码")
            goods_info_back.postDelayed({ Utils.showLong("观看完整视频即可获得抢购码") }, 2000)
            CommonUtil.lotteryVideoWNum = CommonUtil.lotteryVideoWNum+1
        } else {
            if (CommonUtil.lotteryVideoWNum % 2 == 1 && CommonInfo.appConfig!!.getCashHidder() == 1) {
                val needNum = 2000 - mUser!!.totalCoins
                if (needNum<=0){
                    return
                }
                Utils.showLong("还需要${needNum}金币即可提现")
                goods_info_back.postDelayed({ Utils.showLong("还需要${needNum}金币即可提现") }, 2000)
                CommonUtil.lotteryVideoWNum = CommonUtil.lotteryVideoWNum+1
            }else{
                CommonUtil.lotteryVideoWNum = CommonUtil.lotteryVideoWNum+1
            }
        }
    }

    /**
     * First broadcasts "lottery.home.coins" with lottreyType 0. Fewer than six numbers moves the
     * goods to status 1 and shows the stage dialog (share or watch again); six or more moves it to
     * status 2 and shows the end dialog, whose next button fetches a hot good. Both paths add the
     * earned coins to mUser, show the total and save it. An empty number list throws at numbers[0]
     * after the status change and event have already happened, so no coins are added; the catch
     * drops the exception.
     */
    override fun generateNumbers(data: GoodsReward) {
        try {

            val intent = Intent("lottery.home.coins")
            intent.putExtra("lottreyType",0)
            sendBroadcast(intent)


            if (data.numbers.size < 6) {

                mGoodsInfo!!.status = 1
                goodsInfo(mGoodsInfo!!)
                EventBus.getDefault().post(CommonEvent.LotteryGoodsUpdateEvent(mGoodsInfo!!))
                lotteryStageVideoDialog.stageVideoData(this@GoodsInfoActivity, data.numbers.size, data.coins, data.numbers[0] as String, {
                    val bean = ShareBean()
                    bean.shareTitle = CommonInfo.appConfig!!.getShareTitle()
                    bean.shareDescription = CommonInfo.appConfig!!.getShareDesc()
                    bean.bitmap = resultBitmap
                    bean.shareUrl = "${CommonInfo.appConfig!!.getShareUrl()}?inviteId=${CommonInfo.userId()}&cashId=0"
                    bean.shareIcoUrl = ""
                    shareDialog.setContBean(bean,this@GoodsInfoActivity)
                    shareDialog.show()
                },{

                    loadADVideo()
                })
                lotteryStageVideoDialog.show()

                val total = mUser!!.totalCoins+data.coins
                mUser!!.totalCoins=total
                lottery_title_ginfo_withdraw_num!!.text=total.toString()
                CommonInfo.saveUserCont(CommonUtil.entity2String(mUser))
            } else {
                mGoodsInfo!!.status = 2
                goodsInfo(mGoodsInfo!!)
                EventBus.getDefault().post(CommonEvent.LotteryGoodsUpdateEvent(mGoodsInfo!!))
                lotteryStageEndDialog.stageEndData(data.coins,data.numbers[0] as String)
                lotteryStageEndDialog.setOnINextClickListener(object : LotteryStageEndDialog.IOnNextClickListener{
                    override fun onNext() {
                        presenter!!.hotGood(this@GoodsInfoActivity)
                    }
                })
                lotteryStageEndDialog.show()
                val total = mUser!!.totalCoins+data.coins
                mUser!!.totalCoins=total
                lottery_title_ginfo_withdraw_num!!.text=total.toString()
                CommonInfo.saveUserCont(CommonUtil.entity2String(mUser))
            }
        }catch (e:Exception){

        }
    }

    /**
     * stackFromEnd makes the row fill from its end, and a new layout manager is set on every call.
     */
    override fun randomAvatar(data: ArrayList<String>) {
        adapter!!.setData(data)
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        manager.stackFromEnd = true
        goods_info_users_recyclerView.layoutManager = manager
        goods_info_users_recyclerView.adapter = adapter
    }

    /**
     * indexOf returns the first match, so a repeated number writes into the slot of its first
     * occurrence. For example, ["a","b","a"] leaves slot 2 unchanged. Only the first six entries
     * reach the grid.
     */
    override fun getUserNumberList(data: ArrayList<String>) {
        goodsWinNumListC = data
        data.forEach {
            val index = data.indexOf(it)
            if (index<=5){
                goodsWinNumList[index] = it
            }
        }
        adapterGoodsRewards!!.setData(goodsWinNumList)
        adapterGoodsRewards!!.notifyDataSetChanged()
    }

    /**
     * Replaces the "guess you like" list with goods similar to the current one.
     */
    override fun similarGoods(data: ArrayList<GoodsInfo>) {
        adapterGoodsRecomm!!.setData(data)
        adapterGoodsRecomm!!.notifyDataSetChanged()
    }

    override fun goodsCollect(type: Int) {}

    @Subscribe
    fun omnipotentVideoEvent(omnipotentVideoEvent: CommonEvent.OmnipotentVideoEvent) {
    }

    /**
     * Formats the participant count the same way goodsInfo does, and the dialog's tap opens the
     * hot good in a new GoodsInfoActivity.
     */
    override fun hotGood(data: GoodsInfo) {
        val r1 = BigDecimal("${data.attendTimes * 1f}")
        val br2 = BigDecimal("10000")
        val rresultBig =
            r1.divide(br2, 2, RoundingMode.HALF_EVEN)
        val rresultBig1 = rresultBig.setScale(2, BigDecimal.ROUND_HALF_UP)

        val r2 = BigDecimal("${data.attendTimes * 1f}")
        val brm2 = BigDecimal("1000000")
        val rresultBigM =
            r2.divide(brm2, 2, RoundingMode.HALF_EVEN)
        val rresultBigM1 = rresultBigM.setScale(2, BigDecimal.ROUND_HALF_UP)

        var usersNum = if (rresultBig1.toInt() > 1) {
            "已有${rresultBig1}万人参与"
        } else {
            if (rresultBigM1.toInt() > 1) {
                "已有${rresultBigM1}百万人参与"
            } else {
                "已有${data.attendTimes}人参与"
            }
        }

        hotRecommDialog.setHotRecommView(data.title,data.price,usersNum,data.goodImg, {
            val jsonStr = CommonUtil.entity2String(data)
            val intent = Intent(this@GoodsInfoActivity, GoodsInfoActivity::class.java)
            intent.putExtra("category", data.goodType)
            intent.putExtra("goodsInfoJson", jsonStr)
            startActivity(intent)
        })
        hotRecommDialog.show()
    }

    /**
     * An empty list returns early, so the old banner stays and no roll message is scheduled;
     * otherwise the first row is shown and message 4 is sent after 500 ms.
     */
    override fun luckKing(data: ArrayList<GoodsRoll>) {
        datasTemp=data
        if (datasTemp.isEmpty()) return
        goods_info_cont.text =datasTemp[0].content
        ImageDisplay.display(goods_info_avatar, datasTemp[0].avator, 360, 0)
        CommonHandlerPresenter.sendWhatHandler(4,500)
    }

    /**
     * Ignores the report result and always requests numbers for the current goods.
     */
    override fun exposeVideoReport(any: Any) {
        presenter!!.generateNumbers(mGoodsInfo!!.id,this)
    }

    /**
     * Nothing is done on reward verification; the flow moves on only from onCSJRewardVAdClose.
     */
    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {
    }

    /**
     * Saves the user as JSON so the coin total stays available to other pages.
     */
    override fun onUserInfo(user: User) {
        mUser = user
        lottery_title_ginfo_withdraw_num.text = user.totalCoins.toString()
        CommonInfo.saveUserCont(CommonUtil.entity2String(mUser))
    }

    /**
     * data is the draw time in ms and mTime is the time left. The countdown shows when the saved
     * reward time is -1, or when it is positive and at least 3,600,000 ms (one hour) old; e.g.
     * saved at 10:00 and checked at 11:30 gives 5,400,000, so it is visible. The timer runs and
     * updates its text even while hidden, and on finish it saves now as the reward time, which
     * hides it for the next hour.
     */
    override fun timeOfLottery(data: Long) {
        val rewTime = Utils.getNetTime() - CommonInfo.getLotteryRewardTime()
        var mTime = data - Utils.getNetTime()
        if ((rewTime >= 1 * 60 * 60 * 1000 && CommonInfo.getLotteryRewardTime()>0) || CommonInfo.getLotteryRewardTime()==-1L){
            goods_info_timedown_layout.visibility=View.VISIBLE
        }else{
            goods_info_timedown_layout.visibility=View.GONE
        }
        timer?.cancel()
        timer = MyCountDownTimer(mTime, 1000, object : MyCountDownTimer.ICountDownListener {
            override fun onFinish() {
                goods_info_timedown_layout.visibility=View.GONE
                CommonInfo.saveLotteryRewardTime(Utils.getNetTime())
            }

            override fun onTick(millisUntilFinished: Long) {
                if (newWelfareFlag) return

                // Hours are the remainder within a day, and days are not shown. For example,
                // 90,061,000 ms gives day 1, hour 1, minute 1 and second 1, displayed as 01:01:01.
                val day = millisUntilFinished / (24 * 60 * 60 * 1000)
                val hour = (millisUntilFinished % (24 * 60 * 60 * 1000) / (60 * 60 * 1000))
                val minute = (millisUntilFinished %  (60 * 60 * 1000) / (60 * 1000))
                val second = (millisUntilFinished %  (60 * 1000) / 1000)

                // Pads single digits with a leading zero so each field always shows two
                // characters.
                val hourStr = if (hour < 10){"0$hour"}else {hour.toString()}
                goods_info_timedown_hour.text  = hourStr

                val minuteStr = if (minute < 10){"0$minute"}else {minute.toString()}
                goods_info_timedown_min.text  = minuteStr

                val secondStr = if (second < 10){"0$second"}else {second.toString()}
                goods_info_timedown_second.text  = secondStr
            }

        })
        timer!!.start()
    }

    /**
     * The three share callbacks only show a success, cancel or failure toast.
     */
    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
    }

    override fun onCancel(platform: Platform?, i: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        Utils.showLong("分享失败")
    }

}
