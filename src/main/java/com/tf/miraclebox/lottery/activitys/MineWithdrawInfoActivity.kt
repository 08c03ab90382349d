/*
 * Shows the invite progress for one withdrawal request. init reads the request as JSON from the
 * intent extra, shows its cash amount, and asks the presenter for its invitee list. The presenter
 * answers through onData with a type flag: 0 returns the noActive list and 1 the isActive list.
 * onData fills the progress bar from the isActive count and puts the chosen list in the adapter.
 * The two tabs ask again with type 0 or 1 and move the underline. The invite button shares a link
 * that carries the user id and the withdrawal id, and the share callbacks come back to this
 * activity.
 */
package com.tf.miraclebox.lottery.activitys

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.dialog.ServiceDialog
import com.tf.miraclebox.dialog.ShareDialog
import com.tf.miraclebox.entity.common.ConversionInfo
import com.tf.miraclebox.entity.common.ShareBean
import com.tf.miraclebox.lottery.adapters.WithdrawInviteFriendAdapter
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistory
import com.tf.miraclebox.lottery.bean.LotteryWithdrawHistoryInfo
import com.tf.miraclebox.lottery.dialogs.WithdrawRuleStrategyDialog
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.view.MainAbstractView

import java.util.HashMap

class MineWithdrawInfoActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.MineLotteryHistoryInfoView>(), LotteryAbstractView.MineLotteryHistoryInfoView, View.OnClickListener, PlatformActionListener {

    /**
     * One adapter serves both tabs; each onData call replaces its rows with the list that matches
     * the requested type.
     */
    private val adapter = WithdrawInviteFriendAdapter()
    /**
     * Filled later by the share-icon download callback in init.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Parsed in init; its id keys every invitee-list request and the share link, which all
     * dereference it with !!.
     */
    var withdrawInfo: LotteryWithdrawHistory? = null
    /**
     * Lazy, so each dialog is built with this activity only on first use.
     */
    private val shareDialog by lazy { ShareDialog(this) }
    private val serviceDialog by lazy { ServiceDialog(this) }

