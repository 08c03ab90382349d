/*
 * Shows a paged list of warehouse orders filtered by the orderStatus argument, and lets the user
 * check orders and either send their ids to a recover request or fetch a charge and open
 * BuyGoodsActivity with the checked goods. initView reads the arguments and, only when childtype
 * is 1, wires refresh and load-more to initData, binds the adapter to the shared orders list and
 * starts the first refresh. initData appends each returned page to orders, and both buttons scan
 * that same list for isIscheck. EventBus is registered in initView and unregistered in onDestroy,
 * and a MagicBoxGoodsBuyEvent reloads the list from page one.
 */
package com.tf.miraclebox.zhmoudle.fragment.warehouse

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.entity.shopbeandata.SendOrderBean
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.entity.shopbeandata.ShopsParms
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity
import com.tf.miraclebox.zhmoudle.adatapter.OrdersAdatapter
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import com.tf.miraclebox.zhmoudle.dialog.RecoveryDialog
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_warehouse_orders_list.*

import okhttp3.FormBody
import okhttp3.MediaType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WareHouseOrdersInfoChildFragment  : NBaseMVPFragment<ApiPresenter,ViewsFactory.WarehouseFragment>() {
    /**
     * Created on the first tv_ljhs tap that finds a selection and reused afterwards, so its
     * listener is attached once and later taps only replace its list.
     */
    var recycleydialog: RecoveryDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_warehouse_orders_list
    }
    override fun initPresenter() {
        presenter = ApiPresenter()
    }
    companion object {
        @JvmStatic
        fun newInstance(orderStatus: Int,childtype: Int) =
                WareHouseOrdersInfoChildFragment().apply {
                    arguments = Bundle().apply {
                        putInt("orderStatus", orderStatus)
                        putInt("childtype", childtype)
                    }
                }
    }

    override fun onRetry() {
        initData(true)
    }
    var orderStatus: Int = 0
    /**
     * Page number of the last request; a refresh resets it to 0 before the increment in initData,
     * so the first request asks for page 1.
     */
    var pageNum: Int = 0
    /**
     * 10 normally and 0 while select-all is checked; initData derives it again from the checkbox
     * on every call.
     */
    var pageSize: Int = 10
    /**
     * True after a non-empty response requested with pageSize 0, meaning orders already holds
     * every order, so select-all can flip flags locally instead of reloading.
     */
    var isalldata: Boolean = false
    /**
     * Set on the first initData call; onResume triggers a refresh only while this is still false.
     */
    var isgetData: Boolean = false
    /**
     * Ends up true only for orderStatus 1 with childtype 1, because the non-list branch of
     * initView clears it again; GetTestFocus reveals tv_wltz only when it is set.
     */
    var isshowtongzhi: Boolean = false
    /**
     * The adapter is given this same list instance, and it is only cleared and appended in place,
     * so notifyDataSetChanged shows its current contents.
     */
    var orders: MutableList<OrdersBean.OrderItemBean> = mutableListOf()
    var select_orders: MutableList<OrdersBean.OrderItemBean> = mutableListOf()
    var childtype: Int = 0
    val disposables = CompositeDisposable()

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        disposables.clear()
        super.onDestroy()
    }
    override fun initView() {
        if (AppDatas.ISNET_CONIFG){
            setLoadingTargetView(rootware)
        }
        EventBus.getDefault().register(this)
        tv_gotohome.setOnClickListener {
            EventBus.getDefault().post(CommonEvent.IntentPageEvent(0))
        }
        iv_delectview.setOnClickListener {
            rl_sjby.visibility = View.GONE
        }
        // "Select all": pageSize 0 makes the next request load every order in one page
        selectcheckbox.setOnClickListener {
            // With 25 orders of which 10 are loaded, checking the box takes the else branch:
            // autoRefresh runs initData(true), which sees the checkbox checked, requests pageSize
            // 0 and marks every returned order as checked.
            if (pageSize == 0||isalldata){
                for (bean in orders){
                    bean.isIscheck = selectcheckbox.isChecked
                }
                recyerview.adapter?.notifyDataSetChanged()
            }else{
                smrtrefreshlayout?.autoRefresh(0)
            }
            // pageSize is updated only after the branch above, so that test sees the value left by
            // the previous tap.
            if (selectcheckbox.isChecked){
                pageSize = 0
            }else{
                pageSize = 10
            }

        }
        arguments?.let {
            orderStatus= it.getInt("orderStatus")
            childtype = it.getInt("childtype")
            // Status 1 shows tv_wltz with the festival text from the app config and schedules its
            // delayed reveal.
            if (orderStatus==1){
                tv_wltz.visibility = View.VISIBLE
                tv_wltz.setText(CommonInfo.appConfig?.festivalDesc)
                isshowtongzhi = true
                GetTestFocus()
            }else{
                tv_wltz.visibility = View.GONE
                isshowtongzhi = false
            }

            if (childtype == 1){
                smrtrefreshlayout.setOnRefreshListener {
                    initData(true)
                }
                smrtrefreshlayout.setOnLoadMoreListener {
                    initData(false)
                }
                recyerview.layoutManager = LinearLayoutManager(context)
                recyerview.adapter = OrdersAdatapter(context, orderStatus, orders)
                // Fires the refresh listener, which runs initData(true) for the first page.
                smrtrefreshlayout.autoRefresh(0)
                tv_ljhs.setOnClickListener {
                    // Rebuilt from the checked flags on every tap, so it always mirrors the
                    // current check state of orders.
                    select_orders.clear()
                    var orderIds: String = ""
                    for (bean in orders) {
                        if (bean.isIscheck) {
                            select_orders.add(bean)
                        }
                    }
                    if (select_orders.size == 0) {
                        Utils.showLong("请选择要回收商品")
                        return@setOnClickListener
                    } else {
                        if (recycleydialog == null) {
                            recycleydialog = RecoveryDialog(activity, select_orders)
                            recycleydialog?.setRecoveryListenr(object : RecoveryDialog.RecoveryListenr {
                                override fun onRecovery(list: List<OrdersBean.OrderItemBean>?) {
                                    // The ids come from the list the dialog hands back rather than
                                    // from select_orders, joined with commas and no trailing
                                    // comma, so ids 5 and 9 give "5,9".
                                    orderIds = ""
                                    list?.let {
                                        for (bean in list) {
                                            if (orderIds == "") {
                                                orderIds += "${bean.id}"
                                            } else {
                                                orderIds += ",${bean.id}"
                                            }
                                        }
                                    }
                                    val sendOrderBean = SendOrderBean(orderIds, "")
                                    // The body is the JSON form of SendOrderBean sent with a JSON
                                    // media type.
                                    val body = FormBody.create(MediaType.parse("application/json"), Gson().toJson(sendOrderBean).toString())


                                    if (Utils.isWifiProxy()){
                                        RetrofitManagerUtil.setBaseUrl("")
                                    }
                                    val reqdata = RetrofitManagerUtil.getInstance<ShoppingApi>(ShoppingApi::class.java).recover(body)
                                    reqdata.loadResultJD(disposables,this@WareHouseOrdersInfoChildFragment,{

                                    },{
                                        Utils.showLong("回收成功")
                                        // This fragment also subscribes to MagicBoxGoodsBuyEvent,
                                        // so a successful recover reloads its own list from page
                                        // one.
                                        EventBus.getDefault().post(CommonEvent.MagicBoxGoodsBuyEvent(3))
                                        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))

                                    },{
                                        false
                                    }, true, false)
                                }

                                override fun onCanle() {

                                }
                            })
                        }
                        // Passing the selection on every tap keeps the reused dialog showing the
                        // orders checked now.
                        recycleydialog?.setList(select_orders)
                        recycleydialog?.show()
                    }
                }
                tv_ljfh.setOnClickListener {
                    select_orders.clear()
                    var orderIds: String = ""
                    val intent = Intent(context, BuyGoodsActivity::class.java)
                    val arrayList = ArrayList<ShopBean>()
                    // One pass collects both the goods passed to BuyGoodsActivity and the
                    // comma-joined ids sent with the charge request.
                    for (bean in orders) {
                        if (bean.isIscheck) {
                            arrayList.add(bean.goodsInfo)
                            if (orderIds == "") {
                                orderIds += "${bean.id}"
                            } else {
                                orderIds += ",${bean.id}"
                            }
                        }
                    }
                    if (arrayList.size == 0) {
                        Utils.showLong("请选择要发货商品")
                    } else {
                        val sendOrderBean = SendOrderBean(orderIds, "")
                        val body = FormBody.create(MediaType.parse("application/json"), Gson().toJson(sendOrderBean).toString())
                        // The button stays disabled until the charge request completes, so repeated
                        // taps do not send duplicate requests.
                        tv_ljfh.isEnabled = false
                        tv_ljfh.isClickable = false



                        if (Utils.isWifiProxy()){
                            RetrofitManagerUtil.setBaseUrl("")
                        }
                        val reqdata = RetrofitManagerUtil.getInstance<ShoppingApi>(ShoppingApi::class.java).getSendCharge(body)
                        // On success the button is re-enabled and the activity receives the
                        // checked goods, their count, type 2, the ids and the response data under
                        // "youfei".
                        reqdata.loadResultJD(disposables,this,{

                        },{
                            val data = it.data
                            tv_ljfh.isEnabled = true
                            tv_ljfh.isClickable = true
                            intent.putExtra("shop", ShopsParms(arrayList))
                            intent.putExtra("numb", arrayList.size)
                            intent.putExtra("type", 2)
                            intent.putExtra("orderIds", orderIds)
                            intent.putExtra("youfei",
                                    data
                            )
                            context!!.startActivity(intent)
                        },{
                            // Re-enabling on failure lets the user tap again after an error.
                            tv_ljfh?.isEnabled = true
                            tv_ljfh?.isClickable = true
                            false
                        }, true, false)
                    }
                }
            }else{
                // Non-list child: the empty layout is shown and initView returns before any list
                // wiring.
                isshowtongzhi = false
                ll_nulldata.visibility = View.VISIBLE
                tv_wltz.visibility = View.GONE
                tv_wltz.visibility = View.GONE
                return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GetTestFocus()
    }
    override fun onFragmentHidden() {
        super.onFragmentHidden()
        GetTestFocus()
    }
    override fun onFragmentShow() {
        super.onFragmentShow()
        GetTestFocus()
    }

    /**
     * After a 1000 ms delay tv_wltz is made visible and selected; the null-checked calls skip the
     * update if the view is gone by then.
     */
    private fun GetTestFocus(){
        if (isshowtongzhi){
            tv_wltz?.postDelayed({
                tv_wltz?.visibility = View.VISIBLE
                tv_wltz?.isSelected = true
            },1000)

        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        GetTestFocus()
        super.onHiddenChanged(hidden)


    }


    override fun onResume() {
        Log.i("TAG", "onResume: paomadeng")
        // Only the first resume before any load starts a refresh; later resumes keep the loaded
        // list.
        if (!isgetData) {
            smrtrefreshlayout?.autoRefresh(0)
        }
        GetTestFocus()
        super.onResume()

    }
    @Subscribe
    fun selectWareIndex(eventbus: CommonEvent.WareIndexEventBus){
    }

    /**
     * isreast true resets to page 1 and clears orders; false requests the next page and appends
     * it.
     */
    fun initData(isreast: Boolean) {

        // While select-all is checked, tv_ljfh stays disabled until this request's success or
        // error handler enables it again.
        if (selectcheckbox.isChecked) {
            pageSize = 0
            if (tv_ljfh != null) {
                tv_ljfh?.isEnabled = false
            }
        } else {
            pageSize = 10
        }
        isgetData = true
        if (isreast) {
            pageNum = 0
            // Rows are cleared and the adapter notified before the request, so old rows are not
            // shown while the first page loads.
            orders.clear()
            recyerview.adapter?.notifyDataSetChanged()
            smrtrefreshlayout.setNoMoreData(false)
        }
        // On refresh pageNum goes 0 to 1; each load-more moves it one page further, e.g. 1 to 2.
        pageNum++

        if (Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }
        val reqData = RetrofitManagerUtil.getInstance<ShoppingApi>(ShoppingApi::class.java).orderList(pageNum,pageSize,orderStatus,1)

        reqData.loadResultJD(disposables,this,{

        },{
            Log.i("WHOICF", "Total::::${it.data!!.total}")
            if (it.data != null && it.data?.isHasNextPage != null) {
                if (smrtrefreshlayout != null) {
                    // Load-more is disabled when the response says there is no next page.
                    smrtrefreshlayout?.setNoMoreData(!it.data!!.isHasNextPage!!)
                }
            }
            smrtrefreshlayout?.finishLoadMore()
            smrtrefreshlayout?.finishRefresh()

            if (it.data != null && it.data?.list != null && it.data?.list?.size!! > 0) {
                // A non-empty reply to a pageSize 0 request holds the whole list, so load-more is
                // turned off and isalldata is set.
                if (pageSize == 0) {
                    isalldata = true

                    smrtrefreshlayout?.setNoMoreData(true)
                } else {
                    smrtrefreshlayout?.setNoMoreData(false)
                    isalldata = false

                }
                if (selectcheckbox == null) {
                    return@loadResultJD
                }

                // New items are checked before being added, so orders loaded while select-all is
                // on arrive checked.
                if (selectcheckbox.isChecked) {
                    it.data?.list?.let {
                        for (bean in it) {
                            bean.isIscheck = true
                        }
                    }

                }


                it.data?.list?.let { it1 -> orders.addAll(it1) }

                recyerview.adapter?.notifyDataSetChanged()
                if (smrtrefreshlayout != null) {
                    smrtrefreshlayout?.finishLoadMore()
                    smrtrefreshlayout?.finishRefresh()
                }

            }else{
                // An empty page ends load-more.
                smrtrefreshlayout?.setNoMoreData(true)
            }

            if (recyerview != null && recyerview.adapter != null) {
                // With no items the empty view replaces the list and tv_wltz is hidden; buy_layout
                // is toggled only for orderStatus 0 in the list child.
                if (recyerview.adapter?.itemCount == 0) {

                    if (orderStatus == 0 && childtype == 1) {
                        buy_layout.visibility = View.GONE
                    }
                    ll_nulldata.visibility = View.VISIBLE
                    tv_wltz.visibility = View.GONE

                    recyerview.adapter?.notifyDataSetChanged()
                } else {
                    ll_nulldata.visibility = View.GONE
                    if (orderStatus == 0 && childtype == 1 ) {
                        buy_layout.visibility = View.VISIBLE
                    }
                }
            }
            // Undoes the disable from the select-all branch at the top of initData.
            if (tv_ljfh != null) {
                tv_ljfh.isEnabled = true
                tv_ljfh.isClickable = true
            }
            // The delayed reveal is scheduled again only after a refresh, not after load-more.
            if (isreast){
                GetTestFocus()
            }
        },{
            // On failure the refresh and load-more indicators are stopped so the list can be
            // pulled again.
            if (smrtrefreshlayout != null) {
                smrtrefreshlayout?.finishLoadMore()
                smrtrefreshlayout?.finishRefresh()
            }
            if (tv_ljfh != null) {
                tv_ljfh?.isEnabled = true
            }
            false
        }, true, false)

    }
    @Subscribe
    fun updataOrdersinfo(msg: CommonEvent.MagicBoxGoodsBuyEvent) {

        // Any MagicBoxGoodsBuyEvent, including the one this fragment posts after a recover,
        // reloads from page one.
        initData(true)

    }

}
