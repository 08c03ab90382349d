/*
 * Shows one category's goods in a single-column list, fetched page by page through the presenter,
 * which calls back into getTodayGoods. That callback filters the entries and either replaces or
 * extends the adapter's data. The inherited page field carries paging state: refreshDatas and
 * onFragmentShow reset it to 1, addDatas increments it, and getData reads it only when its posted
 * request runs. The fragment is registered with EventBus from initView until onDestroy, so a
 * purchase event reloads from page 1. Tapping a row serializes the item to JSON and opens the
 * goods info activity.
 */
package com.tf.miraclebox.magicbox.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bytedance.msdk.api.reward.TTRewardAd
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.adapters.MagicBoxItemAdapter
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.NetworkUtils
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import kotlinx.android.synthetic.main.fragment_magic_tab_goods.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 魔盒
 */
class MagicBoxItemFragment : NBaseMVPFragment<MagicBoxApiPresenter, MagicBoxAbstractView.MagicBoxHomeView>(), MagicBoxAbstractView.MagicBoxHomeView, IAdRewardVideoListener {

    /**
     * Cleared when a reward video closes and logged in onResume.
     */
    var adLoadFlag = false
    //当前选中的
    private var loadData: Int = 0
    /**
     * Nullable because arguments may be absent, in which case the safe call yields null instead of
     * 0.
     */
    private var type: Int? = 0
    private var adapterConver: MagicBoxItemAdapter? = null
    /**
     * Reassigned on every row tap from the adapter's data at the tapped position.
     */
    private var mConversionInfo: MagicBoxGoodsInfo? = null
    /**
     * Stays -1 until the first row tap.
     */
    private var mClickPosition = -1
    var isRefresh = false
    var isDoubleCoinFlag = false
    var isCancleFlag = false
    private var mttRewardAd: TTRewardAd? = null
    /**
     * Copied from loadData in initView and sent as the category with every goods request, so each
     * instance serves one category.
     */
    var mCategoryId = 0
    var dialog: Dialog? = null
    var mIsShowFlag = false

