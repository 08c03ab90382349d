/*
 * Shows the user's locally stored favourite goods in a two-column staggered grid and lets them
 * open a good's detail screen or remove it from favourites. The list is read from
 * CollectGoodsUtils.select() in getData and passed to onDataList, which fills the adapter and
 * switches between the empty layout and the data layout. Removing an item deletes it through
 * CollectGoodsUtils and then runs getData again, so the grid is rebuilt from the store after each
 * removal. Pull-to-refresh and load-more are both turned off.
 */
package com.tf.miraclebox.lottery.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.ConversionInfo
import com.tf.miraclebox.lottery.adapters.GoodsCollectAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView.LotteryView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.CollectGoodsInfo
import com.tf.miraclebox.lottery.bean.GoodsInfo
import com.tf.miraclebox.lottery.dao.CollectGoodsUtils
import com.tf.miraclebox.lottery.dialogs.WithdrawRuleStrategyDialog
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView

import kotlinx.android.synthetic.main.activity_mine_lottery_goods_collect.*

class MineGoodsCollectActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryView>(), LotteryView, View.OnClickListener {
    // Created in init; every later use force-unwraps it, so getData and onDataList must not run
    // before init.
    private var adapter: GoodsCollectAdapter? = null
    var mConversionInfo: ConversionInfo? = null
    var mClickPosition = 0
    // Built only on first access because of the lazy delegate.
    private val withdrawRuleStrategyDialog: WithdrawRuleStrategyDialog by lazy { WithdrawRuleStrategyDialog(this) }

    override fun getAbstractView(): MainAbstractView {
        return super<LotteryView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_lottery_goods_collect
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The spacer view is given the system status bar's height so the page content starts below
        // the status bar.
        val statusBarNavigation = CommonUtil.getStatusBarHeight(this)
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.height = statusBarNavigation
        mine_collect_statusBar.layoutParams = layoutParams
        adapter = GoodsCollectAdapter()
        val decorView = window.decorView
        // Assigning rather than OR-ing replaces any other visibility flags; this one gives dark
        // status-bar icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mine_collect_recycler.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        mine_collect_layout_refresh.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        mine_collect_back.setOnClickListener(this)

        getData()
        adapter!!.setOnItemClickListener(object : GoodsCollectAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                when (view.id) {
                    // 跳转去商品详情
                    R.id.item_lottery_goods_layout,
                    R.id.item_lottery_goods_handle -> {
                        val data = adapter!!.data[position]
                        // Assumes every adapter entry is a CollectGoodsInfo; any other type throws
                        // ClassCastException here.
                        val collectData = data as CollectGoodsInfo
                        // Copies the favourite's fields into a GoodsInfo, serialises it to JSON
                        // and passes it to GoodsInfoActivity with goodType as "category".
                        val goodsInfo = GoodsInfo()
                        goodsInfo.id = collectData.id
                        goodsInfo.goodImg = collectData.goodImg
                        goodsInfo.title = collectData.title
                        // The source field is goodsType while the target is goodType.
                        goodsInfo.goodType = collectData.goodsType
                        goodsInfo.goodsCollect = collectData.goodsCollect
                        goodsInfo.price = collectData.price
                        goodsInfo.no = collectData.no
                        goodsInfo.attendTimes = collectData.attendTimes
                        goodsInfo.status = collectData.status
                        val goodsInfoJson = CommonUtil.entity2String(goodsInfo)
                        startActivity(
                            Intent(
                                this@MineGoodsCollectActivity,
                                GoodsInfoActivity::class.java
                            ).putExtra("category", goodsInfo.goodType).putExtra("goodsInfoJson", goodsInfoJson)
                        )
                    }
                    R.id.item_lottery_goods_collect_tag -> {
                        // The toast appears before the removal runs.
                        Utils.showLong("取消成功")
                        // 取消收藏
                        val collectData = adapter!!.data[position]
                        val collectGoodsUtils = CollectGoodsUtils
                        collectGoodsUtils.remove(collectData)
                        // Reloads the whole list so the removed item disappears from the grid.
                        getData()
                    }
                }
            }
        })


    }

    fun getData() {
        val select = CollectGoodsUtils.select()
        // The result of select() must actually be an ArrayList, or this cast throws.
        onDataList(select as ArrayList<CollectGoodsInfo>)
    }

    override fun onClick(v: View?) {
        // Throws NullPointerException if called with a null view.
        when (v!!.id) {
            R.id.mine_collect_back -> {
                finish()
            }
        }
    }

    override fun onRetry() {
        onShowLoading()
        // Posting on the back button schedules dialogDismiss 1200 ms later.
        mine_collect_back.postDelayed({ dialogDismiss() }, 1200)

        getData()
    }

    fun onDataList(datas: ArrayList<CollectGoodsInfo>?) {
        dialogDismiss()
        mine_collect_layout_refresh.finishRefresh()
        mine_collect_layout_refresh.finishLoadMore()
        // When page is 1 the new list replaces the adapter contents; any other value appends to
        // them.
        if (page == 1)
            // Throws NullPointerException if datas is null.
            adapter!!.setData(datas!!)
        else
            adapter!!.addData(datas!!)
        // The check runs on the adapter's contents after the update, so it reflects the list now
        // shown.
        if (adapter!!.data.isEmpty()) {
            mine_collect_none_layout.visibility = View.VISIBLE
            mine_collect_datat.visibility = View.GONE
        } else {
            mine_collect_none_layout.visibility = View.GONE
            mine_collect_datat.visibility = View.VISIBLE
        }
    }
}
