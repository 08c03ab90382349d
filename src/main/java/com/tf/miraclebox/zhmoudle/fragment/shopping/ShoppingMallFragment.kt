/*
 * Builds the shopping mall screen: a collapsing app bar with a status bar spacer, an image banner,
 * and a tab strip whose pages are shown in a ViewPager2. initView sets the spacer views to the
 * status bar height, then getHttp sends two separate requests. The tab menu result becomes tabList
 * and drives setData. The banner list fills datasBannerInfo and the matching bannerimages list
 * before the banner starts. Clicking a banner takes a magic box id from its webUrl, fetches that
 * goods item and opens MagicBoxGoodsInfoActivity with it, and every request shares disposables,
 * which onDestroyView clears.
 */
package com.tf.miraclebox.zhmoudle.fragment.shopping

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.shopbeandata.MenuBean
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.api.MagicBoxApi
import com.tf.miraclebox.magicbox.bean.BannerInfo
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.widget.RBannerView
import com.tf.miraclebox.zhmoudle.base.ViewsFactory
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas
import com.tf.miraclebox.zhmoudle.view.AppBarLayoutStateChangeListener
import com.tf.miraclebox.zhmoudle.view.BannerImageLoad

import io.reactivex.disposables.CompositeDisposable

/**
 *商城主页
 */
