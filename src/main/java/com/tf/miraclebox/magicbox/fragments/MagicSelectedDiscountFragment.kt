/*
 * Shows the discount entries of one pack, passed in as JSON, and lets the user pick one.
 * newInstance puts a type and the JSON into the arguments. initView reads them back, parses the
 * JSON into a MagicBoxDiscountPack, fills a single-column list through MagicBoxDiscountAdapter and
 * turns off pull-to-refresh and load-more. If the pack qualifies, tapping an entry posts a
 * SelectPayDiscountEvent on EventBus and closes the host activity; otherwise a toast is shown.
 * Most reward-ad callbacks pass straight to the IAdRewardVideoListener defaults, and the page is
 * reported to Umeng analytics between onResume and onPause unless debug mode is on.
 */
package com.tf.miraclebox.magicbox.fragments

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.TTRewardAd
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.adapters.MagicBoxDiscountAdapter
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.MagicBoxDiscountPack
import com.tf.miraclebox.magicbox.bean.MagicDiscountInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus

/**
 * Acts both as the presenter's discount view and as a reward-video listener, so members that more
 * than one supertype defines are overridden here and routed with super<...> to a chosen default.
 */
class MagicSelectedDiscountFragment : NBaseMVPFragment<MagicBoxApiPresenter, MagicBoxAbstractView.MagicBoxDiscountView>(), MagicBoxAbstractView.MagicBoxDiscountView , IAdRewardVideoListener {
    override fun getAbstractView(): MainAbstractView {
        return super<MagicBoxAbstractView.MagicBoxDiscountView>.getAbstractView()
    }

    override fun onRewardedAdShow() {
        super<IAdRewardVideoListener>.onRewardedAdShow()
    }

    override fun onAdVideoBarClick() {
        super<IAdRewardVideoListener>.onAdVideoBarClick()
    }

    override fun onSkippedVideo() {
        super<IAdRewardVideoListener>.onSkippedVideo()
    }

    override fun onLoadDoubleSplashAd() {
        super<IAdRewardVideoListener>.onLoadDoubleSplashAd()
    }

    override fun onKSADLoadError(code: Int) {
        super<IAdRewardVideoListener>.onKSADLoadError(code)
    }

    override fun onFullVideoAdShowFail(adError: AdError) {
        super<IAdRewardVideoListener>.onFullVideoAdShowFail(adError)
    }

    override fun onVideoComplete() {
        super<IAdRewardVideoListener>.onVideoComplete()
    }

    /**
     * Like the overrides above it, this only forwards to the listener's default.
     */
    override fun onCSJRewardVideoAdLoad(adType: Int, adPlatCode: String, ad: TTRewardAd?, isShowFlag: Boolean) {
        super<IAdRewardVideoListener>.onCSJRewardVideoAdLoad(adType, adPlatCode, ad, isShowFlag)
    }

    companion object {
        var isMainADFlag = -1

        /**
         * The keys "type" and "loadData" must match the ones initView reads back.
         */
        fun newInstance(type: Int, dataListJson: String): MagicSelectedDiscountFragment {
            val fragment = MagicSelectedDiscountFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("loadData", dataListJson)
            fragment.setArguments(args)
            return fragment
        }
    }

    private var mttRewardAd: TTRewardAd? = null
    var discountPack: MagicBoxDiscountPack? = null
    private var type: Int? = 0
    private var loadData: String = ""
    var dialog: Dialog? = null

    private var adapterConver: MagicBoxDiscountAdapter? = null

    private var mConversionInfo: MagicDiscountInfo? = null
    public var mIsShowFlag: Boolean = false

    //金币加倍标识
    public var isDoubleCoinFlag = false

    public var adLoadFlag = false

    private var mClickPosition: Int = -1

    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    val isViewPager: Boolean
        get() = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_magic_tab_goods
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")


        // With no arguments, loadData falls back to "" and type becomes null. If arguments exist
        // but lack "type", Bundle.getInt returns 0.
        loadData = if (arguments != null) arguments!!.getString("loadData") ?: "" else ""
        type = if (arguments != null) arguments!!.getInt("type") else null

        (requireView().findViewById<View>(R.id.goods_conver_datat) as TextView).setVisibility(View.GONE)
        adapterConver = MagicBoxDiscountAdapter(getContext()!!)

