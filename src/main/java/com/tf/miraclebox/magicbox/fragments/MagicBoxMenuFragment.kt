/*
 * Runs a home screen for boxes: it reads a type and a JSON string from its arguments, starts
 * looping view animations, wires the header buttons, and asks the presenter for user info, banners
 * and activity switches. The presenter answers through the view callbacks, and activityControllers
 * then requests the categories, whose callback onCategoryTitle rebuilds the pager of
 * MagicBoxItemFragment pages and its tabs. EventBus subscriptions, registered in initView and
 * dropped in onDestroy, re-trigger user info, free-box status and discounted-box loads. Shared
 * state is the page list and titles, the selected position, the banner list used to pick a goods
 * id, and a countdown timer for a limited-time offer.
 */
package com.tf.miraclebox.magicbox.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.header.MaterialHeader
import com.tf.miraclebox.App
import com.tf.miraclebox.R
import com.tf.miraclebox.adc.IAdRewardVideoListener
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.magicbox.activitys.IntegralPayActivity
import com.tf.miraclebox.magicbox.activitys.MagicBoxGoodsInfoActivity
import com.tf.miraclebox.magicbox.activitys.MagicForetellActivity
import com.tf.miraclebox.magicbox.api.MagicBoxAbstractView
import com.tf.miraclebox.magicbox.api.MagicBoxApiPresenter
import com.tf.miraclebox.magicbox.bean.BannerInfo
import com.tf.miraclebox.magicbox.bean.HomeActivity
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo
import com.tf.miraclebox.magicbox.dialogs.MagicBoxIntroDialog
import com.tf.miraclebox.magicbox.dialogs.MagicBoxLimitTipDialog
import com.tf.miraclebox.magicbox.dialogs.MagicBoxWelcomeDialog
import com.tf.miraclebox.netreq.RetrofitManagerUtil
import com.tf.miraclebox.netreq.load.JsonData
import com.tf.miraclebox.netreq.load.loadResultJD
import com.tf.miraclebox.presenter.MyCountDownTimer
import com.tf.miraclebox.ui.activity.LoginWXActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay
import com.tf.miraclebox.utils.Utils
import com.tf.miraclebox.widget.MyFragmentAdapter
import com.tf.miraclebox.widget.MyTabLayout
import com.tf.miraclebox.zhmoudle.activity.LockRankActivity
import com.tf.miraclebox.zhmoudle.dialog.FreeBoxDialog
import com.tf.miraclebox.zhmoudle.net.ShoppingApi
import com.tf.miraclebox.zhmoudle.utils.AppDatas

import io.reactivex.disposables.CompositeDisposable

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.fragment_magic_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Both MyTabLayout and material TabLayout listener interfaces are implemented with the same
 * selection and unselection code, so a change to the scroll rule or the tab styling has to be made
 * in both pairs.
 */
