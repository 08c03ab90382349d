/*
 * Shows box orders that can be recycled, with a back button and a customer-service entry. init
 * binds an orders snapshot taken from the launching intent. When no snapshot was passed, it also
 * asks the presenter for the list, and the answer arrives in onRecycleMagic. onRecycleMagic
 * rebuilds the adapter for page 1, appends data for later pages, then switches between the list
 * and an empty placeholder.
 */
package com.tf.miraclebox.magicbox.activitys

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.magicbox.adapters.RecycleMagicOrdersAdatapter
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import kotlinx.android.synthetic.main.activity_magic_recycle.*

/**
 * 盲盒回收
 */
class MagicRecyclesActivity : NBaseMVPActivity<MagicBoxApiPresenter,MagicBoxAbstractView.RecycleMagicView>(),MagicBoxAbstractView.RecycleMagicView,View.OnClickListener {
    override fun getLayoutId(): Int {

        return R.layout.activity_magic_recycle
    }

    override fun initPresenter() {
        setPresenter(MagicBoxApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {

        // Sizes the spacer view to the status bar height so the page content starts below the
        // status bar.
        magic_recycle_statusBar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtil.getStatusBarHeight(this)
        )

        magic_recycle_back.setOnClickListener(this)
        magic_recycle_layout.setOnClickListener(this)

        // Both gestures are off, so new data comes only from the intent or from onRetry.
        magic_recycle_refreshLayout.setEnableLoadMore(false)
        magic_recycle_refreshLayout.setEnableRefresh(false)

        val  json = intent.getStringExtra("ordersBeanJson")?:""

        val ordersBean = try {
            // An empty extra is parsed as "{}", so a missing extra still yields a bean; only
            // malformed JSON reaches the catch.
            CommonUtil.gson.fromJson<OrdersBean>(json.ifEmpty { "{}" },OrdersBean::class.java)
        }catch (e:Exception){
            null
        }

        // Malformed JSON ends the activity here with a NullPointerException.
        ordersBean?:throw  NullPointerException()

        // With no snapshot, the loading view is attached to the refresh layout and the first
        // request is sent.
        if (json.isNullOrEmpty()){
            setLoadingTargetView(magic_recycle_refreshLayout)
            onRetry()
        }

        // The snapshot is bound even when a request was just sent; a page-1 response replaces this
        // adapter.
        mRecycleMagicOrdersAdatapter = RecycleMagicOrdersAdatapter(this,ordersBean.list)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
        magic_recycle_recyclerView.layoutManager = staggeredGridLayoutManager
        magic_recycle_recyclerView.adapter = mRecycleMagicOrdersAdatapter

    }

    /**
     * 页面加载失败后,点击刷新接口的方法
     */
    override fun onRetry() {
        // The result comes back through onRecycleMagic with this view as the target.
        getPresenter()?.onRecycleMagic(page,this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.magic_recycle_back->{
                finish()
            }
            R.id.magic_recycle_layout->{
                //联系客服
                AppDatas.toCustomerConnect(this)
            }
        }
    }

    var ordersRecycle  = mutableListOf<OrdersBean.OrderItemBean>()
    var mRecycleMagicOrdersAdatapter :RecycleMagicOrdersAdatapter?=null

    /**
     * 回收盲盒的数据
     */
    override fun onRecycleMagic(page: Int, data: OrdersBean) {
        // Page 1 replaces the adapter and layout manager so old items are dropped; later pages
        // append to the existing adapter, which must already be set.
        if (page==1){
            mRecycleMagicOrdersAdatapter = RecycleMagicOrdersAdatapter(this,data.list)
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL)
            magic_recycle_recyclerView.layoutManager = staggeredGridLayoutManager
            magic_recycle_recyclerView.adapter = mRecycleMagicOrdersAdatapter
        }else{
            mRecycleMagicOrdersAdatapter!!.addData(data.list)
        }

        // Checks the adapter's combined data, so the placeholder shows only when every loaded page
        // was empty.
        if (mRecycleMagicOrdersAdatapter?.data!!.size<=0){
            magic_recycle_none_layout.visibility = View.VISIBLE
            magic_recycle_recyclerView.visibility = View.GONE
        }else{
            magic_recycle_none_layout.visibility = View.GONE
            magic_recycle_recyclerView.visibility = View.VISIBLE
        }

        magic_recycle_refreshLayout.finishRefresh()
        magic_recycle_refreshLayout.finishLoadMore()
    }
}