        (requireView().findViewById<View>(R.id.goods_refreshLayout) as SmartRefreshLayout).setEnableRefresh(false)
        (requireView().findViewById<View>(R.id.goods_refreshLayout) as SmartRefreshLayout).setEnableLoadMore(false)
        getData()

        //加载本地数据
        discountPack = (try {
            CommonUtil.gson.fromJson(loadData, MagicBoxDiscountPack::class.java)
        } catch (e: Exception) {
            null
        })!!

        // A staggered grid with one vertical span lays items out as a plain single-column list.
        val layoutManagerMix = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        val goodslist = requireView().findViewById<RecyclerView>(R.id.goods_recyclerView);
        goodslist.layoutManager = layoutManagerMix
        adapterConver!!.setData(discountPack!!.discountInfos)
        goodslist!!.adapter = adapterConver;
        goodslist!!.isFocusable = false;

        // The threshold is 90% of needCoins divided by 100, computed in floating point because of
        // the 1.0 factor. For example, needCoins 5000 gives 5000 / 100 = 50.0, then 50.0 * 90 /
        // 100 = 45.0.
        var bottomFlag = discountPack!!.magicBoxGoodsInfo!!.needCoins!! * 1.0 / 100.0 * 90.0 / 100

        // This is computed once, when the view is set up. A later change to the user's coins or to
        // payNeed does not update it until initView runs again.
        var isCouponUseFlag = (discountPack!!.payNeed >= bottomFlag && CommonInfo.getUser()!!.totalCoins > 0);

        adapterConver?.setOnItemClickListener(object : MagicBoxDiscountAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, pos: Int) {
                // The tapped entry is remembered before the threshold check, so it is stored even
                // when the tap is rejected.
                mConversionInfo = adapterConver!!.getData()[pos] as MagicDiscountInfo;

                //判断是否达满减值
                if(!isCouponUseFlag){
                    Utils.showLong("没有达到满减数额哦~")
                }else{

                    mClickPosition = pos;
                    isDoubleCoinFlag = false;

                    // Only clicks whose view id is the item's discount layout act; clicks reported
                    // for any other id do nothing.
                    when (view.id) {
                        R.id.item_magic_box_discount_layout -> {

                            // The event is posted before the activity finishes, so subscribers get
                            // the selected discount while the screen closes.
                            EventBus.getDefault().post(CommonEvent.SelectPayDiscountEvent(
                                    mConversionInfo!!
                            ));
                            activity!!.finish();

                        }

                    }
                }

            }
        })



    }

    override fun onRetry() {
        getData()
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===")
    }

    override fun onFragmentHidden() {

    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::" + adLoadFlag)
        // Each resume clears the shared flag for a video ad being shown.
        CommonUtil.isVideoAdShowFlag = false;
        // The page name "ConverFragment" must match the one passed to onPageEnd in onPause, so the
        // start and end calls pair up.
        if (!RetrofitManagerUtil.getMDebug()) {
            MobclickAgent.onPageStart("ConverFragment");
        }
    }


    override fun onPause() {
        super.onPause()
        if (!RetrofitManagerUtil.getMDebug()) {
            MobclickAgent.onPageEnd("ConverFragment");
        }
    }


    private fun getData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        // requireView throws if the view does not exist yet, so getData must only run after the
        // view is created. It returns early if the layout has no refresh view.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.goods_refreshLayout) == null) return
        (requireView().findViewById<View>(R.id.goods_refreshLayout) as SmartRefreshLayout).postDelayed({

        }, 1)
    }


    fun loadAd(){

    }

    fun refreshData() {
        // Paging restarts at page 1 before the data is requested and the refresh animation starts.
        setPage(1);
        getData()
        (requireView().findViewById<View>(R.id.goods_refreshLayout) as SmartRefreshLayout).autoRefresh()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Any reward ad still held is destroyed with the fragment, and the show flag is cleared.
        if (mttRewardAd != null) {
            mttRewardAd!!.destroy()
        }

        mIsShowFlag = false

    }

    override fun onCSJRewardVAdClose() {
        // When the ad closes, the load flag is cleared and the dialog is closed.
        adLoadFlag = false;
        dialogDismiss()
    }

    /**
     * After the default handling, the dialog is closed once an ad has loaded.
     */
    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFLag: Boolean) {
        super<IAdRewardVideoListener>.onCSJRewardVideoAdLoad(ad, isShowFLag)
        dialogDismiss()
    }

    /**
     * Reward verification results are received but not used here.
     */
    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }
}
