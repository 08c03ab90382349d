/*
 * Shows a user's coupons in a pull-to-refresh list and opens a matching goods page when a coupon
 * is tapped. newInstance stores the status in the arguments, and initView reads it and wires the
 * list. initView then starts an automatic refresh, which calls initData(true) to clear the list
 * and fetch the coupons for that status. A CouponEvent posted on EventBus reloads the list the
 * same way. Tapping a coupon requests one goods item priced at the coupon's useLimit and opens its
 * detail activity.
 */
package com.tf.miraclebox.zhmoudle.fragment.ordes

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.bean.CouponInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.adatapter.CouponAdatapter
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_couponordes.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CouponFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {
    var issetData = false
    /**
     * Reset to 0 and then incremented before each request, so a refresh always runs with pageNum
     * equal to 1.
     */
    var pageNum = 0
    var pageSize = 10
    var orderType = 2
    /**
     * Stays -1 only when the fragment has no arguments; it is passed both to the adapter and to
     * couponsList.
     */
    var orderStatus = -1
    /**
     * The adapter holds this same list instance, so every change here must be followed by
     * notifyDataSetChanged.
     */
    var orders: MutableList<CouponInfo> = ArrayList()
    /**
     * Holds the subscriptions of both requests and is cleared in onDestroy.
     */
    val disposables = CompositeDisposable()

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        disposables.clear()
        super.onDestroy()
    }

    override fun initView() {
        // The loading view is attached to the refresh layout only when this flag is set.
        if (AppDatas.ISNET_CONIFG) {
            setLoadingTargetView(smrtrefreshlayout)
        }
        EventBus.getDefault().register(this)
        // If a bundle is present but has no "orderStatus" key, getInt returns 0 rather than
        // keeping -1.
        arguments?.let { b ->
            orderStatus = b.getInt("orderStatus")
        }

        smrtrefreshlayout.setOnRefreshListener { initData(true) }
        // Loading more ends at once and marks no more data, so the list fills only through
        // refreshes.
        smrtrefreshlayout.setOnLoadMoreListener { smrtrefreshlayout.finishLoadMore();smrtrefreshlayout.setNoMoreData(true) }
        recyerview.layoutManager = LinearLayoutManager(context)
        recyerview.adapter = CouponAdatapter(context, orderStatus, orders).apply {
            setOnCouponClick(object : CouponAdatapter.OnCouponClick {
                override fun click(info: CouponInfo) {
                    //点击优惠卷
                    val map1 = HashMap<String, Any>()
                    // Asks for one goods item whose price equals the coupon's useLimit; only the
                    // first result is used.
                    map1["pageNum"] = 1L
                    map1["pageSize"] = 1L
                    map1["price"] = info.useLimit
                    RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getTodayGoods(map1).loadResultJD(
                        disposables,
                        this@CouponFragment,
                        {},
                        {
                            if (it.code == 200) {
                                when {
                                    // isNullOrEmpty already covers null, so this branch runs only
                                    // when at least one item came back.
                                    it.data != null && !it.data.isNullOrEmpty() -> {
                                        it.data?.let { list ->
                                            val boxInfo = CommonUtil.entity2String(list[0])
                                            val intent = Intent(this@CouponFragment.context, MagicBoxGoodsInfoActivity::class.java)
                                            intent.putExtra("goodsInfoJson", boxInfo)
                                            this@CouponFragment.startActivity(intent)

                                        }
                                    }
                                    else -> {
                                        Utils.showToast("目前没有相应价格的盒子")
                                    }
                                }
                            } else {
                                Utils.showToast(it.message)
                            }
                        },
                        {
                            false
                        },
                        true,
                        false)
                }
            })
        }
        // Fires the refresh listener, which calls initData(true) for the first load.
        smrtrefreshlayout.autoRefresh(0)
    }

    override fun onRetry() {
        initData(true)
    }

    /**
     * When isreast is true the list is emptied and no-more-data is cleared before fetching; all
     * results are appended to orders.
     */
    private fun initData(isreast: Boolean) {
        if (isreast) {
            pageNum = 0
            orders.clear()
            recyerview.adapter?.notifyDataSetChanged()
            smrtrefreshlayout.setNoMoreData(false)
        }
        pageNum++
        if (Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }
        // The !! throws a NullPointerException if there is no current user or the user has no id.
        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).couponsList(CommonInfo.getUser()?.id!!, orderStatus).loadResultJD(
            disposables,
            this,
            {

            },
            {
                issetData = true
                if (it.data != null) {
                    // An empty result marks no more data.
                    if (smrtrefreshlayout != null && it.data?.size == 0) {
                        smrtrefreshlayout.setNoMoreData(true)
                    }
                }
                smrtrefreshlayout?.run {
                    finishLoadMore()
                    finishRefresh()
                }
                // Only a non-empty result is appended and redrawn.
                it.data?.run {
                    if (size > 0) {
                        it.data?.run {
                            orders.addAll(this)
                        }
                        recyerview.adapter?.notifyDataSetChanged()
                        smrtrefreshlayout?.run {
                            finishLoadMore()
                            finishRefresh()
                        }
                    }
                }

                // The empty-state view follows the adapter's item count, so a failed first load
                // leaves it as it was.
                if (recyerview.adapter?.itemCount == 0) {
                    ll_nulldata.visibility = View.VISIBLE
                } else {
                    ll_nulldata.visibility = View.GONE
                }
            },
            {
                // On failure the refresh and load-more indicators are stopped so they do not keep
                // spinning.
                smrtrefreshlayout?.run {
                    finishLoadMore()
                    finishRefresh()
                }
                false
            },
            true,
            false)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Each CouponEvent reloads the coupons from the start.
     */
    @Subscribe()
    fun updataOrdersinfo(eventbus: CommonEvent.CouponEvent) {
        initData(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_couponordes
    }

    companion object {
        @JvmStatic
        fun newInstance(orderStatus: Int): CouponFragment {
            return CouponFragment().also {
                val bundle = Bundle()
                bundle.putInt("orderStatus", orderStatus)
                it.arguments = bundle
            }
        }
    }
}
