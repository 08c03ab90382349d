/*
 * Shows one shopping category as a two-column staggered list that mixes physical goods, pulled
 * page by page from the shopping API, with blind-box goods from a separate recommendation
 * endpoint. A refresh or load-more calls getShopData, which appends the goods page to datas and
 * hands the list to addBox. addBox splices boxes from the boxs buffer into the list, or calls
 * getBoxData to refill the buffer, which then calls addBox again. The paging counters,
 * boxold_index and both lists are shared state that a refresh resets together. Tapping a physical
 * item opens a purchase dialog that fetches postage before starting checkout, while tapping a box
 * item opens its detail screen.
 */
package com.tf.miraclebox.zhmoudle.fragment.shopping

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.shopbeandata.MenuBean
import com.tf.miraclebox.entity.shopbeandata.SendOrderBean
import com.tf.miraclebox.entity.shopbeandata.ShopBean
import com.tf.miraclebox.entity.shopbeandata.ShopsParms
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.zhmoudle.activity.BuyGoodsActivity
import com.tf.miraclebox.zhmoudle.adatapter.ShopAdatapter
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import com.tf.miraclebox.zhmoudle.dialog.ShoppingInfoDialog
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_shopping_list.view.*

import okhttp3.FormBody
import okhttp3.MediaType

import com.google.gson.Gson

class ShoppingListFragment : NBaseMVPFragment<ApiPresenter, ViewsFactory.WarehouseFragment>() {
    /**
     * Holds the requests started here; cleared in onDestroy.
     */
    val disposables = CompositeDisposable()
    /**
     * Set as soon as a goods request starts; onResume checks it to decide whether the initial load
     * still has to be triggered.
     */
    var isShowData = false
    var TAG = "ShoppingListFragment"
    /**
     * Backing list for the adapter: physical goods with box items spliced in, changed in place and
     * announced with notifyDataSetChanged.
     */
    var datas: MutableList<ShopBean> = ArrayList()

    //以下是传值用的
    var menuBean: MenuBean? = null

    //以下是商城商品列表相关（从服务端接口拉取）
    var category = 0L//显示分组id
    /**
     * Incremented before each request, so the first request asks for page 1; decremented on
     * failure so the next load-more asks for the same page again.
     */
    var pageNum = 0//当前页
    var pageSize = 12//每页数量
    /**
     * Buffer of boxes not yet placed in the list; addBox always takes from the front.
     */
    val boxs: MutableList<MagicBoxGoodsInfo> = ArrayList()//服务端返回的实际盲盒商品list
    /**
     * Index in datas where the next addBox scan starts, so boxes are spliced only into newly
     * appended goods; moved to the last index after each splice pass.
     */
    var boxold_index = 0//已经加载过得下标
    var box_pageNum = 0//盲盒当前页
    var box_pageSize = 10//每页数量


    override fun initPresenter() {
        presenter = ApiPresenter()
    }


    /**
     * The refresh layout is bound as loading target only when AppDatas.ISNET_CONIFG is set.
     */
    override fun initView() {
        if (AppDatas.ISNET_CONIFG) {
            setLoadingTargetView(view!!.smrtrefreshlayout)
        }
        initAdatapter()
    }

    /**
     * With isRefresh true, clears both lists and all paging state and re-enables load-more before
     * asking for page 1; with false, asks for the next page. A non-empty page goes through addBox,
     * which also finishes the refresh and load-more indicators.
     */
    private fun getShopData(isRefresh: Boolean) {
        isShowData = true
        if (isRefresh) {
            pageNum = 0
            box_pageNum = 0
            boxold_index = 0
            datas.clear()
            boxs.clear()
            view!!.recyerview.adapter?.notifyDataSetChanged()
            view!!.smrtrefreshlayout.setNoMoreData(false)
        }
        pageNum++
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        loadResultJD(
                RetrofitManagerUtil.getInstance(ShoppingApi::class.java).shoppingList(pageNum, pageSize, category),
                disposables,
                this,
                {},
                {
                    if (it.data != null) {
                        if (it.data != null && it.data!!.size > 0) {
                            datas.addAll(it.data!!)
                            addBox(datas)//把盲盒商品加到实物商品中
                        } else {
                            // An empty page means the category has no more goods, so load-more
                            // stays off until the next refresh.
                            view!!.smrtrefreshlayout.setNoMoreData(true)
                            view!!.smrtrefreshlayout.finishLoadMore()
                            view!!.smrtrefreshlayout.finishRefresh()
                        }
                    } else {
                        view!!.smrtrefreshlayout.finishLoadMore()
                        view!!.smrtrefreshlayout.finishRefresh()
                    }
                },
                {
                    // Undo the increment so a retry requests the same page.
                    pageNum--
                    view!!.smrtrefreshlayout.finishLoadMore()
                    view!!.smrtrefreshlayout.finishRefresh()
                    false },
                true,
                false
        )
    }

