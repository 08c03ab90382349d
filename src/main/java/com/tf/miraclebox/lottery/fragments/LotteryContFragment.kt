/*
 * Shows the current lottery draw: the issue's codes, per-city speeds, the winners list and the
 * user's own numbers, above a rotating banner of entries. Requests go through LotteryApiPresenter.
 * kjConteng(page) comes back as kjConteng(page, data), which fills the four adapters and switches
 * each list's empty layout, and luckKing comes back with the banner list. The banner loops through
 * commonHandler: message 4 runs loadSubPeople, whose out-animation leads to loadIn, whose
 * in-animation posts message 4 again; onPause, onDestroyView and onDestroy remove it. page is
 * shared by refresh (reset to 1), load-more (incremented) and kjConteng, which replaces the user's
 * numbers on page 1 and appends them on later pages.
 */
package com.tf.miraclebox.lottery.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.bytedance.msdk.api.reward.TTRewardAd
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.dialog.MainCoinDialog
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.entity.common.AppConfig
import com.tf.miraclebox.entity.common.ShareBean
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.activitys.LotteryGoodsRuleActivity
import com.tf.miraclebox.lottery.activitys.MineRewardHistoryActivity
import com.tf.miraclebox.lottery.adapters.LotteryContNoNumAdapter
import com.tf.miraclebox.lottery.adapters.LotteryContSpeedAdapter
import com.tf.miraclebox.lottery.adapters.LotteryMineAdapter
import com.tf.miraclebox.lottery.adapters.LotteryPrizeAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.bean.GoodsRoll
import com.tf.miraclebox.lottery.bean.LotteryCont
import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity
import com.tf.miraclebox.lottery.bean.MBTWinLotteryEntity
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.presenter.CommonHandlerFragmentPresenter
import com.tf.miraclebox.presenter.CommonHandlerFragmentPresenter.Companion.commonHandler
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.NetworkUtils
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.widget.RSpannableTextView

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * desc   : 开奖
 */
class LotteryContFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.LotteryContView>(),
    LotteryAbstractView.LotteryContView,
    IAdRewardVideoListener, CommonHandlerFragmentPresenter.IHandlerListener, PlatformActionListener {

    /**
     * Factory that stores both ints in the arguments bundle; initView reads them back under the
     * same keys, "type" and "loadData".
     */
    companion object {

        /**
         * Lives in the companion, so one value is shared by every instance of this fragment;
         * gainCoinAdLoad sets it to 2.
         */
        var isMainADFlag = -1
        /**
         * The second parameter is an Int despite its name and is stored under "loadData"; initView
         * defaults it to 0 when the fragment has no arguments.
         */
        fun newInstance(type: Int, dataListJson:Int): LotteryContFragment {
            val fragment = LotteryContFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }
    var dialog: Dialog? = null
    /**
     * Index into datasTemp of the banner entry on screen; loadSubPeople wraps it back to 0 after
     * the last entry, e.g. with 3 entries it runs 0, 1, 2, 0.
     */
    var currentPosition = 0
    /**
     * Set to true when a reward ad is requested in gainCoinAdLoad and cleared in
     * onCSJRewardVAdClose.
     */
    var isClickFlag = false


    /**
     * Rebuilt in each kjConteng call with a span count equal to the number of items, so all city
     * speeds sit side by side in one row.
     */
    private var layoutCodeCityManager: StaggeredGridLayoutManager? = null
    /**
     * Same as the city manager, but for the comma-separated draw codes: 4 codes give 4 columns in
     * one row.
     */
    private var layoutCodeNumManager: StaggeredGridLayoutManager? = null
    private var loadData = 0
    private var lotteryContNoNumAdapter: LotteryContNoNumAdapter? = null
    private var lotteryContSpeedAdapter: LotteryContSpeedAdapter? = null
    private var lotteryMineAdapter: LotteryMineAdapter? = null
    private  var lotteryPrizeAdapter: LotteryPrizeAdapter? = null


    private var mttRewardAd: TTRewardAd? = null

    /**
     * True while the winners list shows every winner rather than the first two; refresh and
     * onFragmentShow reset it so the toggle label reads "展开全部" again.
     */
    var prizeLotteryFalg = false
    /**
     * Nullable because it is read with arguments?.getInt, which yields null when the fragment has
     * no arguments.
     */
    private var type: Int? = 0

    /**
     * Banner entries from the latest luckKing callback. The list is replaced on each callback and
     * cleared in onPause, and the banner steps check for an empty list and stop.
     */
    var datasTemp = ArrayList<GoodsRoll>()


    /**
     * Vertical scrolling is turned off, so the winners list lays out its rows without scrolling on
     * its own.
     */
    private val layoutPrizeManager = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Same non-scrolling manager as the winners list, used for the user's own numbers.
     */
    private val layoutMineManager  = object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    //服务
    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(context)
    }

    /**
     * Built on first access in convertGoodsReward, like serviceDialog and shareDialog, and then
     * reused for later claims by this fragment.
     */
    private val mainCoinDialog: MainCoinDialog by lazy {
        MainCoinDialog(context)
    }

    //分享
    private val shareDialog: ShareDialog by lazy {
        ShareDialog(context)
    }

    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count = 0
            override fun newThread(r: Runnable?): Thread {
                System.out.println("新开的线程: " + "newThreadPool_" + count)
                val t = Thread(r, "newThreadPool_" + count++)
                t.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t1, e ->
                    val s = t1.name
                    System.out.println(s)
                    e.printStackTrace()
                }
                return t
            }
        })
    }
    /**
     * Later calls use presenter!!, so they depend on this presenter having been set first.
     */
    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_lottery_cont

    /**
     * The adapters are created before setAdapterListener and getData, because both
     * setAdapterListener and the kjConteng callback dereference them with !!. Both requests are
     * sent here with page 1, and the refresh and load-more listeners then drive later pages.
     */
    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        loadData = arguments?.getInt("loadData") ?: 0
        type = arguments?.getInt("type")
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this)

        lotteryMineAdapter = LotteryMineAdapter(context)
        lotteryPrizeAdapter = LotteryPrizeAdapter(context)
        lotteryContNoNumAdapter = LotteryContNoNumAdapter(context)
        lotteryContSpeedAdapter = LotteryContSpeedAdapter(context)
        // Hooks this fragment to the companion-level commonHandler as its IHandlerListener, which
        // is how delayed message 4 comes back to onHandleMessage.
        commonHandler.initHandler(this, this)
        page = 1
        getData()
        presenter!!.luckKing(this)


        requireView().findViewById<RecyclerView>(R.id.prizes_lottery_recyclerView)
            .layoutManager = layoutPrizeManager
        requireView().findViewById<RecyclerView>(R.id.prizes_lottery_recyclerView)
            .adapter = lotteryPrizeAdapter

        requireView().findViewById<RecyclerView>(R.id.mine_lottery_recyclerView)
            .layoutManager = layoutMineManager
        requireView().findViewById<RecyclerView>(R.id.mine_lottery_recyclerView)
            .adapter = lotteryMineAdapter
        setAdapterListener()
        setLoadingTargetView(requireView().findViewById<ScrollView>(R.id.lottery_cont_layout))
        requireView().findViewById<TextView>(R.id.lottery_cont_no_history)
            .setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, MineRewardHistoryActivity::class.java)
                startActivity(intent)
            }
        })

        //去做任务,赚取更多币
        requireView().findViewById<TextView>(R.id.lottery_cont_rewards_none_btn)
            .setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Does not navigate directly. It sends a broadcast with action
                // "lottery.home.coins" and lottreyType 1, which is left to whatever receiver
                // listens for that action.
                val intent = Intent("lottery.home.coins")
                intent.putExtra("lottreyType", 1)
                context!!.sendBroadcast(intent)
            }
        })

        //开奖规则
        requireView().findViewById<TextView>(R.id.lottery_cont_prizes_rule)
            .setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, LotteryGoodsRuleActivity::class.java)
                startActivity(intent)
            }
        })

        //展示全部中奖记录
        requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all)
            .setOnClickListener { v ->

            }
        // The empty click listener set just above is replaced on every kjConteng callback by the
        // real expand/collapse toggle.
        requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
            .setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
            .setEnableLoadMore(true)
        // Load-more asks for the next page. After a refresh page is 1, so the first load-more
        // sends page 2 and kjConteng appends that page's numbers. With no network, the loading
        // target moves to the refresh layout first.
        requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
            .setOnLoadMoreListener(OnLoadMoreListener { it ->
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    setLoadingTargetView(requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout))
                }
                page++
                onRetry()
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
            .setOnRefreshListener(OnRefreshListener { it ->
                try {
                    // The try block wraps only the view lookup and network check, so a failure
                    // there does not stop the state reset and reload below.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout) != null) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
                            .setNoMoreData(false)
                        Log.i("YOUYATAG", "DDD:isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(context))
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            setLoadingTargetView(
                                requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                // The winners list goes back to collapsed and its first-two cache is emptied
                // before page 1 is fetched again, so the toggle label and the cache match the new
                // data.
                prizeLotteryFalg = false
                winLotteryInitInfos.clear()
                requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all).text =
                    "展开全部"
                page = 1
                onRetry()
            })
    }

    /**
     * Returns the top issue label, which kjConteng fills with the issue number followed by "期开奖码".
     */
    fun guideNoView(): TextView {
        return requireView().findViewById<TextView>(R.id.lottery_cont_no_toast)
    }
    /**
     * Both lists apply the same rule. An item whose status is not 1 fetches its goods, and the
     * getSingleGoods callback opens them. An item with status 1 claims a reward using perNo as a
     * string, and the convertGoodsReward callback chooses a dialog. A null item throws because of
     * the !!.
     */
    fun setAdapterListener() {
        lotteryMineAdapter!!.setOnItemClickListener(object : LotteryMineAdapter.IOnItemClickListener {
            override fun onItemViewClick(itemData: MBTGoodsUserNumberEntity?, position: Int) {

                //当本地中奖需要先进行奖励领取操作
                if (itemData!!.status != 1) { //查看内容
                    presenter!!.getSingleGoods(itemData.goodsId, this@LotteryContFragment)
                } else {
                    presenter!!.convertGoodsReward(itemData.perNo.toString(), itemData.goodsId, this@LotteryContFragment)
                }
            }
        })

        //中奖名单
        lotteryPrizeAdapter!!.setOnItemClickListener(object : LotteryPrizeAdapter.IOnItemClickListener {
            override fun onItemViewClick(itemData: MBTWinLotteryEntity?, position: Int) {
                //当本地中奖需要先进行奖励领取操作
                if (itemData!!.status != 1) { //查看内容
                    presenter!!.getSingleGoods(itemData.goodsId, this@LotteryContFragment)
                } else {
                    presenter!!.convertGoodsReward(itemData.perNo.toString(), itemData.goodsId, this@LotteryContFragment)
                }
            }
        })
    }

    /**
     * Called by both refresh (page 1) and load-more (page n). It fetches the draw page and the
     * banner list again, and the luckKing callback posts another banner message.
     */
    override fun onRetry() {
        if (page == 0) {
            lotteryMineAdapter!!.clearData()
            lotteryPrizeAdapter!!.clearData()
            lotteryContNoNumAdapter!!.clearData()
            lotteryContSpeedAdapter!!.clearData()
        }
        getData()
        presenter!!.luckKing(this)
    }

    /**
     * Resets fully each time the fragment is shown: all four adapters are emptied, page goes back
     * to 1 and the winners list collapses. Then page 1 and the banner are requested, as initView
     * does.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===")
        lotteryMineAdapter!!.clearData()
        lotteryPrizeAdapter!!.clearData()
        lotteryContNoNumAdapter!!.clearData()
        lotteryContSpeedAdapter!!.clearData()
        page = 1
        prizeLotteryFalg = false
        winLotteryInitInfos.clear()
        requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all).text =
            "展开全部"
        presenter!!.kjConteng(page, this)
        presenter!!.luckKing(this)
    }

    override fun onFragmentHidden() {

    }

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }

    /**
     * Clears the shared video-ad flag on every resume.
     */
    override fun onResume() {
        super.onResume()
        CommonUtil.isVideoAdShowFlag = false
        val mDebug = RetrofitManagerUtil.mDebug
    }

    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        isMainADFlag = 2
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100012, 10001)
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    /**
     * Stops the banner. It clears the running animation, removes any pending message 4 and empties
     * datasTemp, so a step or animation end that still fires finds no entries and returns. The
     * banner starts again only when a new luckKing result arrives.
     */
    override fun onPause() {
        super.onPause()
        val mDebug = RetrofitManagerUtil.mDebug
        requireView().findViewById<LinearLayout>(R.id.lottery_cont_roll_layout).clearAnimation()
        commonHandler.destoryWhatHandler(4)
        commonHandler.destoryHandler()
        datasTemp.clear()
    }

    /**
     * Fetches only the draw page for the current page; the banner list is requested separately
     * through luckKing.
     */
    private fun getData() {
        presenter!!.kjConteng(page, this)
    }

    /**
     * winLotteryInitInfos holds the first two winners of page 1 and is shown when collapsed.
     * winLotteryInfos is the full list from the latest response and is shown when expanded.
     */
    val winLotteryInitInfos = ArrayList<MBTWinLotteryEntity>()
    var winLotteryInfos = ArrayList<MBTWinLotteryEntity>()
    /**
     * Both refresh and load-more are finished first, so the spinners stop whatever the data holds.
     * The toggle is visible only with more than two winners, because the collapsed view already
     * shows two: 5 winners show it, 2 winners hide it.
     */
    override fun kjConteng(page: Int, data: LotteryCont) {
        //获取数据加载结束
        requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout).finishLoadMore()
        //期号顶部
        requireView().findViewById<TextView>(R.id.lottery_cont_no_toast).text =
            data.no.toString() + "期开奖码"
        //期号我的奖励
        requireView().findViewById<TextView>(R.id.lottery_mine_cont_no).text = "第" + data.no + "期"

        //中奖人数
        requireView().findViewById<RSpannableTextView>(R.id.lottery_cont_prizes_num)
            .setText(
                data.winTotalNum.toString(),
                "（本期中奖"+data.winTotalNum+"人）"
            )

        //展现全部
        if (data.winLotteryInfos.size <= 2) {
            requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all).visibility = View.VISIBLE
        }
        winLotteryInfos = data.winLotteryInfos

        //中奖的前两条
        if (page == 1) {
            // The collapsed pair is rebuilt only from page 1; later pages keep it. indexOf returns
            // the first equal entry's position, so a later entry equal to one of the first two
            // also gets index 0 or 1 and is added.
            winLotteryInitInfos.clear()
            for (winLotteryInfo in data.winLotteryInfos) {
                if (data.winLotteryInfos.indexOf(winLotteryInfo) <= 1)
                    winLotteryInitInfos.add(winLotteryInfo)
            }
        }
        //展示全部中奖记录
        requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all)
            .setOnClickListener(object : View.OnClickListener {
            // The handler reads the two list fields at click time, so it always switches to the
            // lists from the latest response. Each click flips prizeLotteryFalg along with the
            // label and the adapter's data.
            override fun onClick(v: View) {
                if (!prizeLotteryFalg) { //展开操作
                    requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all).text =
                        "收起全部"
                    prizeLotteryFalg = true
                    lotteryPrizeAdapter!!.setData(winLotteryInfos)
                    lotteryPrizeAdapter!!.notifyDataSetChanged()
                } else { //收起操作
                    requireView().findViewById<TextView>(R.id.lottery_cont_prizes_all).text =
                        "展开全部"
                    prizeLotteryFalg = false
                    lotteryPrizeAdapter!!.setData(winLotteryInitInfos)
                    lotteryPrizeAdapter!!.notifyDataSetChanged()
                }
            }
        })
        //默认展现两条数据
        lotteryPrizeAdapter!!.setData(winLotteryInitInfos)
        // Each response resets the winners list to the collapsed pair; with no winners the "none"
        // layout replaces the list.
        if (lotteryPrizeAdapter!!.data.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.prizes_lottery_none_layout)
                .visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.prizes_lottery_recyclerView)
                .visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.prizes_lottery_none_layout)
                .visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.prizes_lottery_recyclerView)
                .visibility = View.GONE
        }
        Log.i("kjConteng", "DDD:=========================:")
        var lotteryCodeNum: List<String>
        val dataCurrentCodes: ArrayList<String> =
            ArrayList()
        // Codes are shown only when currentNumbers contains a comma. A string without one leaves
        // the previous codes on screen. Kotlin's split keeps empty pieces, so "3,7," gives "3",
        // "7" and "" and a 3-column grid.
        if (data.currentNumbers.contains(",".toRegex())) {
            lotteryCodeNum = data.currentNumbers.split(",".toRegex())
            Log.i("kjConteng", "DDD:dataCurrentCodes:" + CommonUtil.gson.toJson(lotteryCodeNum))
            for (str in lotteryCodeNum) {
                dataCurrentCodes.add(str)
            }
            Log.i("kjConteng", "************************")

            //发现数字
            if (dataCurrentCodes.size > 0) {
                layoutCodeNumManager = StaggeredGridLayoutManager(dataCurrentCodes.size, StaggeredGridLayoutManager.VERTICAL)
                lotteryContNoNumAdapter!!.setData(dataCurrentCodes)
                requireView().findViewById<RecyclerView>(R.id.current_lottery_recyclerView)
                    .layoutManager = layoutCodeNumManager
                requireView().findViewById<RecyclerView>(R.id.current_lottery_recyclerView)
                    .adapter = lotteryContNoNumAdapter
            }
            Log.i("kjConteng", "************************:lotteryContNoNumAdapter:" + lotteryContNoNumAdapter!!.data.size)
        }
        //不同城市的速度
        if (data.speeds.size > 0) {
            // Runs only with at least one speed entry; an empty list leaves the previous grid in
            // place.
            layoutCodeCityManager = StaggeredGridLayoutManager(data.speeds.size, StaggeredGridLayoutManager.VERTICAL)
            lotteryContSpeedAdapter!!.setData(data.speeds)
            requireView().findViewById<RecyclerView>(R.id.city_speed_lottery_recyclerView)
                .layoutManager = layoutCodeCityManager
            requireView().findViewById<RecyclerView>(R.id.city_speed_lottery_recyclerView)
                .adapter = lotteryContSpeedAdapter
            Log.i("kjConteng", "************************:lotteryContSpeedAdapter:" + lotteryContSpeedAdapter!!.data.size)
        }
        // Page 1 replaces the user's numbers and later pages append: 10 numbers on page 1 plus 4
        // on page 2 show 14.
        if (page == 1) {
            lotteryMineAdapter!!.setData(data.myNumbers)
        } else {
            lotteryMineAdapter!!.addData(data.myNumbers)
        }
        Log.i("kjConteng", "************************:lotteryMineAdapter:" + lotteryMineAdapter!!.data.size)
        if (lotteryMineAdapter!!.data.size > 0) {
            requireView().findViewById<LinearLayout>(R.id.mine_lottery_none_layout).visibility =
                View.GONE
            requireView().findViewById<RecyclerView>(R.id.mine_lottery_recyclerView).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.mine_lottery_none_layout).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.mine_lottery_recyclerView).visibility =
                View.GONE
        }
        // This checks the page just received. An empty page marks no more data and stops further
        // load-more.
        if (data.myNumbers.size <= 0) {
            requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
                .setNoMoreData(true)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.lottery_cont_refreshLayout)
                .setNoMoreData(false)
        }
    }

    override fun getSingleGoods(data: GoodsInfo) {
        val appConfig: AppConfig? = CommonInfo.getAppConfig()
        // Requires the app config to be loaded (!!). When getIndexAorB() is 1, buyUrl opens in an
        // outside viewer. Otherwise the goods are turned into a JSON string and passed with their
        // category to GoodsInfoActivity.
        if (appConfig!!.getIndexAorB() == 1) {
            val content_url = Uri.parse(data.buyUrl)
            val intent = Intent(Intent.ACTION_VIEW, content_url)
            startActivity(intent)
        } else {
            val infoJson = CommonUtil.entity2String(data)
            val intent = Intent(context, GoodsInfoActivity::class.java)
            intent.putExtra("category", data.goodType)
            intent.putExtra("goodsInfoJson", infoJson)
            startActivity(intent)
        }
    }

    override fun convertGoodsReward(data: JsonData<Any>) {
        // Picks the dialog from the claim's result code: 0 offers "去看看", 4 offers inviting a
        // friend, 1 opens the group service dialog, and any other code does nothing. The dialogs
        // use the ad code from config entry 10001 and the response message, which must not be
        // null.
        when (data.code) {
            0 -> {
                mainCoinDialog.setTaskData(activity!!, "去看看", 100171, 10017,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!) {
                    // Moves MainActivity to the page two from the end of its menu, e.g. 5 titles
                    // give index 3. The cast requires this fragment to be hosted by MainActivity.
                    if (CommonUtil.appMenuTitles > 2) {
                        val curIndex = CommonUtil.appMenuTitles - 2
                        (activity as MainActivity).intentPage(curIndex)
                    }
                }
                mainCoinDialog.show()
            }
            4 -> {  //邀请好友
                mainCoinDialog.setTaskData(activity!!, "邀请好友", 100171, 10017,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                    CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode, data.message!!) {
                    val shareBean = ShareBean()
                    val appConfig = CommonInfo.getAppConfig()
                    shareBean.shareTitle = appConfig!!.shareTitle
                    shareBean.shareDescription = appConfig.shareDesc
                    shareBean.bitmap = null
                    // Builds the invite link as the configured shareUrl plus ?inviteId=<current
                    // user id>&cashId=0. The share dialog reports back to this fragment's
                    // onComplete, onError and onCancel.
                    shareBean.shareUrl = appConfig.shareUrl + "?inviteId=" + CommonInfo.userId() + "&cashId=0"
                    shareBean.shareIcoUrl = ""
                    shareDialog.setContBean(shareBean, this)
                    shareDialog.show()
                }
                mainCoinDialog.show()
            }
            1 -> {//加群
                serviceDialog.setService(activity!!, CommonInfo.getAppConfig()!!.qqGroup)
                serviceDialog.show()
            }
        }
    }

    override fun luckKing(data: ArrayList<GoodsRoll>) {
        datasTemp = data
        // An empty result leaves the banner idle, since no message is posted.
        if (datasTemp.size <= 0) {
            return
        }
        // The first entry is shown at once, and message 4 is posted after 500 ms to start the
        // loop. currentPosition is not reset, so the next step wraps it if it points past the new
        // list, e.g. 4 with 3 entries becomes 0.
        requireView().findViewById<TextView>(R.id.lottery_cont_cont).text = datasTemp[0].content
        ImageDisplay.display(requireView().findViewById<ImageView>(R.id.lottery_cont_roll_avatar),
            datasTemp[0].avator, 360, 0)
        commonHandler.sendWhatHandler(4, 500)
    }
    /**
     * Only message 4, the banner step, is handled; other values are ignored.
     */
    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> loadSubPeople()
        }
    }
    /**
     * The index moves forward before the out-animation starts, while the old entry stays visible
     * until the animation ends.
     */
    fun loadSubPeople() {
        if (datasTemp.size <= 0) {
            return
        }
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_out)
        requireView().findViewById<LinearLayout>(R.id.lottery_cont_roll_layout)
            .startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            // datasTemp can be emptied by onPause or replaced by luckKing while the animation
            // runs, so its size and the index are checked again before use.
            override fun onAnimationEnd(animation: Animation?) {
                if (datasTemp.size <= 0) {
                    return
                }
                if (currentPosition >= datasTemp.size) {
                    currentPosition = 0
                }
                requireView().findViewById<TextView>(R.id.lottery_cont_cont).text = datasTemp[currentPosition].content
                ImageDisplay.display(requireView().findViewById<ImageView>(R.id.lottery_cont_roll_avatar),
                    datasTemp[currentPosition].avator, 360, 0)
                loadIn()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }
    /**
     * When the in-animation ends, the next step is posted after 2000 ms. Each entry therefore
     * stays for that delay plus the time of both animations.
     */
    fun loadIn() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_in)
        requireView().findViewById<LinearLayout>(R.id.lottery_cont_roll_layout)
            .startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                commonHandler.sendWhatHandler(4, 2000)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    fun loadAd() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A pager page off screen was never resumed, so onPause has not stopped the banner.
        commonHandler.destoryWhatHandler(4)
    }

    /**
     * Releases the reward ad, the banner messages, the handler and the shared ad resources, and
     * ends the EventBus registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mttRewardAd?.destroy()
        commonHandler.destoryWhatHandler(4)
        commonHandler.destoryHandler()
        App.getADConfigInstance().destroyRes()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes the loading dialog opened by gainCoinAdLoad once the reward ad has loaded.
     */
    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        dialogDismiss()
    }

    override fun onCSJRewardVerify(isVerify: Boolean, rewardAmount: Float, rewardName: String) {}
    /**
     * Closing the ad clears the click flag and dismisses any loading dialog that is still open.
     */
    override fun onCSJRewardVAdClose() {
        isClickFlag = false
        dialogDismiss()
    }

    /**
     * The share callbacks come from the ShareDialog opened in convertGoodsReward. Each one only
     * shows a toast: "分享成功" on success, "分享失败" on error, "取消分享" on cancel.
     */
    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        Utils.showLong("分享失败")
    }

    override fun onCancel(platform: Platform?, i: Int) {
        Utils.showLong("取消分享")
    }
}