class ShoppingMallFragment :
    NBaseMVPFragment<ApiPresenter, ViewsFactory.ShoppingMallFragment>() {

    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    /**
     * Sets the spacer heights, starts loading data, and links the spacer's visibility to how far
     * the app bar is collapsed.
     */
    override fun initView() {
        if (AppDatas.ISNET_CONIFG)
            // The ViewPager2 is registered as the loading target view only when
            // AppDatas.ISNET_CONIFG is set.
            setLoadingTargetView(view!!.findViewById<ViewPager2>(R.id.viewpager))
        // The spacer's layout params are kept in sphind so that its new height, the status bar
        // height, can also be passed to AppBarLayoutStateChangeListener below.
        val sphind = view!!.findViewById<View>(R.id.statusbar).layoutParams
        sphind.height = CommonUtil.getStatusBarHeight(context!!)
        view!!.findViewById<View>(R.id.statusbar).layoutParams = sphind
        view!!.findViewById<RelativeLayout>(R.id.iv_statusbar).apply {
            val layoutParams = layoutParams
            layoutParams.height = CommonUtil.getStatusBarHeight(this@ShoppingMallFragment.context!!)
            this.layoutParams = layoutParams
        }
        getHttp()
        view!!.findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object :
            AppBarLayoutStateChangeListener(sphind.height) {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                // When the app bar is fully expanded the spacer is gone and frees its space, and
                // when collapsed it is shown. In between it is invisible but still takes its
                // height, and any other state, including null, changes nothing.
                when (state) {
                    State.EXPANDED -> {
                        view!!.findViewById<View>(R.id.statusbar).apply {
                            visibility = View.GONE
                        }
                    }
                    State.COLLAPSED -> {
                        view!!.findViewById<View>(R.id.statusbar).apply {
                            visibility = View.VISIBLE
                        }
                    }
                    State.INTERMEDIATE -> {
                        view!!.findViewById<View>(R.id.statusbar).apply {
                            visibility = View.INVISIBLE
                        }
                    }
                    else -> {
                    }
                }
            }
        })

    }

    /**
     * Starts the tab menu request and then the banner request without waiting for the first, so
     * either may finish first.
     */
    private fun getHttp() {
        if(Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }
        // On success the menu list replaces tabList and setData builds the pages; errors are
        // ignored and no loading dialog is shown.
        loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java).tabList(2),
                compositeDisposable = disposables,
                apiView = this, callBack = {
                    this.tabList = it
                    setData()
                }, errorCall = {

        }, isShowDialog = false)

        getBanneList()
    }

    /**
     * Retrying repeats both requests, so a successful retry runs setData again with a new adapter
     * and tab mediator.
     */
    override fun onRetry() {
        getHttp()
    }

    /**
     * Fetches banners of type 2 and keeps only those with an icon. The banner view is set up only
     * if at least one image remains, and a failed request changes nothing.
     */
    fun getBanneList() {
        if(Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }
        val mapParams =HashMap<String ,Any>()
        mapParams["type"]=2
        loadResultJD(RetrofitManagerUtil.getInstance(MagicBoxApi::class.java).getBannerList(mapParams),
            compositeDisposable = disposables,
            apiView = this
            , callBack = {
                datasBannerInfo = it.filterTo(ArrayList<BannerInfo>()) { b -> b?.icon != null }
                bannerimages.clear()
                datasBannerInfo.forEach {
                    // Banners with a null icon are left out of datasBannerInfo, so bannerimages
                    // lines up with it.
                    it?.icon?.let { it1 ->
                        bannerimages.add(it1)
                    }
                }
                if (!bannerimages.isEmpty()) {
                    // The click listener reads datasBannerInfo at click time, so after a later
                    // successful reload, clicks use the newer list.
                    view!!.findViewById<RBannerView>(R.id.iv_banner).apply {
                        setOnItemClickListener(object : RBannerView.OnItemClickListener {
                            override fun onBannerClick(position: Int) {
                                val mapParams = HashMap<String, Any>()
                                // The id is the text after the first "=" and up to the next "&" in
                                // webUrl, and only for URLs containing "magic". For example
                                // "magic?id=15&page=1" gives "15&page=1", then "15", then 15L. A
                                // URL without "=" or with a non-numeric part gives 0L, as does any
                                // URL without "magic".
                                mapParams["magicBoxId"] =
                                    if (datasBannerInfo[position].webUrl.contains("magic")) {
                                        datasBannerInfo[position].webUrl.substringAfter("=", "")
                                            .substringBefore("&").toLongOrNull() ?: 0L
                                    } else {
                                        0L
                                    }

                                // A successful lookup opens the goods detail page through
                                // getSingleGoods; errors are ignored.
                                loadResultJD(
                                    RetrofitManagerUtil.getInstance(MagicBoxApi::class.java)
                                        .getSingleGoods(mapParams),
                                    compositeDisposable = disposables,
                                    apiView = this@ShoppingMallFragment,
                                    callBack = { getSingleGoods(it) },
                                    errorCall = {

                                    },
                                    isShowDialog = false)
                            }
                        })
                        setImageLoader(BannerImageLoad(this@ShoppingMallFragment.context))
                        setImages(bannerimages)
                        start()
                    }
                }
            }, errorCall = {

        }, isShowDialog = false)
    }

    /**
     * Turns the goods info into a string with CommonUtil.entity2String and passes it to
     * MagicBoxGoodsInfoActivity under the goodsInfoJson key.
     */
    fun getSingleGoods(data: MagicBoxGoodsInfo) {
        val outStr = CommonUtil.entity2String(data)

        val intent = Intent(context, MagicBoxGoodsInfoActivity::class.java)
        intent.putExtra("goodsInfoJson", outStr)
        startActivity(intent)
    }

  /**
   * Menu entries for the tabs, replaced whole by each successful tab request; both the adapter's
   * page count and the tab titles read it.
   */
  var tabList: List<MenuBean> = ArrayList()
  /**
   * Holds every request subscription of this fragment, including banner click lookups, so
   * onDestroyView can cancel them together.
   */
  val disposables = CompositeDisposable()
  /**
   * Banners that have an icon, in the same order as bannerimages, so one click position indexes
   * both lists.
   */
  var  datasBannerInfo: ArrayList<BannerInfo> = ArrayList()
  var   bannerimages =ArrayList<String>()

    /**
     * Builds a new page adapter from the current tabList, links the TabLayout to the pager, and
     * adds the listener that restyles tabs when the selection changes.
     */
    fun setData() {
        view!!.findViewById<ViewPager2>(R.id.viewpager).apply {
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

                override fun getItemCount(): Int {
                    return tabList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Each call builds a new instance and keeps the latest one in fragments.
                    val fragment = ShoppingListFragment.newInstance(tabList[position])
                    fragments[position] = fragment
                    return fragment
                }
            }
        }
        // attach() creates one tab per page and calls tabOnselect for each one to give it a custom
        // view.
        TabLayoutMediator(
            view!!.findViewById<TabLayout>(R.id.tablayout),
            view!!.findViewById<ViewPager2>(R.id.viewpager)
        ) { tab, position -> tabOnselect(tab, position) }.attach()
        // This listener is added after attach(), so it does not see the first tab's initial
        // selection; tabOnselect styles that tab instead.
        view!!.findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // A selected tab gets dark #333333 text and a visible iv_tabbg background, but only
            // while the fragment has a context.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                context?.apply {

                    tab?.customView?.apply {
                        findViewById<TextView>(R.id.text_tab)?.apply {
                            setTextColor(Color.parseColor("#333333"))
                        }
                    }
                    tab?.customView?.apply {
                        findViewById<ImageView>(R.id.iv_tabbg)?.apply {
                                visibility = View.VISIBLE

                        }
                    }
                }
            }

            // An unselected tab gets grey #A7A7A7 text and an invisible background that still
            // keeps its layout space.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.apply {
                    findViewById<TextView>(R.id.text_tab)?.apply {
                        setTextColor(Color.parseColor("#A7A7A7"))
                    }
                }
                tab?.customView?.apply {
                    findViewById<ImageView>(R.id.iv_tabbg)?.apply {
                        visibility = View.INVISIBLE

                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Inflates the custom tab view and sets its title from tabList at the same position.
     */
    private fun tabOnselect(tab: TabLayout.Tab?, position: Int) {
        val tabView = LayoutInflater.from(context).inflate(R.layout.item_shoppingtabview, null, false)
        val textView = tabView.findViewById<TextView>(R.id.text_tab)
        textView.text = tabList[position].name
        // The first tab is styled as selected when it is created
        if (view!!.findViewById<TabLayout>(R.id.tablayout).tabCount == 0) {
            // The mediator calls this before adding the tab, so tabCount is 0 only while position
            // 0 is being set up.
            context?.apply {
                textView.setTextColor(Color.parseColor("#333333"))
                tabView.findViewById<ImageView>(R.id.iv_tabbg)?.apply {
                    visibility = View.VISIBLE

                }
            }
        }
        tab?.customView = tabView
    }

    /**
     * Keyed by page position; entries are written only in createFragment and are never removed
     * here.
     */
    var fragments = HashMap<Int, Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_shoppingmall
    }

    /**
     * Pending requests are cleared first because their callbacks use view!!, which throws once the
     * view is gone. clear() leaves the container usable for a recreated view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

}