    private val withdrawRuleStrategyDialog by lazy {
        WithdrawRuleStrategyDialog(this)
    }
    /**
     * Two inherited defaults clash here, so the view interface's getAbstractView is chosen
     * explicitly.
     */
    override fun getAbstractView(): MainAbstractView = super<LotteryAbstractView.MineLotteryHistoryInfoView>.getAbstractView()

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        //沉浸式
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer is as tall as the system status bar, so content starts below the bar in the
        // immersive layout.
        params.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.lottery_withdraw_info_statusBar).setLayoutParams(params)
        // The icon arrives asynchronously and is only stored.
        presenter!!.downLoadShareIcon("", object : ApiPresenter.IDownloadShareIconListener {
            override fun onShareIcon(bitmap: Bitmap) {
                resultBitmap = bitmap
            }
        })
        val decorView = window.decorView
        // Asks for dark status-bar icons to suit a light background.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // A span count of 1 lays the items out as a single column.
        findViewById<RecyclerView>(R.id.withdraw_info_recycler).layoutManager = GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.withdraw_info_recycler).adapter = adapter
        // Both gestures are turned off here, so user swipes do not trigger the two listeners
        // below.
        findViewById<SmartRefreshLayout>(R.id.lottery_withdraw_info_refresh).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.lottery_withdraw_info_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.lottery_withdraw_info_refresh).setOnLoadMoreListener {
            // Load-more advances the page and refresh resets it to 1; both then reload through
            // onRetry.
            ++page
            onRetry()
        }
        findViewById<SmartRefreshLayout>(R.id.lottery_withdraw_info_refresh).setOnRefreshListener {
            page = 1
            onRetry()
        }
        findViewById<ImageView>(R.id.lottery_withdraw_info_back).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_withdraw_info_invite).setOnClickListener(this)
        findViewById<TextView>(R.id.withdraw_info_waive).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lottery_withdraw_info_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.withdraw_info_invite_tab).setOnClickListener(this)
        findViewById<TextView>(R.id.withdraw_info_invited_tab).setOnClickListener(this)
        // The sender must put the JSON under this exact key.
        var strInfo = intent.getStringExtra("widthdrwaInfo")
        // If the extra is missing or malformed, parsing yields null here instead of throwing.
        withdrawInfo = try {
            CommonUtil.gson.fromJson(strInfo, LotteryWithdrawHistory::class.java)
        } catch (e: Exception) {
            null
        }
        findViewById<TextView>(R.id.lottery_withdraw_info_amount).text = "￥" + withdrawInfo!!.cashNum
        getData()
    }

    /**
     * Always requests type 0, the noActive list, so onRetry reloads that list whichever tab is
     * selected.
     */
    fun getData(){
        presenter.inviteUserList(0, withdrawInfo!!.id, this)
    }
    var mConversionInfo: ConversionInfo? = null
    var mClickPosition = 0
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lottery_withdraw_info_back -> {
                finish()
            }
            R.id.lottery_withdraw_info_invite -> {
                val shareBean = ShareBean()
                // All three share fields come from the app config, which must be loaded before
                // this click.
                shareBean.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                shareBean.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                shareBean.bitmap = null
                // Example: with base URL U, user 42 and withdrawal 7, the link is
                // U?inviteId=42&cashId=7.
                shareBean.shareUrl = CommonInfo.getAppConfig()!!.shareUrl + "?inviteId=" + CommonInfo.userId() + "&cashId=" + withdrawInfo!!.id
                shareBean.shareIcoUrl = ""
                // This activity is passed as the listener, so onComplete, onCancel and onError
                // receive the share result.
                shareDialog.setContBean(shareBean, this)
                shareDialog.show()
            }
            R.id.lottery_withdraw_info_rule -> {
                   withdrawRuleStrategyDialog.show()
            }
            R.id.withdraw_info_invite_tab -> {
                // Requests the noActive list and moves the underline to this tab.
                presenter.inviteUserList(0, withdrawInfo!!.id, this)
                setBtnDrawable(findViewById<TextView>(R.id.withdraw_info_invite_tab))
                setBtnDrawableDefault(findViewById<TextView>(R.id.withdraw_info_invited_tab))
            }
            R.id.withdraw_info_invited_tab -> {
                presenter.inviteUserList(1, withdrawInfo!!.id, this)
                setBtnDrawable(findViewById<TextView>(R.id.withdraw_info_invited_tab))
                setBtnDrawableDefault(findViewById<TextView>(R.id.withdraw_info_invite_tab))
            }
            R.id.withdraw_info_waive -> {
                finish()
            }
        }
    }

    fun setBtnDrawable(textview: TextView) {
        // setCompoundDrawables uses the bounds set here as they are, so they are set to the
        // drawable's minimum size; the drawable is placed under the text as an underline.
        val drawable = this.resources.getDrawable(R.drawable.bg_shape_lottery_goods_rule_line)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textview.setCompoundDrawables(null, null, null, drawable)
    }

    fun setBtnDrawableDefault(textview: TextView) {
        // Clearing all four compound drawables removes the underline.
        textview.setCompoundDrawables(null, null, null, null)
    }

    override fun onRetry() {
        // Shows the loading state first; onData dismisses it once the data arrives.
        onShowLoading()
        getData()
    }
    
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        // A full bar means the needed number of invitees is active. For example, at 3 of 3 the
        // service dialog opens with the group number, while at 2 of 3 only a success toast
        // appears.
        if(findViewById<ProgressBar>(R.id.lottery_withdraw_info_progress).getProgress() ==  findViewById<ProgressBar>(R.id.lottery_withdraw_info_progress).max){
           serviceDialog.setService(this, CommonInfo.getAppConfig()!!.qqGroup)
            serviceDialog.show()
        }else{
            Utils.showLong("分享成功")
        }
    }
    override fun onCancel(platform: Platform?, action: Int) {
        // Cancel and error only show a toast.
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
        Utils.showLong("分享失败")
    }

    override fun onData(type : Int,datas: LotteryWithdrawHistoryInfo) {
        findViewById<TextView>(R.id.lottery_withdraw_info_uname).text = datas.aliPay
        // The label reads active count over required count; 2 active of 5 needed gives "(2/5)".
        // The bar uses the same numbers whichever type was requested.
        findViewById<TextView>(R.id.lottery_withdraw_info_progress_toast).text = "("+datas.isActive.size+"/"+datas.totalNeed+")"
        findViewById<ProgressBar>(R.id.lottery_withdraw_info_progress).max = datas.totalNeed
        findViewById<ProgressBar>(R.id.lottery_withdraw_info_progress).progress = datas.isActive.size
        // Ends the loading dialog and any refresh or load-more animation before the list is
        // swapped.
        dialogDismiss()
        findViewById<SmartRefreshLayout>(R.id.lottery_withdraw_info_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.lottery_withdraw_info_refresh).finishLoadMore()
        // Any type other than 0 or 1 leaves the adapter's current rows in place.
        when(type){
            0 ->{
                adapter.setData(datas.noActive)
            }
            1 ->{
                adapter.setData(datas.isActive)
            }
        }
        // The empty-state layout shows only when the selected list has no rows.
        if(adapter.data.size == 0){
            findViewById<LinearLayout>(R.id.iwithdraw_info_none_layout).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.iwithdraw_info_none_layout).visibility = View.GONE
        }

    }

    /**
     * Layout resource for this screen.
     */
    override fun getLayoutId() = R.layout.activity_lottery_withdraw_info

}