class MagicBoxMenuFragment : NBaseMVPFragment<MagicBoxApiPresenter, MagicBoxAbstractView.HomeMenuView>(),
    MagicBoxAbstractView.HomeMenuView, MyTabLayout.OnTabSelectedListener, View.OnClickListener, IAdRewardVideoListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Pager pages, one per entry of titles and in the same order, so a page index, a tab position
     * and a titles index refer to the same category.
     */
    private val fragments = java.util.ArrayList<Fragment>()
    /**
     * Replaced wholesale by onCategoryTitle; getTabView reads names from it by tab position, so it
     * must stay the same size as fragments.
     */
    private var titles = java.util.ArrayList<CategoryTitle>()
    /**
     * Page that pull-to-refresh and load-more act on; null until initMenu first runs, which is why
     * both listeners test it before use.
     */
    var currentBoxItemFragment: MagicBoxItemFragment? = null
    /**
     * Receives showPosition at the end of each tab selection and then drives the scroll distance
     * of the next selection.
     */
    var prePosition: Int = 0
    /**
     * Index of the selected page, kept by the pager's page listener and read by refreshData.
     */
    private var showPosition: Int = 0
    /**
     * Nullable because arguments?.getInt yields null when the fragment was created without
     * arguments.
     */
    private var type: Int? = 0
    /**
     * JSON string passed through newInstance, or empty when no such argument exists.
     */
    private var loadData = ""
    /**
     * Countdown for the limited-time offer; onLimitTimeMagic cancels the old one before creating a
     * new one, and onDestroy cancels it.
     */
    var timer: MyCountDownTimer?=null
    /**
     * Replaced by getBannerList; the current_open click scans it for a goods id, so before banners
     * arrive that click sends goodId 0.
     */
    var datasBannerInfo = java.util.ArrayList<BannerInfo>()
    /**
     * 魔盒新手说明
     * */
    private val magicBoxIntroDialog by lazy {
        // Built on first access, which in this code is the intro button's click.
        MagicBoxIntroDialog(context)
    }

    /**
     * 魔盒新手红包
     * */
    private val magicBoxWelcomeDialog by lazy {
        // onDestroy dismisses it, so it is built then even if the welcome path never used it.
        MagicBoxWelcomeDialog(context)
    }

    /**
     * 首开特价限时
     * */
    private val magicBoxLimitTipDialog by lazy {
        // Built only when an A0002 entry is inside its time window and the welcome value is not
        // empty.
        MagicBoxLimitTipDialog(context)
    }

    /**
     * Holds the subscription of the free-box request in setFreeBoxStaus; cleared in onDestroy so a
     * late response is not delivered after the fragment is gone.
     */
    val disposables = CompositeDisposable()

    companion object {
        // Stores the values under "type" and "loadData", the keys initView reads back.
        fun newInstance(type: Int, dataListJson: String): MagicBoxMenuFragment {
            val fragment = MagicBoxMenuFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_magic_home
    }

    /**
     * Reloads user info and banners every time the fragment becomes visible, then posts an
     * ADVideoEvent with -1; activity!! throws if the fragment is not attached.
     */
    override fun onFragmentShow() {
        loadSevenDays()
        EventBus.getDefault().post(CommonEvent.ADVideoEvent(-1, activity!!, ""))
        Log.i("DDDDMMM", "DDD:::====H-onFragmentShow======")
    }

    override fun initPresenter() {
        presenter = MagicBoxApiPresenter()
    }

    override fun initView() {
        setFreeBoxStaus(magic_home_free)
        EventBus.getDefault().register(this)
        // Sizes the status bar spacer to the real status bar height so content below starts under
        // the system bar.
        var params=ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.height= CommonUtil.getStatusBarHeight(context!!)
        home_statusBar.layoutParams=params
        loadData = arguments?.getString("loadData")?:""
        type = arguments?.getInt("type")
        magic_home_layout_refresh.setRefreshHeader(MaterialHeader(context))
        // Applies the stored showPosition before the adapter exists and then resets it to 0, so
        // later tab scroll math starts from the first page.
        magic_home_view_pager.currentItem = showPosition
        showPosition=0
        // Asks the current page to append data and closes both the refresh and load-more
        // indicators after 300 ms, whether or not the page has finished loading.
        magic_home_layout_refresh.setOnLoadMoreListener {
            if (currentBoxItemFragment != null) {
                currentBoxItemFragment!!.addDatas()
            }
            magic_home_layout_refresh.postDelayed({
                magic_home_layout_refresh.finishRefresh()
                magic_home_layout_refresh.finishLoadMore()
            }, 300)
        }
        // Same as load-more, but asks the current page to reload from the start.
        magic_home_layout_refresh.setOnRefreshListener {
            if (currentBoxItemFragment != null) {
                currentBoxItemFragment!!.refreshDatas()
            }
            magic_home_layout_refresh.postDelayed({
                magic_home_layout_refresh.finishRefresh()
                magic_home_layout_refresh.finishLoadMore()
            }, 300)
        }

        //魔盒标题图动画
        val scaleAnimation = ScaleAnimation(
            1f, 0.99f, 1f,
            0.99f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Shrinks to 99% around the centre and back over 1800 ms, repeating; CycleInterpolator(2f)
        // makes two pulses per run.
        scaleAnimation.duration = 1800
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.interpolator = CycleInterpolator(2f)
        val magicTitleAnimationSet = AnimationSet(true)
        magicTitleAnimationSet.addAnimation(scaleAnimation)
        magicTitleAnimationSet.interpolator = CycleInterpolator(2f)
        //中间转盘表动画
        val rotateAnimation = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        // Linear interpolation keeps the 6500 ms full turn at a constant speed, so repeats join
        // without easing.
        rotateAnimation.interpolator=LinearInterpolator()
        rotateAnimation.duration=6500
        rotateAnimation.repeatCount=Animation.INFINITE
        rotateAnimation.fillAfter = true
        //防收束
        rotateAnimation.startOffset = 10
        magic_home_down_time_tag.animation=rotateAnimation

        //大摆锤
        val translateAnimation1 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.011f, Animation.RELATIVE_TO_SELF, -0.011f
        )
        // Moves the view vertically by 1.1% of its own height each way, two sway cycles per 3500
        // ms run.
        translateAnimation1.duration = 3500
        translateAnimation1.repeatCount = Animation.INFINITE
        translateAnimation1.interpolator = CycleInterpolator(2f)

        val bigTranslationDegreeMagicItemAnimationSet = AnimationSet(true)
        bigTranslationDegreeMagicItemAnimationSet.addAnimation(translateAnimation1)
        bigTranslationDegreeMagicItemAnimationSet.interpolator = CycleInterpolator(2f)

        //小摆锤
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0362f, Animation.RELATIVE_TO_SELF, -0.0362f
        )
        // Larger sway of 3.62% of the view's height with four cycles per 5800 ms run; this set is
        // started on magic_home_current_open_tag below.
        translateAnimation.duration = 5800
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation.interpolator = CycleInterpolator(4f)

        val translationDegreeMagicItemAnimationSet = AnimationSet(true)
        translationDegreeMagicItemAnimationSet.addAnimation(translateAnimation)
        translationDegreeMagicItemAnimationSet.interpolator = CycleInterpolator(4f)
        magic_home_current_open_tag.startAnimation(translationDegreeMagicItemAnimationSet)
        // Each of these views routes its tap to onClick, which dispatches on the view id.
        magic_home_video_intro.setOnClickListener(this)
        magic_home_user_layout.setOnClickListener(this)
        magic_home_current_open.setOnClickListener(this)
        magic_home_oq_ranking.setOnClickListener(this)
        // Replaces the handler setFreeBoxStaus set above; when its request later succeeds, that
        // response installs its own handler again over this one.
        magic_home_free.setOnClickListener(this)
        magic_home_down_time_layout.setOnClickListener(this)
        magic_home_seer.setOnClickListener(this)
        magic_home_current_service_layout.setOnClickListener(this)
        magic_home_current_integaral_num_layout.setOnClickListener(this)
        // With an empty welcome value the activity switch load waits for the welcome view
        // callback; otherwise it starts now. Either way activityControllers ends by requesting
        // categories, which builds the pager.
        if (CommonInfo.getAppWelcome().isEmpty()) {
            magicBoxWelcomeDialog.setWelcomeView {
                presenter!!.activityControllers(this)
            }
        } else {
            presenter!!.activityControllers(this)
        }
        loadSevenDays()
        setLoadingTargetView(magic_home_layout_refresh)

        // The scroll listener only logs offsets.
        magic_home_goods_layout_scroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v,scrollX, scrollY, oldScrollX, oldScrollY ->
                Log.i("MeHe-platDB","DDD:scrollY:"+scrollY)
                Log.i("MeHe-platDB","DDD:oldScrollY:"+oldScrollY)
            })

    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM",  "DDD:::====H-onResume======")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Repeats the two loads of initView: activity switches, which lead to categories, and user
     * info plus banners.
     */
    override fun onRetry() {
        presenter!!.activityControllers(this)
        loadSevenDays()
    }

    /**
     * After 300 ms clears the video ad flag and reloads user info, so the shown balance reflects
     * the purchase.
     */
    @Subscribe
    fun magicBoxGoodsBuyEvent(event: CommonEvent.MagicBoxGoodsBuyEvent) {
        magic_home_video_intro.postDelayed({
            CommonUtil.isVideoAdShowFlag = false
            presenter!!.userInfo(this)
        }, 300)
    }

    /**
     * Type 3 resets the header to the logged-out look with zero balance; any other type clears the
     * ad flag now and again after 300 ms, then reloads user info.
     */
    @Subscribe
    fun arcConverEvent(event: CommonEvent.ArcConverEvent) {
        when (event.type) {
            3 -> {
                magic_home_avatar.setImageResource(R.drawable.icon_magic_avatar_default)
                magic_home_nickname.text = "去登录"
                magic_home_current_integaral_num.text = "0"
            }
            else -> {
                CommonUtil.isVideoAdShowFlag = false
                magic_home_video_intro.postDelayed({
                    CommonUtil.isVideoAdShowFlag = false
                    presenter!!.userInfo(this)
                }, 300)
            }
        }

    }

    /**
     * Closes the loading dialog when an ad loading event arrives.
     */
    @Subscribe
    fun aDLoadingEvent(event: CommonEvent.ADLoadingEvent) {
        dialogDismiss()
    }

    /**
     * Same request as tapping the countdown layout; the result opens the goods page through
     * distinctBox.
     */
    @Subscribe
    fun distinctBox(distinctBox: CommonEvent.DistinctBoxEvent) {
        presenter!!.distinctBox(this)
    }

     /**
      * Rebuilds the pager from titles, one MagicBoxItemFragment per title built with 0 and the
      * title id. titles must not be empty, because fragments[0] below throws
      * IndexOutOfBoundsException on an empty list.
      */
     fun initMenu() {
        if (fragments.isNotEmpty()) {
            // The pager's FragmentPagerAdapter would re-attach the old pages by tag; drop them first.
            magic_home_view_pager.adapter = null
            // Commits the removal at once, allowing state loss, so the adapter set below cannot
            // find the previous pages by tag while the state may already be saved.
            val tx = childFragmentManager.beginTransaction()
            for (f in fragments) tx.remove(f)
            tx.commitNowAllowingStateLoss()
        }
        fragments.clear()
        for (i in 0..titles.size - 1) {
            val fragment = MagicBoxItemFragment.newInstance(0, titles[i].id)
            fragments.add(fragment)
        }
        // The first page starts as current; its refreshData is posted so it runs after initMenu
        // returns and the adapter below is in place.
        currentBoxItemFragment = fragments[0] as MagicBoxItemFragment
        magic_home_view_pager.postDelayed({
            currentBoxItemFragment!!.refreshData()
        }, 5)

        val adapter = MyFragmentAdapter(childFragmentManager, titles, fragments)
        // Drops page listeners from earlier builds so repeated category loads do not stack them;
        // the tab layout's own listener is added afterwards by setupWithViewPager and survives.
        magic_home_view_pager.clearOnPageChangeListeners()
        magic_home_view_pager.adapter = adapter

        // Creates one tab per adapter page, which the loop below then restyles with custom views.
        magic_home_tabLayout!!.setupWithViewPager(magic_home_view_pager)
        magic_home_view_pager.setOffscreenPageLimit(0)
        magic_home_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps showPosition and currentBoxItemFragment on the visible page so refresh and
            // load-more reach it.
            override fun onPageSelected(position: Int) {
                showPosition = position
                Log.i("DDD","DDD:vp_position:"+position)
                currentBoxItemFragment = fragments[showPosition] as MagicBoxItemFragment
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Removing before adding keeps this fragment registered once, however many times initMenu
        // runs.
        magic_home_tabLayout.removeOnTabSelectedListener(this)
        magic_home_tabLayout.addOnTabSelectedListener(this)
        Log.i("DDD","DDD:tabCount:"+magic_home_tabLayout.tabCount)
        // Gives each tab a custom view; tab 0 gets the selected style (marker shown, #333333 bold
        // text), the others grey text with the marker gone, matching what the selection callbacks
        // apply later.
        for (i in 0..magic_home_tabLayout.tabCount-1) {
            val tab = magic_home_tabLayout.getTabAt(i)
            tab!!.customView = getTabView(i)
            val item = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
            val tag = tab.customView!!.findViewById<View>(R.id.tab_item_tag)
            if (i == 0) {
                tag.visibility = View.VISIBLE
                item.setTextColor(Color.parseColor("#333333"))
                item.setBackgroundColor(Color.parseColor("#00000000"))
                item.paint.isFakeBoldText=true
            } else {
                tag.visibility = View.GONE
                item.setTextColor(Color.parseColor("#A7A7A7"))
                item.setBackgroundColor(Color.parseColor("#00000000"))
                item.paint.isFakeBoldText=false
            }
        }
    }

    /**
     * Inflates tab_item without a parent and sets the text to the title at position, so position
     * must be a valid titles index.
     */
    fun getTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_item, null)
        val item = view.findViewById<TextView>(R.id.tab_item_content)
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            Utils.getPx(activity, R.dimen.size34)
        )
        item.text = titles[position].name
        return view
    }

    /**
     * Reloads the visible page; does nothing before initMenu has built any pages.
     */
    fun refreshData() {
        if (fragments.size > 0)
            (fragments[showPosition] as MagicBoxItemFragment).refreshData()
    }

    /**
     * User info is requested only when a token exists, while banners are requested in every case.
     */
    fun loadSevenDays() {
        if (!CommonInfo.userToken().isEmpty()) {
            presenter!!.userInfo(this)
        }
        presenter!!.getBannerList(this)
    }

    /**
     * Most buttons open the WeChat login screen when the token is empty and their real action only
     * for a logged-in user.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.magic_home_current_service_layout -> {
                if (CommonInfo.userToken().isEmpty()) {
                    startActivity(Intent(context, LoginWXActivity::class.java))
                } else
                    AppDatas.toCustomerConnect(context!!)
            }
            R.id.magic_home_free -> {
                if (CommonInfo.userToken().isEmpty()) {
                    startActivity(Intent(context, LoginWXActivity::class.java))
                } else
                    presenter!!.freeOpenTimes(this)

            }
            R.id.magic_home_current_open -> {
                var goodId: Long = 0
                // Uses the first banner whose webUrl contains "magic" and parses the text after
                // the first "=" up to any "&" as the goods id; "...?id=42" gives 42. A URL without
                // a number there, or with no match, leaves goodId 0.
                for (banner in datasBannerInfo) {
                    if (banner.webUrl.contains("magic")) {
                        goodId = banner.webUrl.substringAfter("=", "").substringBefore("&").toLongOrNull() ?: 0L
                        break
                    }
                }
                // The request goes out even when goodId stayed 0; its result comes back through
                // getSingleGoods, which opens the goods page.
                presenter!!.getSingleGoods(goodId, this)
            }
            R.id.magic_home_oq_ranking -> {
                if (CommonInfo.userToken().isEmpty()) {
                    startActivity(Intent(context, LoginWXActivity::class.java))
                } else
                    startActivity(Intent(context, LockRankActivity::class.java))
            }
            // The result arrives in distinctBox, which marks the goods as discounted before
            // opening it.
            R.id.magic_home_down_time_layout -> {
                presenter!!.distinctBox(this)
            }
            R.id.magic_home_video_intro -> {
                // appConfig!! throws if the app config has not been loaded yet.
                magicBoxIntroDialog.setMagicBoxIntroView(CommonInfo.appConfig!!.introUrl)
                magicBoxIntroDialog.show()
            }
            // For a logged-in user this tap does nothing.
            R.id.magic_home_user_layout -> {
                if (CommonInfo.userToken().isEmpty()) {
                    startActivity(Intent(context, LoginWXActivity::class.java))
                    return
                }

            }
            R.id.magic_home_seer -> {
                startActivity(Intent(context, MagicForetellActivity::class.java))
            }
            R.id.magic_home_current_integaral_num_layout->{
                if (CommonInfo.userToken().isEmpty()) {
                    startActivity(Intent(context, LoginWXActivity::class.java))
                } else
                    startActivity(Intent(context, IntegralPayActivity::class.java))
            }
        }
    }

    override fun onTabReselected(tab: MyTabLayout.Tab?) {
    }

    /**
     * Restores the unselected look; customView!! requires the custom view that initMenu attaches
     * to every tab.
     */
    override fun onTabUnselected(tab: MyTabLayout.Tab?) {
        val tag = tab!!.customView!!.findViewById<View>(R.id.tab_item_tag)
        tag.visibility = View.GONE
        val item = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
        item.setTextColor(Color.parseColor("#A7A7A7"))
        item.setBackgroundColor(Color.parseColor("#00000000"))
        item.paint.isFakeBoldText=false
    }

    /**
     * Scrolls the tab strip in 70 dp steps. Example: with 70 dp as 210 px on a 1080 px screen,
     * widthWindow is 1080 / 210 = 5, startShowLeftNum 5 / 2 + 1 = 3, and with 10 titles
     * startShowRightNum 10 - 1 - 3 = 6. Selecting tab 0 with prePosition 4 scrolls left by 210 * 4
     * = 840 px; tab 4 after 2 scrolls right 210; tab 5 after 6 scrolls left 210; tab 8 after 9
     * does not scroll.
     */
    override fun onTabSelected(tab: MyTabLayout.Tab?) {
        val position = tab!!.position
        Log.i("DDDD","DDD:showPositionW==0==:"+showPosition)
        Log.i("DDDD","DDD:showPositionW==prePosition=:"+prePosition)
        val dip2px = Utils.dip2px(context, 70f)
        val widthWindow = Utils.getWindowWidth(context) / dip2px
        val startShowLeftNum = widthWindow / 2 + 1
        val startShowRightNum = titles.size - 1 - startShowLeftNum
        if (position == 0 && prePosition > 0) {
            magic_home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f) * -1 * prePosition, 0)

        } else if (position > prePosition && position >= startShowLeftNum) {
            magic_home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f), 0)
        } else if (position <= startShowRightNum) {
            magic_home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f) * -1, 0)

        }
        // prePosition takes showPosition, which the pager's page listener maintains, before the
        // styling below.
        prePosition = showPosition
        // Without a custom view the scroll and prePosition update still happen, but no styling is
        // applied.
        if(tab.customView==null){
            return
        }
        val tag = tab.customView!!.findViewById<View>(R.id.tab_item_tag)
        tag.visibility = View.VISIBLE
        val item = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
        item.setTextColor(Color.parseColor("#333333"))
        item.setBackgroundColor(Color.parseColor("#00000000"))
        item.paint.isFakeBoldText=true

    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()

    }

    /**
     * Setting newWelfareFlag makes the tick of a countdown that is still running skip its text
     * update; the rest releases the timer, pending requests, the current page's timer, ad
     * resources and the EventBus registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        magicBoxWelcomeDialog.dismiss()
        CommonUtil.newWelfareFlag = true
        timer?.cancel()
        disposables.clear()
        currentBoxItemFragment?.timeCancle()
        App.getADConfigInstance().destroyRes()
        EventBus.getDefault().unregister(this)
    }

    // 获取类目菜单数据
    override fun onCategoryTitle(datas: java.util.ArrayList<CategoryTitle>) {
        // Called after activityControllers requests the categories; the new list replaces the old
        // one and the pager is rebuilt from it.
        this.titles = datas
        initMenu()
    }

    // 获取banner 商品id
    override fun getBannerList(datas: java.util.ArrayList<BannerInfo>) {
        // Stored only for the goods id lookup in onClick.
        datasBannerInfo = datas
    }

    /**
     * Applies server switches by activity code; an entry with a null code is skipped by continue.
     * The category request at the end runs only after every entry is handled, so the pager is
     * built after these visibilities are set.
     */
    override fun activityControllers(datas: java.util.ArrayList<HomeActivity>) {

        for (item in datas) {
            when (item.activiteCode ?: continue) {
                "A0001" -> {
                    // Appends to the shared banner path list on every call, so repeated loads add
                    // the same icon again.
                    CommonUtil.magicItemBannerPaths.add(item.icon)
                    if (item.endTime == 0L) {
                        magic_home_seer.visibility = View.GONE
                    } else
                        magic_home_seer.visibility = View.GONE
                }
                "A0002" -> {
                    // endTime 0 hides the countdown; a time outside startTime to endTime hides it
                    // and moves to the next entry; inside the window the icon is shown, with a
                    // bundled drawable when the icon is empty, and the countdown starts.
                    // startTime!! throws when endTime is set but startTime is null.
                    if (item.endTime == 0L) {
                        magic_home_down_time_layout.visibility = View.GONE
                    } else if (item.endTime!! < Utils.getNetTime() || item.startTime!! > Utils.getNetTime()) {
                        magic_home_down_time_layout.visibility = View.GONE
                        continue
                    } else {
                        if(item.icon.isNotEmpty())
                            ImageDisplay.displayS(context!!,magic_home_down_time_tag,item.icon,4,0)
                        else
                         magic_home_down_time_tag.setImageResource(R.drawable.icon_magic_home_time_tag)
                        magic_home_down_time_layout.visibility = View.GONE
                        onLimitTimeMagic(item.startTime!!, item.endTime!!)
                        if (CommonInfo.getAppWelcome().isNotEmpty())
                            // With a welcome value present, the limit tip dialog's action requests
                            // the discounted box.
                            magicBoxLimitTipDialog.setBoxLimitTipView {
                                presenter!!.distinctBox(this)
                            }
                    }
                }
                "A0003" -> {
                    // The free button shows for any endTime other than 0, including null, since
                    // null is not equal to 0L.
                    if (item.endTime == 0L) {
                        magic_home_free.visibility = View.GONE
                    } else
                        magic_home_free.visibility = View.VISIBLE
                }
                "A0004" -> {
                    CommonUtil.magicItemBannerPaths.add(item.icon)
                    if (item.endTime == 0L) {
                        magic_home_oq_ranking.visibility = View.GONE
                    } else
                        magic_home_oq_ranking.visibility = View.GONE
                }
                else -> {
                }
            }

        }
        presenter!!.getAllCategory(this)
    }

    /**
     * Returns early outside the start-to-end window; otherwise saves both times to CommonUtil and
     * counts down the remaining milliseconds in 1000 ms ticks.
     */
    override fun onLimitTimeMagic(startTime: Long, endTime: Long) {
        Log.i("DDDDDD","DDD:mbgia==needICoin=startTime==:"+startTime)
        Log.i("DDDDDD","DDD:mbgia==needICoin=endTime==:"+endTime)
        Log.i("DDDDDD","DDD:mbgia==needICoin=getNetTime==:"+Utils.getNetTime())
        if (startTime > Utils.getNetTime() || endTime < Utils.getNetTime()) {
            magic_home_down_time_layout.visibility = View.GONE
            return
        }
        CommonUtil.startLimitTimeMagic = startTime
        CommonUtil.endLimitTimeMagic = endTime
        magic_home_down_time_layout.visibility = View.GONE
        var timeDownValue = CommonUtil.endLimitTimeMagic - Utils.getNetTime()
        Log.i("DDDDDD","DDD:mbgia==needICoin=timeDownValue==:"+timeDownValue)
        timer?.cancel()
        timer = MyCountDownTimer(timeDownValue, 1000, object : MyCountDownTimer.ICountDownListener {
            // When time runs out the countdown is hidden and the current net time is saved as the
            // lottery reward time.
            override fun onFinish() {
                magic_home_down_time_layout.visibility = View.GONE
                CommonInfo.saveLotteryRewardTime(Utils.getNetTime())
            }

            override fun onTick(millisUntilFinished: Long) {
                // Stops writing the text while newWelfareFlag is true, which onDestroy sets.
                if (CommonUtil.newWelfareFlag){
                    return
                }
                // Splits the remaining time with integer division. Example: 90,061,000 ms gives
                // day 1, hours (90,061,000 - 86,400,000) / 3,600,000 = 1, minutes 61,000 / 60,000
                // = 1 and seconds 1, shown as 01:01:01 before the suffix; days are not displayed.
                val day = millisUntilFinished / (1000 * 60 * 60 * 24)
                val hours = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                val minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60)
                val second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minute * (1000 * 60)) / (1000)
                var HH = "$hours:"
                var MM = "$minute:"
                var SS = "$second"
                if (hours < 10)
                    HH = "0$hours:"
                if (minute < 10)
                    MM = "0$minute:"
                if (second < 10)
                    SS = "0$second"
                magic_home_down_time_num.text = HH + MM + SS+"后消失"
            }

        })
        timer!!.start()
    }

    override fun getSingleGoods(data: MagicBoxGoodsInfo) {
        // The goods are serialised to JSON and passed under "goodsInfoJson", the key the goods
        // page reads.
        val goodsInfoJson = CommonUtil.entity2String(data)
        val intent = Intent(context, MagicBoxGoodsInfoActivity::class.java)
        intent.putExtra("goodsInfoJson", goodsInfoJson)
        startActivity(intent)
    }

    override fun distinctBox(data: MagicBoxGoodsInfo) {
        // The flag is set before serialising so the goods page receives it in the JSON.
        data.isDiscountsFlag = true
        val goodsInfoJson = CommonUtil.entity2String(data)
        val intent = Intent(context, MagicBoxGoodsInfoActivity::class.java)
        intent.putExtra("goodsInfoJson", goodsInfoJson)
        startActivity(intent)
    }

    /**
     * Also reruns the free-box check and saves the user as JSON for later reads.
     */
    override fun onUserInfo(user: User) {
        setFreeBoxStaus(magic_home_free)
        ImageDisplay.displayS(context!!, magic_home_avatar, user.avatar, 360, 0)
        // totalCoins counts hundredths: 1234 is not a multiple of 100 and shows 12.34 with two
        // decimals, while 1200 goes to the else branch and shows the quotient 12 for an integer
        // count.
        var integration = user.totalCoins / 100.0
        var f = DecimalFormat("#0.00")
        if ((user.totalCoins * 1.0) % 100 > 0) {
            magic_home_current_integaral_num.text = f.format(integration).toString()
        } else {
            magic_home_current_integaral_num.text = ((user.totalCoins) / 100).toString()
        }
        magic_home_nickname.text = user.nickname.toString()
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
    }

    override fun freeOpenTimes(data: JsonData<Any>) {
        // Only code 0 gives feedback, a toast that today's tries are used up; other codes are
        // ignored.
        when (data.code) {
            0 -> {
                Utils.showLong("今日次数已用完，请明日再来哦")
            }
        }
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * Closes the loading dialog once the reward video is closed.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
    }


    /**
     * Mirrors the MyTabLayout overload line for line, including the 70 dp scroll steps and the
     * early return when the tab has no custom view.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = tab!!.position
        Log.i("DDDD","DDD:showPositionW==0==:"+showPosition)
        Log.i("DDDD","DDD:showPositionW==prePosition=:"+prePosition)
        val dip2px = Utils.dip2px(context, 70f)
        val widthWindow = Utils.getWindowWidth(context) / dip2px
        val startShowLeftNum = widthWindow / 2 + 1
        val startShowRightNum = titles.size - 1 - startShowLeftNum
        if (position == 0 && prePosition > 0) {
            magic_home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f) * -1 * prePosition, 0)

        } else if (position > prePosition && position >= startShowLeftNum) {
            magic_home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f), 0)
        } else if (position <= startShowRightNum) {
            magic_home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f) * -1, 0)

        }
        prePosition = showPosition
        if(tab.customView==null){
            return
        }
        val tag = tab.customView!!.findViewById<View>(R.id.tab_item_tag)
        tag.visibility = View.VISIBLE
        val item = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
        item.setTextColor(Color.parseColor("#333333"))
        item.setBackgroundColor(Color.parseColor("#00000000"))
        item.paint.isFakeBoldText=true

    }

    /**
     * Same unselected styling as the MyTabLayout overload, with the same need for a custom view.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tag = tab!!.customView!!.findViewById<View>(R.id.tab_item_tag)
        tag.visibility = View.GONE
        val item = tab.customView!!.findViewById<TextView>(R.id.tab_item_content)
        item.setTextColor(Color.parseColor("#A7A7A7"))
        item.setBackgroundColor(Color.parseColor("#00000000"))
        item.paint.isFakeBoldText=false
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * 免费抽
     */
    private fun setFreeBoxStaus(freeBoxTag: View?) {
        // Sets a no-op handler first, so taps while the request is running do nothing. With a
        // known user id, a 200 reply with restTimes above 0 opens the free-box dialog and 0 or
        // less shows a toast; any other code shows the server message. Without a user, taps go to
        // login. A 200 reply with null data throws at restTimes!!.
        freeBoxTag?.setOnClickListener {  }
        if (CommonInfo.getUser() != null && CommonInfo.getUser()?.id != null) {
            val shoppingApi = RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
            shoppingApi.getFreeBoxTimes(CommonInfo.getUser()?.id!!)
                .loadResultJD(
                    disposables,
                    this,
                    {},
                    {
                        when (it.code) {
                            200 -> {
                                if (it.data?.restTimes!! > 0) {
                                    freeBoxTag?.setOnClickListener {
                                        // Built on the first tap and reused on later ones.
                                        if (freeBoxDialog == null) {
                                            freeBoxDialog = FreeBoxDialog(context)
                                        }
                                        freeBoxDialog!!.show()
                                    }
                                } else {
                                    freeBoxTag?.setOnClickListener { Utils.showToast("今日次数已用完，请明日再来哦～") }
                                }
                            }
                            else -> Utils.showLong("${it.message}")
                        }
                    },
                    { false },
                    true, true
                )
        } else {
            freeBoxTag?.setOnClickListener {
                startActivity(Intent(context, LoginWXActivity::class.java))
            }
        }

    }

    /**
     * Set by the free-box click handler and kept across status refreshes.
     */
    var freeBoxDialog: FreeBoxDialog? = null

    /**
     * Reruns the status check so the button's handler follows the new remaining count.
     */
    @Subscribe
    fun OpenFreeBoxEvent(event: CommonEvent.OpenFreeBoxEvent) {
        setFreeBoxStaus(magic_home_free)
    }

}
