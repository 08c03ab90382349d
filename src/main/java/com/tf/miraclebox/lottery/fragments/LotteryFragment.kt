/*
 * LotteryFragment shows a header of title buttons above a ViewPager of child pages, and the set of
 * pages depends on CommonInfo.appConfig. initView builds the pages, hooks title clicks and page
 * changes to shared styling helpers, and asks the presenter for user info. That info arrives in
 * onUserInfo, which shows the coin total. A receiver registered in initView and unregistered in
 * onDestroy lets broadcasts refresh the coins or switch to the goods page. initView needs the
 * fragment view to exist and appConfig to be non-null, because it calls requireView() and uses !!
 * throughout.
 */
package com.tf.miraclebox.lottery.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPFragment
import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.entity.common.User
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.lottery.activitys.GoodsEvaluateActivity
import com.tf.miraclebox.lottery.activitys.LotteryWithdrawActivity
import com.tf.miraclebox.lottery.api.LotteryAbstractView.LotteryMenuView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.dialogs.OmnipotentStrategyDialog
import com.tf.miraclebox.ui.activity.MainActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.MyFragmentAdapter
import com.tf.miraclebox.widget.MyTabLayout
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

/**
 * 抽奖
 */
class LotteryFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryMenuView>(), LotteryMenuView {

    companion object {
        /**
         * Stores type under "type" and the second argument under "loadData"; no code in this class
         * reads either key back.
         */
        fun newInstance(type: Int, dataListJson: Int): LotteryFragment {
            val fragment = LotteryFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("loadData", dataListJson)
            fragment.arguments = args
            return fragment;
        }
    }

