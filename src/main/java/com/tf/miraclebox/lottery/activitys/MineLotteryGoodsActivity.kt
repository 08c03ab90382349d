/*
 * Shows the user's lottery goods as three pages of the same fragment in a ViewPager tied to a tab
 * layout, with three title TextViews acting as a second tab strip marked by a bottom drawable.
 * init sizes the status bar spacer, routes clicks to onClick and then calls initTitleTag, which
 * builds the pages and listeners. Clicking a title marks it and moves the pager. Any page change,
 * from a swipe or from a click, clears all three marks and marks the matching title, so both paths
 * keep the marks in step with the pager.
 */
package com.tf.miraclebox.lottery.activitys

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import com.tf.miraclebox.lottery.fragments.MineLotteryGoodsFragment
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.view.MainAbstractView
import com.tf.miraclebox.widget.MyFragmentAdapter
import com.tf.miraclebox.widget.MyTabLayout

class MineLotteryGoodsActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.LotteryView>(), LotteryAbstractView.LotteryView, View.OnClickListener {

    /**
     * Returns the default implementation that LotteryView provides, chosen by the qualified super
     * call.
     */
    override fun getAbstractView(): MainAbstractView {
        return super<LotteryAbstractView.LotteryView>.getAbstractView()
    }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter());
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState);

        // The spacer view gets a height equal to the status bar, so the header below it is not
        // drawn under the status bar; its width fills the parent.
        val top = findViewById<View>(R.id.lottery_goods_mine_statusBar)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = CommonUtil.getStatusBarHeight(this@MineLotteryGoodsActivity)
        top.layoutParams = params
        // Dark status bar text on the light header
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // The back button and all three titles share this activity as listener and are told apart
        // by view id in onClick.
        findViewById<ImageView>(R.id.lottery_goods_mine_back).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_goods_mine_title_today).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_goods_mine_title_ytoday).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_goods_mine_title_history).setOnClickListener(this)

        initTitleTag();
    }

    private fun initTitleTag() {
        // Clears every mark before marking the first title, because the pager opens on item 0.
        setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_today))
        setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_ytoday))
        setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_history))

        setBtnDrawable(findViewById<TextView>(R.id.lottery_goods_mine_title_today))

        var fragmentList: MutableList<Fragment> = ArrayList()
        var ctList: MutableList<CategoryTitle> = ArrayList()

        // All pages use the same fragment class and differ only in the "loadData" argument: 1 for
        // the first page, 2 for the second, 3 for the third.
        var todayGoods = MineLotteryGoodsFragment()
        val value1 = Bundle()
        value1.putInt("loadData", 1)
        todayGoods.arguments = value1

        var ytodayGoods = MineLotteryGoodsFragment()
        val value2 = Bundle()
        value2.putInt("loadData", 2)
        ytodayGoods.arguments = value2

        var historyGoods = MineLotteryGoodsFragment()
        val value3 = Bundle()
        value3.putInt("loadData", 3)
        historyGoods.arguments = value3

        // Index order here and in ctList must match the positions 0, 1, 2 used in onPageSelected
        // and onClick; reordering one list without the others would mark the wrong title or open
        // the wrong page.
        fragmentList.add(todayGoods)
        fragmentList.add(ytodayGoods)
        fragmentList.add(historyGoods)

        var tabObj1 = CategoryTitle()
        tabObj1.name = "today"
        var tabObj2 = CategoryTitle()
        tabObj2.name = "ytoday"
        var tabObj3 = CategoryTitle()
        tabObj3.name = "history"
        ctList.add(tabObj1)
        ctList.add(tabObj2)
        ctList.add(tabObj3)

        // The adapter receives the titles and the fragments as two parallel lists, one entry per
        // page.
        var adapter = MyFragmentAdapter(supportFragmentManager, ctList, fragmentList)

        findViewById<ViewPager>(R.id.lottery_goods_mine_view_pager).setAdapter(adapter)
        findViewById<MyTabLayout>(R.id.lottery_goods_mine_title_tabLayout).setupWithViewPager(
            findViewById<ViewPager>(
                R.id.lottery_goods_mine_view_pager
            )
        )
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // created.
        findViewById<ViewPager>(R.id.lottery_goods_mine_view_pager).offscreenPageLimit = 0;

        findViewById<ViewPager>(R.id.lottery_goods_mine_view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fires for swipes and for currentItem changes made in onClick; a position outside
            // 0..2 leaves all three titles unmarked.
            override fun onPageSelected(position: Int) {
                Log.i("LGRA", "DDD:showPosition:" + position);
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_today))
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_ytoday))
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_history))

                when(position){
                    0 -> setBtnDrawable(findViewById<TextView>(R.id.lottery_goods_mine_title_today))
                    1 -> setBtnDrawable(findViewById<TextView>(R.id.lottery_goods_mine_title_ytoday))
                    2 -> setBtnDrawable(findViewById<TextView>(R.id.lottery_goods_mine_title_history))
                }
            }
        })

        findViewById<MyTabLayout>(R.id.lottery_goods_mine_title_tabLayout).addOnTabSelectedListener(
            object : MyTabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: MyTabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: MyTabLayout.Tab?) {

                }

                override fun onTabReselected(tab: MyTabLayout.Tab?) {
                    // tab!! throws a NullPointerException if a null tab is passed.
                    when (tab!!.position) {
                        0 -> {
                        }
                        1 -> {
                        }
                        2 -> {
                        }
                    }
                }
            })
    }

    /**
     * 设置标记位置
     */
    fun setBtnDrawable(textview: TextView) {
        // A new drawable is loaded on each call; its bounds are set from its minimum size because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without bounds.
        val drawable = resources.getDrawable(R.drawable.bg_shape_lottery_goods_rule_line);
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textview.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * 默认取消标记位置
     */
    fun setBtnDrawableDefault(textview: TextView) {
        // Removes all four compound drawables, not just the bottom mark.
        textview.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Each title branch marks itself directly because ViewPager does not call onPageSelected when
     * the chosen item is already current; if the page does change, onPageSelected sets the same
     * marks again.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lottery_goods_mine_back -> {
                finish()
            }
            R.id.lottery_goods_mine_title_today -> {
                setBtnDrawable(findViewById<TextView>(R.id.lottery_goods_mine_title_today))
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_ytoday))
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_history))

                findViewById<ViewPager>(R.id.lottery_goods_mine_view_pager).currentItem = 0
            }

            R.id.lottery_goods_mine_title_ytoday -> {
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_today))
                setBtnDrawable(findViewById<TextView>(R.id.lottery_goods_mine_title_ytoday))
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_history))

                findViewById<ViewPager>(R.id.lottery_goods_mine_view_pager).currentItem = 1
            }

            R.id.lottery_goods_mine_title_history -> {
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_today))
                setBtnDrawableDefault(findViewById<TextView>(R.id.lottery_goods_mine_title_ytoday))
                setBtnDrawable(findViewById<TextView>(R.id.lottery_goods_mine_title_history))

                findViewById<ViewPager>(R.id.lottery_goods_mine_view_pager).currentItem = 2
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_lottery_goods_mine

    override fun onRetry() {
    }
}
