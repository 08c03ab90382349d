/*
 * Shows a four-page rules screen whose pages and title labels follow one fixed order: join, open,
 * win, take (indexes 0 to 3). A ViewPager holds the four fragments, and four title TextViews act
 * as tabs. Tapping a title moves the pager to its index. Any page change, by swipe or by tap,
 * clears every title's underline and draws one under the matching title. The fragment list, the
 * category title list, the page listener's when branches and the click cases all rely on that same
 * order, so they must change together.
 */
package com.tf.miraclebox.lottery.activitys

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.entity.common.CategoryTitle
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.lottery.api.LotteryApiPresenter
import com.tf.miraclebox.lottery.fragments.LotteryGoodsRuleJoinFragment
import com.tf.miraclebox.lottery.fragments.LotteryGoodsRuleOpenFragment
import com.tf.miraclebox.lottery.fragments.LotteryGoodsRuleTakeFragment
import com.tf.miraclebox.lottery.fragments.LotteryGoodsRuleWinFragment
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.MyFragmentAdapter
import com.tf.miraclebox.widget.MyTabLayout

/**
 * The activity is itself the click listener for the back icon and the four titles, so all five
 * views are handled in onClick by view id.
 */
class LotteryGoodsRuleActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.LotteryView>(), LotteryAbstractView.LotteryView, View.OnClickListener {
    override fun onRetry() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lottery_goods_rule
    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    /**
     * Uses the getAbstractView implementation from LotteryView. The qualified super call names
     * which supertype's version is used.
     */
    override fun getAbstractView(): MainAbstractView = super<LotteryAbstractView.LotteryView>.getAbstractView()

    /**
     * The base init runs first, then the status bar spacer, click listeners and pager are set up.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        // New params replace the spacer's layout params, and its height becomes the status bar
        // height, so the content below starts under the system status bar.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this)
        val statusBarView = findViewById<View>(R.id.lottery_goods_rule_statusBar)
        statusBarView.layoutParams = params
        val window: Window = this.window
        val decorView = window.decorView
        //浅色状态栏，状态栏图标显示为深色
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Assigning the flag replaces every system UI visibility flag set on the decor view,
        // leaving only the light status bar flag.
        decorView.systemUiVisibility = option

        // Each view registered here is handled in onClick. The back icon closes the activity.
        findViewById<ImageView>(R.id.lottery_goods_rule_conver_back).setOnClickListener(this)

        findViewById<TextView>(R.id.lottery_goods_rule_title_join).setOnClickListener(this)

        findViewById<TextView>(R.id.lottery_goods_rule_title_open).setOnClickListener(this)

        findViewById<TextView>(R.id.lottery_goods_rule_title_win).setOnClickListener(this)

        findViewById<TextView>(R.id.lottery_goods_rule_title_take).setOnClickListener(this)

        initTitleTag()

    }

    /**
     * Clears all four underlines and then marks join, matching page 0, where the pager starts.
     */
    private fun initTitleTag() {
        val textview = findViewById<TextView>(R.id.lottery_goods_rule_title_join)
        setBtnDrawableDefault(textview)

        val textview2 = findViewById<TextView>(R.id.lottery_goods_rule_title_open)
        setBtnDrawableDefault(textview2)

        val textview3 = findViewById<TextView>(R.id.lottery_goods_rule_title_win)
        setBtnDrawableDefault(textview3)

        val textview4 = findViewById<TextView>(R.id.lottery_goods_rule_title_take)
        setBtnDrawableDefault(textview4)

        setBtnDrawable(findViewById(R.id.lottery_goods_rule_title_join))

        // Both lists are passed to the adapter together. They must keep the same length and the
        // same index order, so index 2 is both the win fragment and the "win" title.
        val fragmentList = ArrayList<Fragment>()
        val categoryTitleList = ArrayList<CategoryTitle>()

        val lgrjFragment = LotteryGoodsRuleJoinFragment()
        val lgroFragment = LotteryGoodsRuleOpenFragment()
        val lgrwFragment = LotteryGoodsRuleWinFragment()
        val lgrtFragment = LotteryGoodsRuleTakeFragment()

        fragmentList.add(lgrjFragment)
        fragmentList.add(lgroFragment)
        fragmentList.add(lgrwFragment)
        fragmentList.add(lgrtFragment)

        val categoryTitle0 = CategoryTitle()
        categoryTitle0.name = "join"
        val categoryTitle1 = CategoryTitle()
        categoryTitle1.name = "open"
        val categoryTitle2 = CategoryTitle()
        categoryTitle2.name = "win"
        val categoryTitle3 = CategoryTitle()
        categoryTitle3.name = "take"
        categoryTitleList.add(categoryTitle0)
        categoryTitleList.add(categoryTitle1)
        categoryTitleList.add(categoryTitle2)
        categoryTitleList.add(categoryTitle3)


        // The tab layout is bound to the pager only after the pager has its adapter.
        val fragmentAdapter = MyFragmentAdapter(supportFragmentManager, categoryTitleList, fragmentList)
        findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager).adapter = fragmentAdapter
        findViewById<MyTabLayout>(R.id.lottery_goods_rule_title_tabLayout).setupWithViewPager(findViewById(R.id.lottery_goods_rule_view_pager))

        findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager).offscreenPageLimit = 0

        // Setting currentItem from onClick to a different page also triggers onPageSelected. Both
        // taps and swipes therefore end here, and the underline is redrawn for whichever page is
        // now shown.
        findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                val showPosition = position
                Log.i("LGRA", "DDD:showPosition:$showPosition")

                // All four titles are reset before one is marked, so at most one underline shows
                // at a time.
                val textview = findViewById<TextView>(R.id.lottery_goods_rule_title_join)
                setBtnDrawableDefault(textview)

                val textview2 = findViewById<TextView>(R.id.lottery_goods_rule_title_open)
                setBtnDrawableDefault(textview2)

                val textview3 = findViewById<TextView>(R.id.lottery_goods_rule_title_win)
                setBtnDrawableDefault(textview3)

                val textview4 = findViewById<TextView>(R.id.lottery_goods_rule_title_take)
                setBtnDrawableDefault(textview4)

                // Maps the page index to its title. For example, swiping to position 2 underlines
                // win. Only indexes 0 to 3 exist, and any other value leaves every title plain.
                when (showPosition) {
                    0 -> {
                        setBtnDrawable(findViewById(R.id.lottery_goods_rule_title_join))
                    }
                    1 -> {
                        setBtnDrawable(findViewById(R.id.lottery_goods_rule_title_open))
                    }
                    2 -> {
                        setBtnDrawable(findViewById(R.id.lottery_goods_rule_title_win))
                    }
                    3 -> {
                        setBtnDrawable(findViewById(R.id.lottery_goods_rule_title_take))
                    }
                    else -> {
                    }
                }

            }
        })

        findViewById<MyTabLayout>(R.id.lottery_goods_rule_title_tabLayout).addOnTabSelectedListener(object : MyTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: MyTabLayout.Tab?) {
                val selectedPosition = tab!!.position
            }

            override fun onTabUnselected(tab: MyTabLayout.Tab?) {
            }

            override fun onTabSelected(tab: MyTabLayout.Tab?) {
            }
        })

    }

    /**
     * Draws the selection line under the text. setCompoundDrawables draws only drawables that
     * already have bounds, so the bounds are first set from the drawable's minimum width and
     * height.
     */
    fun setBtnDrawable(textview: TextView) {
        val img_man = resources.getDrawable(R.drawable.bg_shape_lottery_goods_rule_line)
        img_man.setBounds(0, 0, img_man.minimumWidth, img_man.minimumHeight)
        textview.setCompoundDrawables(null, null, null, img_man)


    }

    /**
     * Removes the drawables from all four sides, not just the bottom underline.
     */
    fun setBtnDrawableDefault(textview: TextView) {
        textview.setCompoundDrawables(null, null, null, null)

    }

    /**
     * The view is forced non-null, so a null view throws here. Each title case underlines its own
     * title, clears the other three and moves the pager to its index.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.lottery_goods_rule_conver_back -> {
                finish()
            }
            R.id.lottery_goods_rule_title_join -> {
                val textview = findViewById<TextView>(R.id.lottery_goods_rule_title_join)
                setBtnDrawable(textview)

                val textview2 = findViewById<TextView>(R.id.lottery_goods_rule_title_open)
                setBtnDrawableDefault(textview2)

                val textview3 = findViewById<TextView>(R.id.lottery_goods_rule_title_win)
                setBtnDrawableDefault(textview3)

                val textview4 = findViewById<TextView>(R.id.lottery_goods_rule_title_take)
                setBtnDrawableDefault(textview4)

                // Index 0 is the join page, the first entry in the fragment list.
                findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager).currentItem = 0
            }

            // Same steps as join, but for index 1, the open page.
            R.id.lottery_goods_rule_title_open -> {
                val textview = findViewById<TextView>(R.id.lottery_goods_rule_title_join)
                setBtnDrawableDefault(textview)

                val textview2 = findViewById<TextView>(R.id.lottery_goods_rule_title_open)
                setBtnDrawable(textview2)

                val textview3 = findViewById<TextView>(R.id.lottery_goods_rule_title_win)
                setBtnDrawableDefault(textview3)

                val textview4 = findViewById<TextView>(R.id.lottery_goods_rule_title_take)
                setBtnDrawableDefault(textview4)

                findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager).currentItem = 1
            }

            // Same steps for index 2, the win page.
            R.id.lottery_goods_rule_title_win -> {

                val textview = findViewById<TextView>(R.id.lottery_goods_rule_title_join)
                setBtnDrawableDefault(textview)

                val textview2 = findViewById<TextView>(R.id.lottery_goods_rule_title_open)
                setBtnDrawableDefault(textview2)

                val textview3 = findViewById<TextView>(R.id.lottery_goods_rule_title_win)
                setBtnDrawable(textview3)

                val textview4 = findViewById<TextView>(R.id.lottery_goods_rule_title_take)
                setBtnDrawableDefault(textview4)

                findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager).currentItem = 2
            }
            // Same steps for index 3, the take page, which is the last one in the fragment list.
            R.id.lottery_goods_rule_title_take -> {
                val textview = findViewById<TextView>(R.id.lottery_goods_rule_title_join)
                setBtnDrawableDefault(textview)

                val textview2 = findViewById<TextView>(R.id.lottery_goods_rule_title_open)
                setBtnDrawableDefault(textview2)

                val textview3 = findViewById<TextView>(R.id.lottery_goods_rule_title_win)
                setBtnDrawableDefault(textview3)

                val textview4 = findViewById<TextView>(R.id.lottery_goods_rule_title_take)
                setBtnDrawable(textview4)

                findViewById<ViewPager>(R.id.lottery_goods_rule_view_pager).currentItem = 3

            }
        }
    }
}