    /**
     * Created and registered in initView; onDestroy unregisters it only when this is non-null.
     */
    private var mBroadcastReceiver: MBroadcastReceiver? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery
    }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }

    /**
     * Uses LotteryMenuView's default getAbstractView.
     */
    override fun getAbstractView(): MainAbstractView
        = super<LotteryMenuView>.getAbstractView()

    @Subscribe
    fun initAdEvent(aderEvent: CommonEvent.ADVideoEvent) {
    }

    var mFragmentTransaction: FragmentTransaction? = null

    /**
     * These initializers are replaced in initView, so the instances handed to the pager are the
     * ones made there.
     */
    var lotteryGoodsEvaluateFragment: LotteryGoodsEvaluateFragment? = LotteryGoodsEvaluateFragment()//评测
    var lotteryGoodsMenuFragment: LotteryGoodsMenuFragment = LotteryGoodsMenuFragment()
    var lotteryContFragment: LotteryContFragment? = LotteryContFragment()

    fun guideNoView(): TextView {
        // Delegates to the cont page; the !! throws if the property has been set to null.
        return lotteryContFragment!!.guideNoView()
    }

    fun lotteryPrizeView(): TextView {
        return requireView().findViewById(R.id.lottery_title_cont) as TextView
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        val flv_layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizing the spacer to the status bar height pushes the header below the system status
        // bar.
        flv_layoutParams.height = CommonUtil.getStatusBarHeight(requireContext())
        requireView().findViewById<View>(R.id.lottery_statusBar).layoutParams = flv_layoutParams

        // Start in the goods-page state: the evaluate icon is hidden and the withdraw and strategy
        // controls are shown.
        lotteryEvaluateBtnVisible(View.GONE)
        lotterySidesBtnVisible(View.VISIBLE)

        mFragmentTransaction = childFragmentManager.beginTransaction()
        // The receiver keeps the fragment through a weak reference, and it listens only for the
        // "lottery.home.coins" action.
        mBroadcastReceiver = MBroadcastReceiver(this)
        val intent = IntentFilter()
        intent.addAction("lottery.home.coins")
        requireContext().registerReceiver(mBroadcastReceiver, intent);

        // Fresh child instances are made on each initView, so a rebuilt view never reuses pages
        // from an earlier adapter.
        lotteryGoodsMenuFragment = LotteryGoodsMenuFragment()
        lotteryGoodsEvaluateFragment = LotteryGoodsEvaluateFragment()
        lotteryContFragment = LotteryContFragment()

        // INVISIBLE rather than GONE keeps the hidden titles' space, so the header layout does not
        // shift.
        if (CommonInfo.appConfig!!.showAndPrize == 1) {
            requireView().findViewById<TextView>(R.id.lottery_title_cont).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.lottery_title_evaluate).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.lottery_title_cont).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.lottery_title_evaluate).visibility =
                View.INVISIBLE
        }

        // This runs after lotterySidesBtnVisible(View.VISIBLE), so it decides the strategy
        // control's first state. Later calls to lotterySidesBtnVisible or showGoodsLottery can
        // change it again.
        if (CommonInfo.appConfig!!.indexAorB == 1) {
            requireView().findViewById<LinearLayout>(R.id.lottery_title_strategy_layout).visibility =
                View.INVISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.lottery_title_strategy_layout).visibility =
                View.VISIBLE
        }

        //开评测
        requireView().findViewById<TextView>(R.id.lottery_title_evaluate)
            .setOnClickListener(object : View.OnClickListener {
                // Selects page 0. With three pages that is the evaluate page; with indexAorB == 1
                // the pager holds one page and ViewPager clamps the index to it.
                override fun onClick(v: View) {
                    setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
                    setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_goods))
                    setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_cont))
                    lotteryEvaluateBtnVisible(View.VISIBLE)
                    lotterySidesBtnVisible(View.GONE)
                    // When the pager is already on page 0, setCurrentItem changes nothing, so the
                    // header state set above is the only update.
                    requireView().findViewById<ViewPager>(R.id.lottery_pager).setCurrentItem(0)
                }
            })

        //多多
        requireView().findViewById<TextView>(R.id.lottery_title_goods)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showGoodsLottery()
                }
            })

        //中奖
        requireView().findViewById<TextView>(R.id.lottery_title_cont)
            .setOnClickListener(object : View.OnClickListener {
                // Uses the same steps as showPrizeLottery. With a single page, index 2 is clamped
                // to 0.
                override fun onClick(v: View) {
                    setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
                    setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_goods))
                    setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_cont))
                    lotteryEvaluateBtnVisible(View.GONE)
                    lotterySidesBtnVisible(View.GONE)
                    requireView().findViewById<ViewPager>(R.id.lottery_pager).setCurrentItem(2)
                }
            })

        //策略tips
        requireView().findViewById<LinearLayout>(R.id.lottery_title_strategy_layout)
            .setOnClickListener {
                // The dialog is built lazily on the first tap and reused afterwards.
                omnipotentStrategyDialog.show()
            }

        //打开评测
        requireView().findViewById<ImageView>(R.id.lottery_title_goods_evaluate)
            .setOnClickListener {
                val intent = Intent(requireContext(), GoodsEvaluateActivity::class.java)
                startActivity(intent)
            }

        // The result comes back through onUserInfo, which fills the coin count.
        presenter!!.userInfo(this)

        // With cashHidder == 1 the layout is labelled and opens LotteryWithdrawActivity. Otherwise
        // the label is blanked and the click listener removed, while the coin count view is left
        // as it is.
        if (CommonInfo.appConfig!!.cashHidder == 1) {
            //提现
            requireView().findViewById<TextView>(R.id.lottery_title_withdraw).text = "提现"
            requireView().findViewById<ConstraintLayout>(R.id.lottery_title_withdraw_layout)
                .setOnClickListener {
                    val intent = Intent(requireContext(), LotteryWithdrawActivity::class.java)
                    startActivity(intent)
                }
        } else {
            //提现
            requireView().findViewById<TextView>(R.id.lottery_title_withdraw).text = ""
            requireView().findViewById<ConstraintLayout>(R.id.lottery_title_withdraw_layout)
                .setOnClickListener(null)
        }

        // Pages and titles are added in matching order, so index i in each list refers to the same
        // page. For example, indexAorB == 0 gives evaluate/"join", goods menu/"open", cont/"win",
        // and any other value gives only goods menu/"open".
        val fragmentList: MutableList<Fragment> = ArrayList()
        val menuTitles = mutableListOf<CategoryTitle>()
        val indexA = CategoryTitle()
        indexA.name = "join"
        val indexB = CategoryTitle()
        indexB.name = "open"
        val indexC = CategoryTitle()
        indexC.name = "win"

        if (CommonInfo.appConfig!!.indexAorB==0){
            fragmentList.add(lotteryGoodsEvaluateFragment!!)
        }
        fragmentList.add(lotteryGoodsMenuFragment)
        if (CommonInfo.appConfig!!.indexAorB==0){
            fragmentList.add(lotteryContFragment!!)
        }

        if (CommonInfo.appConfig!!.indexAorB==0){
            menuTitles.add(indexA)
        }
        menuTitles.add(indexB)
        if (CommonInfo.appConfig!!.indexAorB==0){
            menuTitles.add(indexC)
        }

        // Using childFragmentManager nests the pages under this fragment, so their lifecycle
        // follows it.
        val adapter = MyFragmentAdapter(childFragmentManager, menuTitles, fragmentList)
        requireView().findViewById<ViewPager>(R.id.lottery_pager).adapter = adapter
        requireView().findViewById<MyTabLayout>(R.id.lottery_title_tabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.lottery_pager))
        // ViewPager raises limits below 1 to 1, so one page on each side is still kept alive.
        requireView().findViewById<ViewPager>(R.id.lottery_pager).offscreenPageLimit = 0
        // In the three-page layout, index 1 is the goods page, so the pager opens on it.
        if (CommonInfo.appConfig!!.indexAorB==0){
            requireView().findViewById<ViewPager>(R.id.lottery_pager).currentItem = 1
        }

        // The listener exists only with three pages, where positions 0, 1 and 2 map to evaluate,
        // goods and cont.
        if(CommonInfo.appConfig!!.indexAorB==0){
            requireView().findViewById<ViewPager>(R.id.lottery_pager)
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        Log.i("LGRA", "DDD:showPosition:$position")
                        // Every title is reset first, so only the branch below leaves one title
                        // highlighted.
                        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
                        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_goods))
                        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_cont))
                        when (position) {
                            0 -> {
                                setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
                                requireView().findViewById<TextView>(R.id.lottery_title_evaluate_line).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.lottery_title_goods_line).visibility =
                                    View.INVISIBLE
                                requireView().findViewById<TextView>(R.id.lottery_title_cont_line).visibility =
                                    View.INVISIBLE
                                lotteryEvaluateBtnVisible(View.VISIBLE)
                                lotterySidesBtnVisible(View.GONE)
                            }
                            1 -> {
                                // showGoodsLottery calls setCurrentItem(1), but ViewPager returns
                                // early when the item is already current, so this does not
                                // re-enter onPageSelected.
                                showGoodsLottery()
                            }
                            2 -> {
                                requireView().findViewById<TextView>(R.id.lottery_title_evaluate_line).visibility = View.INVISIBLE
                                requireView().findViewById<TextView>(R.id.lottery_title_goods_line).visibility = View.INVISIBLE
                                requireView().findViewById<TextView>(R.id.lottery_title_cont_line).visibility = View.VISIBLE
                                setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
                                setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_goods))
                                setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_cont))
                                lotteryEvaluateBtnVisible(View.GONE)
                                lotterySidesBtnVisible(View.GONE)
                            }
                        }
                    }
                })
        }
    }

    //中奖
    fun showPrizeLottery(){
        // Unlike the page-2 branch of onPageSelected, this does not touch the underline views. If
        // the pager moves, the listener sets them.
        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_goods))
        setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_cont))
        lotteryEvaluateBtnVisible(View.GONE)
        lotterySidesBtnVisible(View.GONE)
        requireView().findViewById<ViewPager>(R.id.lottery_pager).setCurrentItem(2)
    }

    //展示多多界面
    fun showGoodsLottery(){
        (requireActivity() as MainActivity).intentPage(0)
        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
        setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_goods))
        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_cont))
        requireView().findViewById<TextView>(R.id.lottery_title_evaluate_line).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.lottery_title_goods_line).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.lottery_title_cont_line).visibility =
            View.INVISIBLE
        lotteryEvaluateBtnVisible(View.GONE)
        lotterySidesBtnVisible(View.VISIBLE)
        // Title clicks, page selection and the receiver's lottreyType 1 all call this, so every
        // path to the goods page gets the same header state.
        requireView().findViewById<ViewPager>(R.id.lottery_pager).setCurrentItem(1)
    }

    /**
     * Selected style is 17sp with fake bold, set through the paint and through paintFlags, and any
     * compound drawables are cleared.
     */
    fun setBtnDrawable(textview: TextView) {
        val drawable: Drawable =
            resources.getDrawable(R.drawable.bg_shape_lottery_tab_line)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textview.setCompoundDrawables(null, null, null, null)
        textview.setTextSize(Dimension.SP, 17f)
        val paint: TextPaint = textview.paint
        paint.isFakeBoldText = true
        textview.paintFlags = textview.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG
    }

    /**
     * Default style is 15sp without fake bold. Clearing the paint's flag also clears it from
     * paintFlags, because the TextView reads its flags from that paint.
     */
    fun setBtnDrawableDefault(textview: TextView) {
        textview.setCompoundDrawables(null, null, null, null)
        textview.setTextSize(Dimension.SP, 15f)
        val paint: TextPaint = textview.paint
        paint.isFakeBoldText = false
    }

    /**
     * The withdraw and strategy controls always share one visibility value.
     */
    fun lotterySidesBtnVisible(visible: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.lottery_title_withdraw_layout).visibility =
            visible
        requireView().findViewById<LinearLayout>(R.id.lottery_title_strategy_layout).visibility =
            visible
    }

    /**
     * The evaluate icon opens GoodsEvaluateActivity and is shown only while the evaluate page is
     * active.
     */
    fun lotteryEvaluateBtnVisible(visible: Int) {
        requireView().findViewById<ImageView>(R.id.lottery_title_goods_evaluate).visibility = visible
    }

    /**
     * Writes to the same view onUserInfo fills, so whichever call comes last decides the number
     * shown.
     */
    fun lotteryCurrentCoinNum(num: Int) {
        requireView().findViewById<TextView>(R.id.lottery_title_withdraw_num).text =
            num.toString()
    }

    /**
     * Built on first access with the fragment's context at that time.
     */
    private val omnipotentStrategyDialog: OmnipotentStrategyDialog by lazy {
        OmnipotentStrategyDialog(context)
    }

    /**
     * Re-requests user info each time the fragment is shown, so the coin total reflects changes
     * made elsewhere.
     */
    override fun onFragmentShow() {
        presenter!!.userInfo(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Unregisters against requireContext(), which is the same context the receiver was registered
     * with in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mBroadcastReceiver != null) {
            requireContext().unregisterReceiver(mBroadcastReceiver)
        }
    }

    /**
     * Shows totalCoins as plain digits; 1250 is displayed as "1250".
     */
    override fun onUserInfo(user: User) {
        requireView().findViewById<TextView>(R.id.lottery_title_withdraw_num).text =
            user.totalCoins.toString()
    }

    //刷新刮币用
    fun lotteryUserCoinEvent() {
        // The request runs 300 ms later on the view's handler, and its result comes back through
        // onUserInfo.
        requireView().findViewById<TextView>(R.id.lottery_title_withdraw_num)
            .postDelayed(object : Runnable {
                override fun run() {
                    // This qualifier is needed because a bare this here refers to the Runnable,
                    // not the fragment.
                    presenter!!.userInfo(this@LotteryFragment)
                }
            }, 300)
    }

    /**
     * Mapped to two actions by lottreyType: refresh coins, or switch to the goods page.
     */
    open class MBroadcastReceiver(pageContext: LotteryFragment) : BroadcastReceiver() {

        private val weakReference: WeakReference<LotteryFragment> = WeakReference(pageContext)

        /**
         * The fragment is read from the weak reference once, when the receiver is built, and this
         * field then keeps it.
         */
        private val mPageContext: LotteryFragment? = weakReference.get()

        override fun onReceive(context: Context?, intent: Intent?) {
            // 0：刷新金币，1：切到多多页
            val lottreyType = intent!!.getIntExtra("lottreyType", 0)
            when (lottreyType) {
                0 -> {
                    mPageContext!!.lotteryUserCoinEvent()
                }
                1 -> {
                    mPageContext!!.showGoodsLottery()
                }
            }
        }
    }
}