    // 单线程池，线程按序号命名，未捕获异常时打印线程名和堆栈
    private val newThreadPool: ExecutorService by lazy {
        // Lazy, so the executor and its first thread are created only on first access.
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count = 0

            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                // Post-increment names the first thread newThreadPool_0, the next newThreadPool_1,
                // and so on.
                val thread = Thread(r, "newThreadPool_" + count++)
                thread.setUncaughtExceptionHandler { t, e ->
                    println(t.name)
                    e.printStackTrace()
                }
                return thread
            }
        })
    }

    fun setAdapterListener(subAdapter: MagicBoxItemAdapter) {}

    override fun initPresenter() {
        presenter = MagicBoxApiPresenter()
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        // Falls back to 0 when the fragment has no arguments.
        loadData = arguments?.getInt("loadData") ?: 0
        type = arguments?.getInt("type")
        //加入EventBus
        EventBus.getDefault().register(this)
        mCategoryId = loadData
        adapterConver = MagicBoxItemAdapter(context!!)
        // Both pull gestures are off, so loading is driven only by refreshDatas, addDatas,
        // refreshData and onFragmentShow.
        goods_refreshLayout.setEnableRefresh(false)
        goods_refreshLayout.setEnableLoadMore(false)
        Log.i("DDDDMMM", "DDD:::=opentTimes=isMainADFlag=::mCategoryId:$mCategoryId")
        // A span count of 1 makes the staggered grid behave as a plain vertical list.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )
        goods_recyclerView.layoutManager = staggeredGridLayoutManager
        setAdapterListener(adapterConver!!)
        goods_recyclerView.adapter = adapterConver
        goods_recyclerView.isFocusable = false
        adapterConver!!.setOnItemClickListener(object : MagicBoxItemAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // The cast assumes position indexes into the adapter's current data.
                mConversionInfo = adapterConver!!.getData()[position] as MagicBoxGoodsInfo
                mClickPosition = position
                isDoubleCoinFlag = false
                Log.i(
                    "DDDDMMM",
                    "DDD:::=opentTimes=isMainADFlag=::mClickPosition:$mClickPosition"
                )
                when (view.id) {
                    R.id.item_magic_box_goods_layout -> {
                        // Limit boxes get isDiscountsFlag set before serialization, so the detail
                        // screen receives it inside the JSON.
                        if (mConversionInfo!!.isLimitBox == 1) {
                            //限量魔盒 也显示原价
                            mConversionInfo!!.isDiscountsFlag =
                                true
                        }
                        val goodsInfoJson = CommonUtil.entity2String(mConversionInfo)
                        val intent = Intent(context, MagicBoxGoodsInfoActivity::class.java)
                        // The receiving activity reads the item back from the goodsInfoJson extra.
                        intent.putExtra("goodsInfoJson", goodsInfoJson)
                        startActivity(intent)
                    }
                }
            }
        })
        lottery_goods_roll.setOnClickListener {
            goods_recyclerView.scrollBy(0, -0)
        }
    }

    fun addDatas() {
        // When offline it only switches to the loading target view and still advances the page and
        // sends the request.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            setLoadingTargetView(goods_refreshLayout)
        }
        isRefresh = false
        page = page + 1
        onRetry()
    }

    fun refreshDatas() {
        // Any exception from view access is swallowed so that the page reset and reload below
        // still happen.
        try {
            if (goods_refreshLayout != null) {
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
        page = 1
        onRetry()
    }

    /**
     * 抽盒成功之后，刷新
     *
     * @param magicBoxGoodsBuyEvent
     */
    @Subscribe
    fun magicBoxGoodsBuyEvent(magicBoxGoodsBuyEvent: CommonEvent.MagicBoxGoodsBuyEvent) {
        // Reloads the category from page 1 after a purchase.
        refreshDatas()
    }

    /**
     * Retry goes through getData, so it requests whatever page currently holds.
     */
    override fun onRetry() {
        getData()
    }

    override fun onFragmentShow() {
        //显示时
        Log.i("DDDDMMM", "DDD:::====onFragmentShow=:::$mCategoryId")
        // Showing the fragment always asks for page 1 and starts paging again from there.
        page = 1
        // Asks for page 1 directly and without a delay, unlike getData.
        presenter!!.getTodayGoods(
            mCategoryId,
            1,
            this
        )
    }

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        event.type
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::$adLoadFlag")
        // Resets the shared video-ad flag each time the fragment resumes.
        CommonUtil.isVideoAdShowFlag = false
        // Analytics page tracking is skipped in debug; onPause ends the page under the same name.
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageStart("ConverFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.mDebug) {
            MobclickAgent.onPageEnd("ConverFragment")
        }
    }

    fun loadAd() {}

    override fun onFragmentHidden() {
        // 不可见
    }

    /**
     * 获取当前分类的商品列表
     */
    private fun getData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        // Skips the request when the layout view is not available.
        if (goods_refreshLayout == null) {
            return
        }
        // The 1 ms post queues the request on the main thread, and page is read when it runs; e.g.
        // refreshDatas sets page to 1 first, so the request asks for page 1.
        goods_refreshLayout!!.postDelayed({
            presenter!!.getTodayGoods(
                mCategoryId,
                page,
                this
            )
        }, 1)
    }

    fun refreshData() {
        page = 1
        getData()
        // Also starts the refresh layout's refresh animation after queuing the page-1 request.
        goods_refreshLayout!!.autoRefresh()
    }

    fun isViewPager(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_magic_tab_goods
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the reward ad and the shared ad resources before unregistering from EventBus.
        if (mttRewardAd != null) {
            mttRewardAd!!.destroy()
        }
        //解绑定
        App.getADConfigInstance().destroyRes()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }

    override fun onCSJRewardVAdClose() {
        // A closed video clears the load flag and dismisses any open dialog.
        adLoadFlag = false
        val isDoubleCoinFlag = isDoubleCoinFlag
        dialogDismiss()
    }

    override fun onCSJRewardVideoAdLoad(mttRewardAd: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(mttRewardAd, isShowFlag)
        dialogDismiss()
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun getTodayGoods(
        category: Int,
        page: Int,
        datas: java.util.ArrayList<MagicBoxGoodsInfo>
    ) {
        // An empty response dismisses the dialog and returns here; on page 1 the adapter's list
        // is cleared first.
        if (datas.size <= 0) {
            dialogDismiss()
            if (page == 1) {
                adapterConver!!.setData(category, datas)
            }
            return
        }
        val dataArr = ArrayList<MagicBoxGoodsInfo>()

        //去掉为空的
        for (entity in datas) {
            // Entries without goodInfo are dropped, so the adapter can receive fewer items than
            // the response held.
            if (entity.goodInfo == null) {
                continue
            }
            if (entity.isLimitBox == 1) {
                //限量魔盒 也显示原价
            }
            dataArr.add(entity)
        }
        isCancleFlag = false
        //复制第一个数据到第二个位置
        if (category == 12 && dataArr.isNotEmpty()) {
            // Example: filtered items [A, B, C] become [A, A, B, C]; the check above prevents
            // indexing an empty list.
            dataArr.add(1, dataArr[0])
        }

        dialogDismiss()
        // Here page is the callback parameter, not the field: page 1 replaces the list, any other
        // page appends.
        if (page == 1) {
            adapterConver!!.setData(category, dataArr)
        } else {
            adapterConver!!.addData(dataArr)
        }
        // Without the footer view there is nothing to toggle, but the adapter has already been
        // updated.
        if (goods_conver_datat == null) {
            return
        }

        //判断如果list里面数据小于4个的话则不显示footview
        if (adapterConver!!.getData().size < 4) goods_conver_datat!!.setVisibility(
            View.GONE
        ) else goods_conver_datat!!.setVisibility(View.VISIBLE)
    }

    fun timeCancle() {
        // Delegates to the adapter's timeCancle.
        adapterConver!!.timeCancle()
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by all instances.
         */
        var isMainADFlag = -1

        /**
         * The Int passed as dataListJson is stored under loadData and becomes the category id in
         * initView.
         */
        fun newInstance(type: Int, dataListJson: Int): MagicBoxItemFragment {
            val fragment = MagicBoxItemFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }
}
