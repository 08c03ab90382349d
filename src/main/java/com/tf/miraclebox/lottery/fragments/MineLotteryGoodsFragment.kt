/*
 * Lists the user's lottery goods in a paged, pull-to-refresh list and sends each item tap to
 * either a goods detail view or a reward claim. Every load goes through getData, which posts
 * presenter.mineGoods for mCategoryId and the current page. The presenter answers through the
 * GoodsMineView callbacks mineGoods, getSingleGoods and convertGoodsReward. Refresh resets page to
 * 1 and clears the adapter, load-more increments page, and the mineGoods callback either replaces
 * or appends rows. The fragment is also the reward-video listener, keeping ad state in plain flags
 * that the ad callbacks reset.
 */
package com.tf.miraclebox.lottery.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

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
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.adapters.LotteryMineAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.bean.MBTGoodsUserNumberEntity
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.NetworkUtils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as its own view for the presenter, so each request passes this and its result comes back to
 * the override methods below.
 */
class MineLotteryGoodsFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.GoodsMineView>()
    , LotteryAbstractView.GoodsMineView, IAdRewardVideoListener {

    private var type: Int? = 0
    private var adapterConver: LotteryMineAdapter? = null
    /**
     * Category id taken from the loadData argument; initView copies it into mCategoryId, which
     * every request uses.
     */
    private var loadData: Int = 0
    var dialog: Dialog? = null
    var mIsShowFlag = false //是否在页面显示.
    var isCancleFlag = false
    /**
     * Only ever cleared, in onCSJRewardVAdClose, and logged in onResume.
     */
    var adLoadFlag = false
    var mCategoryId: Int = 0
    /**
     * Set when gainCoinAdLoad starts a reward ad and cleared again when the ad closes.
     */
    var isClickFlag = false
    var isDoubleCoinFlag = false
    var isRefresh = false
    private var mttRewardAd: TTRewardAd? = null
    /**
     * Created on first access with the fragment's context at that moment; convertGoodsReward shows
     * it when the claim returns code 0.
     */
    private val mainCoinDialog: MainCoinDialog by lazy {
        MainCoinDialog(context)
    }
    /**
     * Created lazily like mainCoinDialog; shown only when a claim returns code 200.
     */
    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(context)
    }
    // single worker thread; each thread is named newThreadPool_<n> and logs uncaught errors
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count = 0

            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                val thread = Thread(r, "newThreadPool_" + count++)
                thread.setUncaughtExceptionHandler { t, e ->
                    println(t.name)
                    e.printStackTrace()
                }
                return thread
            }
        })
    }
    private var mClickPosition = -1

    companion object {
        /**
         * Shared by all instances; gainCoinAdLoad sets it to 2 before showing a reward ad.
         */
        var isMainADFlag = -1
        /**
         * The second argument is stored under the loadData key and becomes mCategoryId in
         * initView, e.g. newInstance(0, 5) lists category 5.
         */
        fun newInstance(type: Int, dataListJson: Int): MineLotteryGoodsFragment {
            val fragment = MineLotteryGoodsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    /**
     * Each time the fragment becomes visible it drops the rows and asks for page 1 directly,
     * without the posted step that getData adds.
     */
    override fun onFragmentShow() {
        page = 1
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===")

        adapterConver!!.clearData()
        presenter!!.mineGoods(mCategoryId, page, this@MineLotteryGoodsFragment)

    }

    override fun onFragmentHidden() {
    }

    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {

    }

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery_goods
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        // Missing arguments fall back to category 0.
        loadData = arguments?.getInt("loadData") ?: 0

        type = arguments?.getInt("type")
        // Registered here and unregistered in onDestroy; initAdEvent is the subscriber.
        EventBus.getDefault().register(this)
        mCategoryId = loadData
        adapterConver = LotteryMineAdapter(context)
        view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setEnableRefresh(true)
        view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setEnableLoadMore(true)
        //加载更多
        view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                // Advances page before onRetry, so the request asks for the next page. With no
                // network setLoadingTargetView is called on the refresh layout, and the request is
                // still sent.
                override fun onLoadMore(it: RefreshLayout) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        setLoadingTargetView(view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout))
                    }
                    isRefresh = false
                    page++
                    onRetry()
                }
            })
        //刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Any exception from the view lookup or the network check is caught, so the
                    // reset below always runs.
                    try {
                        if (view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout) != null) {
                            // Re-enables load-more after an earlier empty page switched it off.
                            view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout)
                                .setNoMoreData(false)
                            Log.i(
                                "YOUYATAG",
                                "DDD:isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(context)
                            )

                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                setLoadingTargetView(view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout))
                            }
                        }
                    } catch (e: Exception) {

                    }
                    // Clearing plus page = 1 makes the mineGoods callback take the setData branch,
                    // so the list starts fresh.
                    adapterConver!!.clearData()
                    isRefresh = true
                    page = 1
                    onRetry()
                }
            })
        // First load; because the request is posted, it runs only after initView has attached the
        // layout manager and adapter.
        getData()
        var llmg =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL) // 创建布局管理
        view!!.findViewById<RecyclerView>(R.id.goods_recyclerView).layoutManager = llmg

        setAdapterListener(adapterConver!!)
        view!!.findViewById<ImageView>(R.id.lottery_goods_roll).setOnClickListener {
            view!!.findViewById<RecyclerView>(R.id.goods_recyclerView).scrollBy(0, 0)
        }

    }

    override fun onRetry() {
        getData()
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::" + adLoadFlag)
        // Reset on every resume.
        CommonUtil.isVideoAdShowFlag = false
        RetrofitManagerUtil.mDebug
    }

    fun loadAd() {
    }

    /**
     * Shows the loading state, registers this fragment as the reward listener with codes 100012
     * and 10001, then shows the ad; activity!! throws if the fragment is detached.
     */
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        isMainADFlag = 2
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100012, 10001)
        val adConfigInstance = App.getADConfigInstance()
        adConfigInstance.showRewardAD(activity!!)
    }

    fun setAdapterListener(subAdapter: LotteryMineAdapter) {
        view!!.findViewById<RecyclerView>(R.id.goods_recyclerView).adapter = subAdapter
        view!!.findViewById<RecyclerView>(R.id.goods_recyclerView).isFocusable = false
        subAdapter.setOnItemClickListener(object : LotteryMineAdapter.IOnItemClickListener {
            override fun onItemViewClick(
                itemData: MBTGoodsUserNumberEntity?,
                position: Int
            ) {
                // Rows whose status is not 1 open the goods details. Status 1 rows claim the
                // reward with perNo sent as a string, and the answer arrives in
                // convertGoodsReward.
                if (itemData!!.status != 1) {
                    presenter!!.getSingleGoods(itemData.goodsId, this@MineLotteryGoodsFragment)
                    return
                }
                presenter!!.convertMineGoodsReward(
                    itemData.perNo.toString(),
                    itemData.goodsId,
                    this@MineLotteryGoodsFragment
                )
            }
        })
    }

    /**
     * Returns early when the refresh layout is missing. Otherwise it posts the request on the
     * layout's queue, so page is read when the runnable runs, not when getData is called. For
     * example, load-more raises page to 3 first, and the posted call then asks for page 3.
     */
    private fun getData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")

        if (view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout) == null) {
            return
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout)
            .postDelayed(Runnable {
                presenter!!.mineGoods(mCategoryId, page, this@MineLotteryGoodsFragment)
            }, 1)
    }


    fun refreshData() {
        page = 1
        getData()
        // autoRefresh also fires the onRefresh listener set in initView, which clears the adapter
        // and requests page 1 again.
        view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).autoRefresh()
    }

    override fun onPause() {
        super.onPause()
        RetrofitManagerUtil.mDebug
    }

    /**
     * Frees the held reward ad and the shared ad resources from App, then unregisters from
     * EventBus to match initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mttRewardAd != null) {
            mttRewardAd!!.destroy()
        }
        App.getADConfigInstance().destroyRes()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }

    override fun onCSJRewardVAdClose() {
        adLoadFlag = false
        var temFlag = isDoubleCoinFlag
        isClickFlag = false
        // Runs dialogDismiss once the ad closes, as onCSJRewardVideoAdLoad does once it loads.
        dialogDismiss()
    }

    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        dialogDismiss()
    }

    override fun mineGoods(page: Int, datas: ArrayList<MBTGoodsUserNumberEntity>) {
        dialogDismiss()
        // Both finish calls run whichever action started the load, so the refresh and load-more
        // spinners both stop. An empty result marks no more data. If page 3 comes back empty, the
        // rows from pages 1 and 2 stay, load-more stops, and the empty layout stays hidden.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout) != null) {
            view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).finishLoadMore()

            if (datas.size > 0) {
                view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setNoMoreData(false)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setNoMoreData(true)
            }
        }
        // Page 1 replaces the rows, so two loads of it (initView and onFragmentShow) list them once.
        if (page == 1) {
            adapterConver!!.setData(datas)
        } else {
            adapterConver!!.addData(datas)
        }
        // The empty state follows the adapter's total, not this page, so it shows only when an
        // empty page 1 leaves no rows.
        if (adapterConver!!.data.size <= 0) {
            view!!.findViewById<LinearLayout>(R.id.prizes_lottery_mine_none_layout)
                .visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.prizes_lottery_mine_none_layout)
                .visibility = View.GONE
        }
        isCancleFlag = false
    }

    override fun getSingleGoods(data: GoodsInfo) {
        // Throws if the app config has not been loaded. When indexAorB is 1, the goods' buyUrl
        // opens through an ACTION_VIEW intent. Otherwise GoodsInfoActivity receives the goods as a
        // string from entity2String plus its goodType.
        var appConfig = CommonInfo.getAppConfig()!!
        if (appConfig.indexAorB == 1) {
            val uri = Uri.parse(data.buyUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            return
        }
        val infoJson = CommonUtil.entity2String(data)
        val intent = Intent(context, GoodsInfoActivity::class.java)
        intent.putExtra("category", data.goodType)
        intent.putExtra("goodsInfoJson", infoJson)
        startActivity(intent)

    }

    override fun convertGoodsReward(data: JsonData<Any>) {
        // Code 0 shows the coin dialog with the server message and the ad codes of slot 10001.
        // Code 200 shows the service dialog. Any other code shows nothing.
        if (data.code == 0) {
            mainCoinDialog.setTaskData(
                activity!!,
                "去看看",
                100171,
                10017,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
                data.message!!
            ) {

            }
            mainCoinDialog.show()
        } else if (data.code == 200) {
            serviceDialog.show()
        }
    }
}