    /**
     * Walks indices from boxold_index up to the size data had on entry and, at each index where
     * (index - 2) % 4 == 0, inserts the front box at index - 1, giving one box before every four
     * goods. Example: first page of 12 goods, boxold_index 0: indices 2, 6 and 10 insert at 1, 5
     * and 9, size becomes 15 and boxold_index 14. The next page of 12 makes size 27, and indices
     * 14, 18, 22 and 26 insert at 13, 17, 21 and 25.
     */
    private fun addBox(data: MutableList<ShopBean>) {
        if (boxs.size > 0) {//盲盒,四个实物穿插一个盲盒商品
            var index = boxold_index
            var max = data.size
            // max is fixed before the loop, so insertions grow the list without growing the
            // scanned range.
            while (index <= max) {
                if ((index - 2) % 4 == 0) {
                    // If the buffer runs out mid-scan, the remaining slots get no box and are not
                    // revisited, since boxold_index moves to the end afterwards.
                    if (boxs.size > 0) {
                        val info = boxs[0]
                        val bean = ShopBean(info)
                        data.add(index - 1, bean)
                        boxs.remove(info)
                    }
                }
                if (index == max) break
                index++
            }
            boxold_index = data.size - 1
            datas = data
            if (view!!.recyerview != null) {
                view!!.recyerview.adapter?.notifyDataSetChanged()
                view!!.smrtrefreshlayout.finishLoadMore()
                view!!.smrtrefreshlayout.finishRefresh()
            }
        } else {
            // Buffer empty: fetch a box page. getBoxData calls addBox again once it has boxes, so
            // the indicators are finished there.
            getBoxData()
        }
    }

    /**
     * Requests the next box page. On success with items, it refills boxs and re-enters addBox on
     * datas. On a bad code, an empty page or a failure, it only refreshes the list and stops the
     * indicators, so the goods stay shown without boxes.
     */
    private fun getBoxData() {
        box_pageNum++
        if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
        loadResultJD(
                RetrofitManagerUtil.getInstance(ShoppingApi::class.java).recommendBoxList(box_pageNum, box_pageSize),
                disposables,
                this,
                {},
                {
                    if (it.code != 200) {
                        // A non-200 code shows the server message and still releases the
                        // indicators.
                        Utils.showLong(it.message)
                        view!!.recyerview.adapter?.notifyDataSetChanged()
                        view!!.smrtrefreshlayout.finishLoadMore()
                        view!!.smrtrefreshlayout.finishRefresh()
                    } else {
                        if (it.data != null && !it.data.isNullOrEmpty()) {
                            boxs.addAll(it.data!!)
                            addBox(datas)//把盲盒商品加到实物商品中
                        } else {
                            view!!.recyerview.adapter?.notifyDataSetChanged()
                            view!!.smrtrefreshlayout.finishLoadMore()
                            view!!.smrtrefreshlayout.finishRefresh()
                        }
                    }
                },
                {
                    view!!.recyerview.adapter?.notifyDataSetChanged()
                    view!!.smrtrefreshlayout.finishLoadMore()
                    view!!.smrtrefreshlayout.finishRefresh()
                    false },
                true,
                true
        )
    }


