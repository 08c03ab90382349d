/*
 * Shows a paged, two-column staggered list of goods for one category and opens a tapped item
 * either as an external buy link or as an in-app detail screen. The category id arrives as the
 * "loadData" argument set by newInstance. initView wires the pull-to-refresh and load-more
 * gestures, which change the inherited page counter and then call onRetry and getData, which ask
 * the presenter's getTodayGoods for data. Results come back through the getTodayGoods view
 * callback, which replaces the list on page 1 and appends on later pages. EventBus item updates
 * patch single rows, and the fragment also acts as a reward-video listener whose close callback
 * resets the click and loading state.
 */
package com.tf.miraclebox.lottery.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.TTRewardAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.adapters.GoodsAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.NetworkUtils
import com.tf.miraclebox.view.MainAbstractView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_lottery_goods.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class GoodsFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.GoodsHomeView>(),
    LotteryAbstractView.GoodsHomeView, IAdRewardVideoListener {

    /**
     * Copied from loadData in initView and sent with every getTodayGoods request, so it selects
     * the category for both first and later pages.
     */
    var mCategoryId = 0
    var adLoadFlag = false
    var mIsShowFlag = false
    /**
     * Set true by gainCoinAdLoad when an ad is requested and set back to false in
     * onCSJRewardVAdClose.
     */
    var isClickFlag = false
    var dialog: Dialog? = null
    var isRefresh = false

    private var adapterConver: GoodsAdapter? = null
    /**
     * Stays 0 when the fragment has no arguments or no "loadData" key.
     */
    private var loadData = 0
    /**
     * Stays -1 until an item is tapped, then holds that item's adapter position.
     */
    private var mClickPosition = -1
    private var type: Int? = 0
    private var mttRewardAd: TTRewardAd? = null
    private var preConverInfo: GoodsInfo? = null

    /**
     * A lazily created executor with a single thread; its factory names threads with a counter and
     * prints, rather than rethrows, any uncaught exception.
     */
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count = 0

            override fun newThread(r: Runnable?): Thread {
                println("\u65b0\u5f00\u7684\u7ebf\u7a0b: newThreadPool_" + count)
                // count++ is a post-increment, so the first thread is suffixed 0 and the next one
                // 1.
                val thread = Thread(r, "newThreadPool_" + count++)
                thread.setUncaughtExceptionHandler { t, e ->
                    println(t.name)
                    e.printStackTrace()
                }
                return thread
            }
        })
    }

    override fun getAbstractView(): MainAbstractView {
        // The qualified super picks the GoodsHomeView implementation, because Kotlin requires one
        // when more than one supertype supplies getAbstractView.
        return super<LotteryAbstractView.GoodsHomeView>.getAbstractView()
    }

    override fun onAdVideoBarClick() {
        super.onAdVideoBarClick()
    }

    fun loadAd() {
    }

    override fun onCSJRewardVideoAdLoad(
        i: Int, adPlatCode: String, ad: TTRewardAd?, isShowFlag: Boolean
    ) {
        super.onCSJRewardVideoAdLoad(i, adPlatCode, ad, isShowFlag)
    }

    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        // Hides the loading dialog once the ad has loaded.
        dialogDismiss()
    }

    override fun onKSADLoadError(code: Int) {
        super.onKSADLoadError(code)
    }

    override fun onFullVideoAdShowFail(adError: AdError) {
        super.onFullVideoAdShowFail(adError)
    }

    override fun onRewardedAdShow() {
        super.onRewardedAdShow()
    }

    override fun onVideoComplete() {
        super.onVideoComplete()
    }

    override fun onSkippedVideo() {
        super.onSkippedVideo()
    }

    override fun onLoadDoubleSplashAd() {
        super.onLoadDoubleSplashAd()
    }


    override fun onCSJRewardVAdClose() {
        // Clearing adLoadFlag and isClickFlag lets a later tap request an ad again, and
        // dialogDismiss hides the loading state that gainCoinAdLoad showed.
        adLoadFlag = false
        val doubleCoinFlag = isDoubleCoinFlag
        isClickFlag = false
        dialogDismiss()
    }

    override fun onCSJRewardVerify(
        rewardVerify: Boolean, rewardAmount: Float, rewardName: String
    ) {
    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        loadData = arguments?.getInt("loadData") ?: 0
        // getInt returns 0 for a missing key, so type becomes null only when arguments itself is
        // null.
        type = arguments?.getInt("type")

        // Registered here and unregistered in onDestroy, so update events reach only a fragment
        // whose view has been set up.
        EventBus.getDefault().register(this)
        mCategoryId = loadData
        adapterConver = GoodsAdapter(context!!)
        goods_refreshLayout.setEnableRefresh(true)                             //是否启用下拉刷新功能
        goods_refreshLayout.setEnableLoadMore(true)                             //是否启用上拉加载功能
        // With no network it shows the loading target view but still sends the request. It clears
        // isRefresh, moves to the next page and fetches it.
        goods_refreshLayout!!.setOnLoadMoreListener {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                setLoadingTargetView(goods_refreshLayout)
            }

            isRefresh = false
            page = page + 1
            onRetry()
        }
        goods_refreshLayout!!.setOnRefreshListener {
            try {
                if (goods_refreshLayout != null) {
                    // Clearing the no-more-data state lets load-more work again after an earlier
                    // empty page ended the list.
                    goods_refreshLayout!!.setNoMoreData(false)
                    Log.i(
                        "YOUYATAG",
                        "DDD:isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(context)
                    )
                    if (!NetworkUtils.isNetworkAvailable(context)) {

                        setLoadingTargetView(goods_refreshLayout)
                    }
                }
            } catch (e: Exception) {

            }
            isRefresh = true
            // A refresh always restarts at page 1, so getTodayGoods replaces the adapter data.
            page = 1
            onRetry()
        }

        // The first request uses whatever value the inherited page counter holds at this point.
        getData();
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        goods_recyclerView.layoutManager = layoutManager
        setAdapterListener(adapterConver!!)
        lottery_goods_roll.setOnClickListener {
            goods_recyclerView.scrollBy(0, 0)
        }
    }

    private var mConversionInfo: GoodsInfo? = null
    fun setAdapterListener(subAdapter: GoodsAdapter) {
        goods_recyclerView.adapter = subAdapter
        goods_recyclerView.isFocusable = false
        subAdapter.setOnItemClickListener(object : GoodsAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // The tapped item is kept in mConversionInfo until onFragmentHidden clears it.
                mConversionInfo = adapterConver!!.data[position];
                mClickPosition = position
                isDoubleCoinFlag = false
                Log.i("DDDDMMM", "DDD:::=onResume=isMainADFlag=:::${isMainADFlag}")
                when (view.id) {
                    R.id.item_lottery_goods_handle, R.id.item_lottery_goods_layout -> {
                        // When indexAorB is 1, the item's buyUrl opens in whichever app handles
                        // ACTION_VIEW. Otherwise the item is serialised to a JSON string and
                        // passed, together with its goodType, to GoodsInfoActivity.
                        if (CommonInfo.getAppConfig()!!.indexAorB == 1) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mConversionInfo!!.buyUrl));
                            startActivity(intent);
                        } else {
                            val goodsInfoJson: String = CommonUtil.entity2String(mConversionInfo)
                            val activity = Intent(context, GoodsInfoActivity::class.java)
                            activity.putExtra("category", mConversionInfo!!.goodType)
                            activity.putExtra("goodsInfoJson", goodsInfoJson)
                            startActivity(activity)
                        }
                    }
                }
            }
        })
    }

    override fun onRetry() {
        getData();
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===")
        // Showing the fragment always reloads page 1 and resets page, so a later load-more asks
        // for page 2.
        page = 1
        presenter!!.getTodayGoods(mCategoryId, 1, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery_goods
    }

    @Subscribe
    fun lotteryGoodsUpdateEvent(event: CommonEvent.LotteryGoodsUpdateEvent) {
        Log.i("SVD", "DDD:event:" + CommonUtil.entity2String(event))
        // After 300 ms the first row whose id matches the event's item is replaced, and only that
        // row is redrawn. For example, a match at index 3 calls notifyItemChanged(3), and
        // return@postDelayed stops the scan there.
        goods_refreshLayout.postDelayed({
            if (adapterConver!!.data.size > 0) {
                adapterConver!!.data.forEach {
                    if (it.id == event!!.goodsInfo.id) {
                        val index = adapterConver!!.data.indexOf(it)
                        adapterConver!!.data[index] = event!!.goodsInfo
                        adapterConver!!.notifyItemChanged(index)
                        return@postDelayed
                    }
                }
            }
        }, 300)
    }

    var isDoubleCoinFlag = false

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        var type = event!!.type
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::${adLoadFlag}")
        CommonUtil.isVideoAdShowFlag = false
        // Page tracking runs only outside debug builds and uses the same page name as onPageEnd in
        // onPause, so each start is paired with an end.
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("ConverFragment");
        }
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("ConverFragment");
        }

    }

    var isCancleFlag = false
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        // Marks the click, sets the shared companion flag to 2 and shows loading. It registers
        // this fragment as the reward-video listener before showRewardAD, so the callbacks of this
        // showing arrive here.
        isClickFlag = true
        isMainADFlag = 2
        onShowLoading()
        (App.getADConfigInstance()).setIAdRewardVideoListener(
            this,
            100012,
            10001
        );
        (App.getADConfigInstance()).showRewardAD(activity!!)
    }

    private fun getData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        // Stops when the synthetic view lookup gives null, that is before the layout exists or
        // after it has gone.
        if (goods_refreshLayout == null) {
            return
        }
        // The request is posted to run on a later pass of the main loop, and page is read when it
        // runs, not when it is posted.
        goods_refreshLayout !!.postDelayed({
            presenter!!.getTodayGoods(mCategoryId, page, this)
        }, 1)
    }


    fun refreshData() {
        page = 1
        getData()
        // autoRefresh also fires the refresh listener set in initView, which sets page to 1 again
        // and calls onRetry.
        goods_refreshLayout.autoRefresh()
    }

    override fun onFragmentHidden() {
        preConverInfo = null
        mConversionInfo = null
    }

    override fun onDestroy() {
        // Destroys any held reward ad, releases the shared ad resources and unregisters from
        // EventBus.
        super.onDestroy()
        if (mttRewardAd != null) {
            mttRewardAd!!.destroy();
        }
        (App.getADConfigInstance()).destroyRes()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * The page the presenter returns decides between replacing and appending. An empty result sets
     * no-more-data. For example, if page 3 returns 0 items, setNoMoreData(true) is called and
     * addData receives the empty list.
     */
    override fun getTodayGoods(page: Int, datas: ArrayList<GoodsInfo>) {
        isCancleFlag = false
        dialogDismiss()
        if (goods_refreshLayout != null) {
            goods_refreshLayout.finishRefresh()
            goods_refreshLayout.finishLoadMore()
            if (datas.size <= 0) {
                goods_refreshLayout.setNoMoreData(true)
            } else {
                goods_refreshLayout.setNoMoreData(false)
            }
        }
        if (page == 1) {
            adapterConver!!.setData(datas)
        } else {
            adapterConver!!.addData(datas)
        }

    }

    override fun onUserInfo(user: User) {
        // Stores the user as a JSON string through CommonInfo.
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
    }

    companion object {
        /**
         * Held in the companion object, so every GoodsFragment instance shares it. It starts at -1
         * and gainCoinAdLoad sets it to 2.
         */
        private var isMainADFlag = -1
        fun isMainADFlag(): Int {
            return isMainADFlag
        }

        fun setMainADFlag(isMainFlag: Int) {
            isMainADFlag = isMainFlag
        }

        fun newInstance(type: Int, dataListJson: Int): GoodsFragment {
            val fragment = GoodsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            // The dataListJson parameter is stored under "loadData", and initView reads it back as
            // the category id.
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }
}
