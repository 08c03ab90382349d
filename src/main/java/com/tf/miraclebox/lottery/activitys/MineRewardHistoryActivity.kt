/*
 * Shows the user's lottery reward history as a paged single-column list with pull-to-refresh and
 * load-more. Both gestures change the page held by the base class and then go through onRetry,
 * which shows a loading indicator and requests that page from the presenter. Results arrive in
 * onDataList with their page number: page 1 replaces the list, later pages append to it, and an
 * empty-state text appears when the list holds no items.
 */
package com.tf.miraclebox.lottery.activitys

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.ConversionInfo
import com.tf.miraclebox.lottery.adapters.LotteryHistoryRewardAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.LotteryTakeHistory
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView

class MineRewardHistoryActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.MineLotteryHistoryView>(), LotteryAbstractView.MineLotteryHistoryView, View.OnClickListener {

    var mPreListData: List<ConversionInfo> = ArrayList()
    var mConversionInfo: ConversionInfo? = null
    var mClickPosition: Int = 0
    /**
     * Created in init; onDataList dereferences it with !!, so results must not arrive before init
     * runs.
     */
    private var adapter: LotteryHistoryRewardAdapter? = null

    override fun getAbstractView(): MainAbstractView {
        return super<LotteryAbstractView.MineLotteryHistoryView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter());
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState);

        val top = findViewById<View>(R.id.mine_conver_statusBar)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this@MineRewardHistoryActivity)
        top.layoutParams = params

        adapter = LotteryHistoryRewardAdapter(this)
        // A span count of 1 makes the grid lay items out as a single column.
        var gLayoutManager = GridLayoutManager(this@MineRewardHistoryActivity, 1)
        findViewById<RecyclerView>(R.id.mine_conver_recycler).layoutManager = gLayoutManager
        findViewById<RecyclerView>(R.id.mine_conver_recycler).adapter = adapter

        //此处才是打开下拉刷新和上拉加载的开启状态
        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableRefresh(true);
        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setEnableLoadMore(true);
        //上拉加载
        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is raised before the request, so getData reads the new page; for
                // example, page 2 becomes 3 and page 3 is fetched.
                setPage(getPage() + 1);
                onRetry()
            }
        })

        //下拉刷新
        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Going back to page 1 makes onDataList replace the list instead of appending to
                // it.
                setPage(1);
                onRetry()
            }
        })

        findViewById<ImageView>(R.id.mine_conver_back).setOnClickListener(this)

        // The first load calls getData directly, so it shows no loading indicator.
        getData()

        //设置加载提示的目标布局
        setLoadingTargetView(findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh))
    }

    fun getData() {
        // Passes this activity as the view that receives the result.
        getPresenter().lotteryRewardHistory(getPage(), this@MineRewardHistoryActivity)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mine_conver_back -> {
                finish()
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_mine_lottery_history_reward

    override fun onRetry() {
        onShowLoading();
        // The indicator is dismissed after 1200 ms even if no data has arrived; onDataList
        // dismisses it sooner when results come back.
        findViewById<ImageView>(R.id.mine_conver_back).postDelayed({ dialogDismiss() }
            , 1200L)

        getData();
    }

    /**
     * Stops both the refresh and the load-more animations whichever gesture started the request;
     * datas!! throws if the list is null. Example: page 1 with 10 items shows 10, then page 2 with
     * 10 more shows 20.
     */
    override fun onDataList(page: Int, datas: java.util.ArrayList<LotteryTakeHistory>?) {
        dialogDismiss();

        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mine_conver_layout_refresh).finishLoadMore()

        if (page == 1) {
            adapter!!.setData(datas!!)
        } else {
            adapter!!.addData(datas!!)
        }

        // The empty view is shown only at zero items and hidden otherwise.
        if (adapter!!.data.size == 0) {
            findViewById<TextView>(R.id.mine_conver_none).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.mine_conver_none).visibility = View.GONE
        }
    }
}
