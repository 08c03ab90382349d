/*
 * Shows a paged, pull-to-refresh list of goods evaluations and opens the goods behind a tapped
 * item. initView sets up the SmartRefreshLayout so that refresh resets page to 1 and load-more
 * increments it. Both paths go through onRetry to getData, which asks LotteryApiPresenter for that
 * page after a 200 ms delay. The presenter answers through goodsEvaluateList, which replaces the
 * adapter data for page 1 and appends it for later pages. A tap requests the single goods, and
 * getSingleGoods either opens its buy URL or starts GoodsInfoActivity; reward video ad callbacks
 * and an EventBus registration held from initView to onDestroy run alongside.
 */
package com.tf.miraclebox.lottery.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.msdk.api.reward.TTRewardAd
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.adapters.GoodsEvaluateAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.GoodsEvaluateInfo
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.NetworkUtils

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves both as the view passed to presenter calls (this@LotteryGoodsEvaluateFragment) and as the
 * reward ad listener handed to the ad config.
 */
class LotteryGoodsEvaluateFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.GoodsEvaluateView>(),
    LotteryAbstractView.GoodsEvaluateView, IAdRewardVideoListener {

    /**
     * The one adapter for the list: goodsEvaluateList fills it, and item clicks read its data by
     * position.
     */
    private val adapterConver = GoodsEvaluateAdapter()

    var mCategoryId = 0
    private var loadData = 0
    private var type: Int? = 0
    var dialog: Dialog? = null
    private var preConverInfo: GoodsEvaluateInfo? = null
    private var mConversionInfo: GoodsEvaluateInfo? = null

    var isRefresh = false


    var isCancleFlag = false

    companion object {
        /**
         * Shared by all instances; it starts at -1 and gainCoinAdLoad sets it to 2.
         */
        var isMainADFlag = -1
        /**
         * The second argument is stored under "loadData" and read back in initView, where it also
         * becomes mCategoryId; type is stored under "type".
         */
        fun newInstance(type: Int, dataListJson: Int): LotteryGoodsEvaluateFragment {
            val fragment = LotteryGoodsEvaluateFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Built on first access only; a single worker thread, so submitted tasks run one after
     * another.
     */
    private val newThreadPool: ExecutorService by lazy {
        val threadFactory = object : ThreadFactory {
            var count = 0

            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                // The log reads count before the post-increment in the name, so the first thread
                // logs and is named newThreadPool_0, the next _1.
                return Thread(r, "newThreadPool_${count++}").apply {
                    // This per-thread handler prints the thread name and stack trace in place of
                    // the default uncaught-exception handling.
                    uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                        println(t.name)
                        e.printStackTrace()
                    }
                }
            }

        }
       Executors.newSingleThreadExecutor(threadFactory)
    }

    override fun initPresenter() {

        setPresenter(LotteryApiPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery_goods
    }

    override fun initView() {
        Log.i("DDDDMMM","DDD:::===initView=======")
        // A missing "loadData" key yields 0, while type becomes null when there are no arguments
        // at all.
        loadData = arguments?.getInt("loadData") ?: 0
        type = arguments?.getInt("type")
        // Paired with unregister in onDestroy; EventBus accepts this registration because
        // initAdEvent carries @Subscribe.
        EventBus.getDefault().register(this)
        mCategoryId = loadData
        val lotteryGoodsManager = LinearLayoutManager(context)
        requireView().findViewById<TextView>(R.id.goods_conver_datat).visibility = View.VISIBLE
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).isEnableRefresh = true
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).isEnableLoadMore = true
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).autoRefresh()
        // Load-more moves to the next page; goodsEvaluateList appends because the page is no
        // longer 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setOnLoadMoreListener {
            if (!NetworkUtils.isNetworkAvailable(this@LotteryGoodsEvaluateFragment.context)) {
                this.setLoadingTargetView(requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout))
            }
            isRefresh = false
            page++
            onRetry()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setOnRefreshListener {
            try {
                if (requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout) != null) {
                    // Clears the no-more-data state that an empty page sets in goodsEvaluateList,
                    // so load-more works again after a refresh.
                    requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setNoMoreData(false)
                    Log.i("YOUYATAG", "DDD:isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(this@LotteryGoodsEvaluateFragment.context))
                    if (!NetworkUtils.isNetworkAvailable(this@LotteryGoodsEvaluateFragment.context)) {
                        this.setLoadingTargetView(requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout))
                    }
                }
            } catch (e: Exception) {
            }


            isRefresh = true
            // Page 1 makes goodsEvaluateList replace the list instead of appending to it.
            page = 1
            onRetry()
        }

        // Requests the current page directly, apart from the refresh listener.
        getData()

        requireView().findViewById<RecyclerView>(R.id.goods_recyclerView).layoutManager = lotteryGoodsManager
        setAdapterListener(adapterConver)

        requireView().findViewById<ImageView>(R.id.lottery_goods_roll).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.goods_recyclerView).scrollBy(0, 0)
        }
    }


    fun setAdapterListener(subAdapter: GoodsEvaluateAdapter) {
        requireView().findViewById<RecyclerView>(R.id.goods_recyclerView).adapter = subAdapter
        requireView().findViewById<RecyclerView>(R.id.goods_recyclerView).isFocusable = false
        subAdapter.setOnItemClickListener(object : GoodsEvaluateAdapter.IOnItemClickListener{
            override fun onItemViewClick(view: View, position: Int) {
                // Position indexes the adapter's current data; the clicked entry and its index are
                // kept on the fragment.
                mConversionInfo = adapterConver.data[position]
                mClickPosition = position
                isDoubleCoinFlag = false
                Log.i("DDDDMMM","DDD:::=onResume=isMainADFlag=:::"+isMainADFlag)
                when (view.id) {
                    // Both the action view and the goods layout send the same request, and the
                    // presenter answers in getSingleGoods.
                    R.id.item_lottery_goods_evaluate_do, R.id.item_lottery_goods_evaluate_goods_layout -> {
                        getPresenter()!!.getSingleGoods(mConversionInfo!!.goodsId, this@LotteryGoodsEvaluateFragment)

                    }
                }
            }


        })
    }

    /**
     * Retry and paging both end here, so the request uses whatever page holds when getData's
     * delayed call runs.
     */
    override fun onRetry() {
        getData()
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM","DDD:::====onFragmentShow===")
        page = 1
        // Asks for page 1 straight away, without getData's 200 ms delay.
        getPresenter()!!.goodsEvaluateList(1, this@LotteryGoodsEvaluateFragment)

    }

    var adLoadFlag: Boolean = false

    private var mClickPosition = 0
    override fun onCSJRewardVideoAdLoad(adType: Int, adPlatCode: String, ad: TTRewardAd?, isShow: Boolean) {
        super.onCSJRewardVideoAdLoad(adType, adPlatCode, ad, isShow)
    }

    /**
     * Clears the load and click flags and dismisses the loading dialog that gainCoinAdLoad showed.
     */
    override fun onCSJRewardVAdClose() {
        adLoadFlag = false
        if (!isDoubleCoinFlag) {
        }
        isClickFlag = false
        dialogDismiss()
    }

    var mIsShowFlag = false
    var isClickFlag = false
    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        // Closes the loading dialog once the ad has loaded.
        dialogDismiss()
    }

    var isDoubleCoinFlag = false

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    private var mttRewardAd: TTRewardAd? = null


    /**
     * EventBus delivers posted ADVideoEvent objects here while the fragment is registered.
     */
    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::$adLoadFlag")
        // Every resume resets the shared video-ad-showing flag to false.
        CommonUtil.isVideoAdShowFlag = false
        RetrofitManagerUtil.mDebug
    }

    /**
     * Marks a click in progress, sets the shared ad flag to 2 and shows the loading indicator. It
     * then makes this fragment the reward ad listener with codes 100012 and 10001 and shows the
     * ad; activity!! throws if the fragment is detached.
     */
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        isMainADFlag = 2
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100012, 10001)
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    override fun onPause() {
        super.onPause()
        RetrofitManagerUtil.mDebug
    }

    private fun getData() {
        Log.i("DDDDMMM","DDD:::====onResume======")
            if (requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout) == null) return
            // The request is posted 200 ms later on the refresh layout, and page is read when it
            // runs: a load-more from page 2 sends 3 unless page changes within that delay.
            requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).postDelayed({ getPresenter()!!.goodsEvaluateList(page, this@LotteryGoodsEvaluateFragment) }, 200)

    }

    fun loadAd() {
    }

    fun refreshData() {
        page = 0
        getData()
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).autoRefresh()

    }

    /**
     * Example: page 1 with 10 items replaces the list, while page 2 with 0 items appends nothing
     * and sets no-more-data, which stops further load-more until the next refresh.
     */
    override fun goodsEvaluateList(page: Int, datas: ArrayList<GoodsEvaluateInfo>) {
        // A response ends every loading state: the cancel flag is cleared, the dialog is dismissed
        // and the refresh and load-more indicators are finished.
        isCancleFlag = false
        dialogDismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout)?.apply {
            finishRefresh()
            finishLoadMore()
            if (datas.size <= 0) {
                requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setNoMoreData(true)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout).setNoMoreData(false)
            }

        }
        if (page == 1) {
            adapterConver.setData(datas)
        } else {
            adapterConver.addData(datas)
        }
    }

    override fun getSingleGoods(data: GoodsInfo) {
        // !! throws if CommonInfo holds no app config.
        val appConfig = CommonInfo.getAppConfig()!!
        // With indexAorB equal to 1 the buyUrl goes to whatever app handles ACTION_VIEW; any other
        // value opens GoodsInfoActivity.
        if (appConfig.indexAorB == 1) {
            val uri = Uri.parse(data.buyUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            return
        }

        // The goods travel as a serialized string, with goodType sent alongside under "category".
        val goodsInfoJson = CommonUtil.entity2String(data)
        val intent = Intent(context, GoodsInfoActivity::class.java)
        intent.putExtra("category", data.goodType)
        intent.putExtra("goodsInfoJson", goodsInfoJson)
        startActivity(intent)
    }

    override fun onFragmentHidden() {
        // Hiding clears the entries stored by the last item click.
        preConverInfo = null
        mConversionInfo = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad object, the ad config's resources and the EventBus registration made in
        // initView.
        mttRewardAd?.destroy()
        App.getADConfigInstance().destroyRes()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }

}