    /**
     * Uses view!!, so it must run after the view exists. The MenuBean must be in the arguments
     * under "meun", otherwise setting category or title throws NullPointerException.
     */
    fun initAdatapter() {
        arguments?.let {
            menuBean = it.getSerializable("meun") as MenuBean?
            TAG += menuBean?.name
        }
        category = menuBean?.id ?: throw NullPointerException()
        title = menuBean?.name ?: throw NullPointerException()

        val manager = object : StaggeredGridLayoutManager(2, VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        // With gap handling off, span assignments are invalidated on every scroll-state change;
        // this clears the item-to-column mapping and requests a new layout.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        view!!.recyerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                manager.invalidateSpanAssignments()
            }
        })
        manager.isAutoMeasureEnabled = true
        view!!.recyerview.setLayoutManager(manager)

        // Later changes are all made to this same datas list object, because addBox is only ever
        // called with datas.
        val adatapter = ShopAdatapter(datas, context)
        view!!.recyerview.adapter = adatapter
        adatapter.setOnItemClickListener { adapter, view, position ->
            val bean = datas[position]
            // A null boxBean marks a physical item; box items are the ShopBeans that addBox built
            // from MagicBoxGoodsInfo.
            if (bean.boxBean == null) {
                bean?.let {
                    // Not logged in: open the login screen instead of the dialog.
                    if (!islogin()) {
                        tologin()
                    }else{
                        val dialog = ShoppingInfoDialog(bean, context)
                        dialog.setNetMoneyInterface(object : ShoppingInfoDialog.NetMoneyInterface {
                            override fun getNetMoney(tv_commit: TextView, id: String, tv_money: TextView?, numb: Int) {
                                // The commit button stays disabled while the postage request runs
                                // and is re-enabled only in the success callback.
                                tv_commit.isEnabled = false
                                tv_commit.isClickable = false
                                if (tv_money == null) return
                                var ids = ""
                                // Repeats the id numb times, comma-joined; for id "7" and numb 3
                                // the result is "7,7,7".
                                for (i in 1..numb) {
                                    if (ids.equals("")) ids = "$ids$id"
                                    else ids = ids + "," + id
                                }
                                val orderBean = SendOrderBean(ids, "")
                                // The order is posted as a JSON body to getSendCharge, whose data
                                // is used as the postage.
                                val body = FormBody.create(MediaType.parse("application/json"), Gson().toJson(orderBean).toString())
                                if (Utils.isWifiProxy()) RetrofitManagerUtil.setBaseUrl("")
                                loadResultJD(
                                        RetrofitManagerUtil.getInstance(ShoppingApi::class.java).getSendCharge(body),
                                        disposables,
                                        this@ShoppingListFragment,
                                        {},
                                        {
                                            val postage = it.data
                                            // Checkout gets a one-item list, the quantity, type 1
                                            // and the postage under "youfei".
                                            val intent = Intent(context, BuyGoodsActivity::class.java)
                                            val list = ArrayList<ShopBean>()
                                            list.add(bean)
                                            intent.putExtra("shop", ShopsParms(list))
                                            intent.putExtra("numb", numb)
                                            intent.putExtra("type", 1)
                                            intent.putExtra("youfei", postage)
                                            context!!.startActivity(intent)
                                            tv_commit.isEnabled = true
                                            tv_commit.isClickable = true
                                        },
                                        { false },
                                        true,
                                        false
                                )
                            }
                        })
                        dialog.setShopBean(bean)
                        dialog.show()
                    }
                }
            } else {
                // Box items open their detail screen with the box info serialized to JSON.
                val goodsInfoJson = CommonUtil.entity2String(bean.boxBean)
                val intent = Intent(context, MagicBoxGoodsInfoActivity::class.java)
                intent.putExtra("goodsInfoJson", goodsInfoJson)
                startActivity(intent)
            }
        }

        view!!.smrtrefreshlayout.setOnLoadMoreListener {
            getShopData(false)
        }

        view!!.smrtrefreshlayout.setOnRefreshListener {
            getShopData(true)
        }

        // Starts the first load at once; the refresh listener turns it into getShopData(true).
        view!!.smrtrefreshlayout.autoRefresh(0)
    }

    override fun onResume() {
        super.onResume()
        // Starts the initial load again only if no goods request has started yet and no refresh is
        // running.
        if (!isShowData) {
            if (!view!!.smrtrefreshlayout.isRefreshing) view!!.smrtrefreshlayout.autoRefresh(0)
        }
    }

    fun islogin(): Boolean {
        // Logged in means the user token is non-empty.
        return CommonInfo.userToken().length > 0
    }

    fun tologin() {
        startActivity(Intent(context, LoginWXActivity::class.java))
    }

    override fun onDestroy() {
        // Disposes all subscriptions held in disposables before the fragment goes away.
        disposables.clear()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shopping_list
    }

    /**
     * Set from the MenuBean name in initAdatapter.
     */
    var title = ""

    companion object {
        @JvmStatic
        fun newInstance(menuBean: MenuBean) =
                ShoppingListFragment().apply {
                    val bundle = Bundle()
                    // initAdatapter reads this same key.
                    bundle.putSerializable("meun", menuBean)
                    arguments = bundle
                }
    }

}
