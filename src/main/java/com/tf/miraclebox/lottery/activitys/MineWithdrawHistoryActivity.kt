/*
 * Shows the user's withdrawal history as a paged, pull-to-refresh list and opens a detail screen
 * for a tapped record. init wires the views, decides whether the rule button is shown and requests
 * the first page. Refresh and load-more change the shared page counter, and both go through
 * onRetry, which calls getData to ask the presenter for that page. The presenter answers through
 * onDataList, which replaces the list for page 1 and appends otherwise, then switches between the
 * empty-state layout and the data layout.
 */
package com.tf.miraclebox.lottery.activitys

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.ConversionInfo
import com.tf.miraclebox.lottery.adapters.LotteryHistoryWithdrawAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory
import com.tf.miraclebox.lottery.dialogs.WithdrawRuleStrategyDialog
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil

import kotlinx.android.synthetic.main.activity_mine_lottery_history_withdraw.*

class MineWithdrawHistoryActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.MineLotteryHistoryWithdrawView>(), LotteryAbstractView.MineLotteryHistoryWithdrawView, View.OnClickListener {

    // Created in init before any data is requested; onDataList and the item click listener both
    // dereference it with !!.
    private var adapter: LotteryHistoryWithdrawAdapter? = null
    var mClickPosition = 0
    var mConversionInfo: ConversionInfo? = null
    // Built on first access, which only happens when the rule button is tapped, so the dialog is
    // not created while the button stays hidden.
    private val withdrawRuleStrategyDialog: WithdrawRuleStrategyDialog by lazy { WithdrawRuleStrategyDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_lottery_history_withdraw
    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer view's height is set to the status bar height so the header content starts
        // below the bar.
        layoutParams.height = CommonUtil.getStatusBarHeight(this)
        mine_withdraw_statusBar.layoutParams = layoutParams
        adapter = LotteryHistoryWithdrawAdapter(this)

        // The light status bar flag makes the status bar icons dark so they stand out on a light
        // background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        mine_withdraw_recycler.layoutManager = GridLayoutManager(this, 1)
        mine_withdraw_recycler.adapter = adapter
        mine_withdraw_layout_refresh.setEnableRefresh(true)

        mine_withdraw_layout_refresh.setEnableLoadMore(true)

        // Load-more advances the page and refresh resets it to 1; onDataList later reads that page
        // number to choose between replacing and appending.
        mine_withdraw_layout_refresh.setOnLoadMoreListener {
            page += 1
            onRetry()
        }
        mine_withdraw_layout_refresh.setOnRefreshListener {
            page = 1
            onRetry()
        }
        mine_withdraw_back.setOnClickListener(this)
        lottery_withdraw_history_rule.setOnClickListener(this)
        setRuleView()
        getData()

        setLoadingTargetView(mine_withdraw_layout_refresh)
        // The tapped record is serialized to a string and passed to the detail activity as an
        // intent extra.
        adapter!!.setOnItemClickListener { item, _ ->
            val intent = Intent(this, MineWithdrawInfoActivity::class.java)
            intent.putExtra("widthdrwaInfo", CommonUtil.entity2String(item))
            startActivity(intent)
        }
    }

    // Shows the rule button only when total coins exceed 2000 and the user's activity reaches the
    // required level, otherwise hides it. Example: 2500 coins gives a difference of 500, so the
    // activity check runs; with 120 activity against a need of 100, the button is visible.
    fun setRuleView(){
        //判断是否显示规则页
        var currentN = CommonInfo.getUser()!!.totalCoins.toString().toBigDecimal()
        var selectN = "2000".toBigDecimal()
        val subWithdrawAmount = currentN.subtract(selectN)
        Log.i("withdrawDo", "currentN:::${currentN}" )
        Log.i("withdrawDo", "selectN:::${selectN}" )
        Log.i("withdrawDo", "subWithdrawAmount:::${subWithdrawAmount}" )
        Log.i("withdrawDo", "toDouble:::${subWithdrawAmount.toDouble()}" )
        if (subWithdrawAmount.toDouble() <= 0){
            lottery_withdraw_history_rule.visibility = View.GONE
        }else{
            // The when subject is the literal "2000", so neeAct is 100 here.
            var neeAct = when ("2000") {
                "2000" -> 100
                "5000" -> 500
                "10000" -> 1000
                else -> 0
            }
            if (CommonInfo.getUser()!!.totalActivite < neeAct) {
                lottery_withdraw_history_rule.visibility = View.GONE
            }else {
                lottery_withdraw_history_rule.visibility = View.VISIBLE
            }
        }
    }

     fun getData() {
        presenter.lotteryWithdrawHistory(page, this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lottery_withdraw_history_rule -> {
                withdrawRuleStrategyDialog.show()
            }
            R.id.mine_withdraw_back -> {
                finish()
            }
        }
    }

    override fun onRetry() {
        onShowLoading()
        // The loading indicator is dismissed after 1200 ms even if no answer has come yet;
        // onDataList also dismisses it when the data arrives.
        mine_withdraw_back.postDelayed({ dialogDismiss() }, 1200)
        getData()
    }

    override fun onDataList(page: Int, datas: ArrayList<LotteryWithdrawHistory>?) {
        dialogDismiss()
        // Both the refresh and load-more animations are finished, because either action may have
        // started this request.
        mine_withdraw_layout_refresh.finishRefresh()
        mine_withdraw_layout_refresh.finishLoadMore()
        if (page == 1) {
            adapter!!.setData(datas!!)
        } else {
            adapter!!.addData(datas!!)
        }
        // Checks the adapter's whole list, not just this page, so an empty later page keeps the
        // data layout shown.
        if (adapter!!.data.size == 0) {
            mine_withdraw_none_layout.visibility = View.VISIBLE
            mine_withdraw_datat.visibility = View.GONE
        } else {
            mine_withdraw_none_layout.visibility = View.GONE
            mine_withdraw_datat.visibility = View.VISIBLE
        }
    }
}
