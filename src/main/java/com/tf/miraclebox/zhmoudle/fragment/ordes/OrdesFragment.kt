/*
 * Shows a paged list of shopping orders for one order status, fetched from ShoppingApi into a
 * RecyclerView inside a pull-to-refresh layout. Pull-to-refresh and load-more both go through
 * initData. A refresh resets the page counter and clears the list. Each successful page is
 * appended to the list, an empty page ends load-more, and an empty-state view is toggled. A
 * purchase event on EventBus forces a full reload. Request subscriptions and the EventBus
 * registration are released in onDestroy.
 */
package com.tf.miraclebox.zhmoudle.fragment.ordes

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.entity.shopbeandata.OrdersBean
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.adatapter.OrdersShopAdatapter
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import io.reactivex.disposables.CompositeDisposable

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_shoppingordes.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

 class OrdesFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {
     override fun getLayoutId(): Int {
         return R.layout.fragment_shoppingordes

     }

     override fun initPresenter() {
         presenter = ApiPresenter()
     }
     /**
      * Page counter that initData increments before each request, so the first request after a
      * reset asks for page 1.
      */
     var pageNum = 0
     var pageSize = 10
     var orderType=2
     /**
      * Stays -1 unless newInstance put "orderStatus" in the arguments. initView reads it before
      * the adapter is built.
      */
     var orderStatus=-1
     /**
      * This same list instance is handed to the adapter, so initData edits it in place and then
      * notifies the adapter instead of replacing it.
      */
     var orders= mutableListOf<OrdersBean.OrderItemBean>()
     override fun onDestroy() {
         EventBus.getDefault().unregister(this)
         disposables.clear()
         super.onDestroy()
     }
     val disposables = CompositeDisposable()

     override fun initView() {
         if (AppDatas.ISNET_CONIFG) {
             setLoadingTargetView(smrtrefreshlayout)
         }
         // Paired with the unregister in onDestroy.
         EventBus.getDefault().register(this)
         if (arguments != null) {
             orderStatus = arguments!!.getInt("orderStatus")
         }
         smrtrefreshlayout.setOnRefreshListener {
             initData(true)
         }
         smrtrefreshlayout.setOnLoadMoreListener{
             initData(false)
         }
         recyerview.layoutManager = LinearLayoutManager(context)
         // Built after orderStatus is read from the arguments, so the adapter gets the requested
         // status rather than -1.
         recyerview.adapter = OrdersShopAdatapter(context,orderStatus,orders )
         // Fires the refresh listener, which calls initData(true) to load the first page.
         smrtrefreshlayout.autoRefresh(0)
     }

     override fun onRetry() {
         initData(true)
     }
     var issetData=false;
     private fun initData(isreast: Boolean) {
         if (isreast) {
             pageNum = 0;
             // Clearing before the request means the old rows disappear even if the reload fails.
             orders.clear()
             recyerview.adapter?.notifyDataSetChanged()
             smrtrefreshlayout.setNoMoreData(false)
         }
         // After a reset this goes from 0 to 1, and each load-more adds one. For example, 25
         // orders arrive as pages 1, 2 and 3 (10, 10 and 5 items).
         pageNum++;
         if(Utils.isWifiProxy()){
             RetrofitManagerUtil.setBaseUrl("")
         }
         RetrofitManagerUtil.getInstance(ShoppingApi::class.java).orderList(pageNum,pageSize,orderStatus,orderType).loadResultJD(
                 disposables,
                 this,     /*返回结果*/
                 { },
                 {
                     issetData=true;
                     if (it.data != null) {
                         if (smrtrefreshlayout != null) {
                             if (it.data != null&&it.data?.list!=null) {
                                // Only an empty page stops load-more, so a short page does not.
                                // With 25 orders, page 4 comes back empty and only then is
                                // no-more-data set.
                                if(it.data!!.list!!.size==0){
                                    smrtrefreshlayout.setNoMoreData(true)
                                }
                             }
                         }
                     }
                     if (smrtrefreshlayout != null) {
                         smrtrefreshlayout.finishLoadMore()
                         smrtrefreshlayout.finishRefresh()
                     }
                     if (it.data != null&&it.data?.list!=null && it.data?.list!!.size > 0) {
                        orders.addAll(it.data!!.list!!)
                        recyerview.adapter?.notifyDataSetChanged();
                         if (smrtrefreshlayout != null) {
                             smrtrefreshlayout.finishLoadMore()
                             smrtrefreshlayout.finishRefresh()
                         }
                     }
                     // Checked after every successful response, so the empty view shows only when
                     // no page has added any rows.
                     if(recyerview.adapter?.itemCount==0){
                         ll_nulldata.visibility=View.VISIBLE
                     }else{
                         ll_nulldata.visibility=View.GONE
                     }

                 },
                 {
                     // Undoes the earlier increment so the next load-more or retry asks for the
                     // same page again.
                     pageNum--
                     if (smrtrefreshlayout != null) {
                         smrtrefreshlayout.finishLoadMore()
                         smrtrefreshlayout.finishRefresh()
                     }
                     false
                 },true ,showHintToast = false)
     }


     override fun onResume() {
         super.onResume()
     }




     @Subscribe
     fun updataOrdersinfo(eventbus: CommonEvent.MagicBoxGoodsBuyEvent) {
         // Any purchase event reloads the list from page 1.
         initData(true)
     }
     companion object {
         @JvmStatic
         fun newInstance(orderStatus: Int) =
                 OrdesFragment().apply {
                     arguments = Bundle().apply {
                         putInt("orderStatus", orderStatus)

                     }
                 }
     }
}
