/*
 * Runs a multi-step on-screen tutorial by attaching one inflated overlay layout to the activity's
 * decor view and showing, hiding and positioning its child views one step at a time. Each step
 * saves its number through CommonInfo, so addPageGuide, addPageGFree and addPageGBox can reattach
 * the overlay at the saved step, or remove it once the flow is done. Progress comes from taps on
 * guide_guide_tag, whose click listener is replaced at each step with the next step's handler.
 * Several methods ending in G only post a CommonEvent.LotteryGuideEvent code on the default
 * EventBus, while the methods ending in V do the matching view work when called.
 * initBottomMenuFlag must run first, because it sets the activity and binds every lateinit view.
 */
package com.tf.miraclebox.magicbox.api

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.event.CommonEvent
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.Utils
import org.greenrobot.eventbus.EventBus

class MagicBoxInfoPresenter : MagicBoxApiPresenter() {
    var isHomeFlag = false
    var isFreeFlag = false
    var isBoxFlag = false

    private var mActivity: Activity? = null
    private var lay: View? = null
    /**
     * All views below are children of lay and are bound only in initBottomMenuFlag; touching any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var guide_guide_tag: View
    private lateinit var guide_guide_home_one: View
    private lateinit var guide_guide_home_two: View
    private lateinit var guide_guide_home_three: View
    private lateinit var guide_guide_home_four: View
    private lateinit var guide_guide_home_prize: LinearLayout
    private lateinit var guide_guide_boxa_one: View
    private lateinit var guide_guide_boxa_two: View
    private lateinit var guide_guide_boxa_free: View
    private lateinit var guide_guide_free_one: View
    private lateinit var guide_guide_free_two: ImageView

    /**
     * Must be called before any other method: it stores the activity that every later mActivity!!
     * relies on and binds the lateinit views.
     */
    public fun initBottomMenuFlag(activity: Activity) {
        mActivity = activity
        // Inflated with a null parent, so lay has no layout params until it is added to the decor
        // view, and it stays detached until an addPage method adds it.
        lay = LayoutInflater.from(activity).inflate(R.layout.ablayout_watu_guide, null)
        mActivity?.let { Utils.showBottomUIMenu(it.window) }
        // The overlay starts hidden; each addPage method makes it visible again right after adding
        // it.
        lay?.visibility = View.GONE

        guide_guide_tag = lay?.findViewById(R.id.guide_guide_tag) as View
        guide_guide_home_one = lay?.findViewById(R.id.guide_guide_home_one) as View
        guide_guide_home_two = lay?.findViewById(R.id.guide_guide_home_two) as View
        guide_guide_home_three = lay?.findViewById(R.id.guide_guide_home_three) as View
        guide_guide_home_four = lay?.findViewById(R.id.guide_guide_home_four) as View
        guide_guide_home_prize = lay?.findViewById(R.id.guide_guide_home_prize) as LinearLayout
        guide_guide_boxa_one = lay?.findViewById(R.id.guide_guide_boxa_one) as View
        guide_guide_boxa_two = lay?.findViewById(R.id.guide_guide_boxa_two) as View
        guide_guide_boxa_free = lay?.findViewById(R.id.guide_guide_boxa_free) as View
        guide_guide_free_one = lay?.findViewById(R.id.guide_guide_free_one) as View
        guide_guide_free_two = lay?.findViewById(R.id.guide_guide_free_two) as ImageView
    }
    
    private var lottery_title_cont: TextView? = null
    /**
     * Moves to step 3 and anchors the fourth home hint to the given title view, then makes a tap
     * on the tag post event 6 through changeHomePrizeG.
     */
    @SuppressLint("WrongConstant")
    public fun initGuideTitleContView(lottery_title_cont: TextView) {
        this.lottery_title_cont = lottery_title_cont
        CommonInfo.saveWTGuideNum(3)
        // The view's top stays 0 until it has been laid out, so the read is deferred 50 ms to give
        // a layout pass a chance to run first.
        lottery_title_cont.postDelayed({
            Log.i("GDTDDDDD", "eContView:entryAppM:top:" + lottery_title_cont.top)
            Log.i("GDTDDDDD", "eContView:entryAppM:left:" + lottery_title_cont.left)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // With TOP|END gravity the hint sits 23 dp below the title's top edge and 83 dp in
            // from the right edge, at a fixed 173 by 115 dp.
            params.topMargin = lottery_title_cont.top + Utils.dip2px(mActivity, 23f)
            params.rightMargin = Utils.dip2px(mActivity, 83f)
            params.gravity = Gravity.TOP or Gravity.END
            params.width = Utils.dip2px(mActivity, 173f)
            params.height = Utils.dip2px(mActivity, 115f)
            guide_guide_home_four.layoutParams = params
            guide_guide_home_four.visibility = View.VISIBLE
            guide_guide_home_three.visibility = View.GONE
        }, 50L)
        guide_guide_tag.setOnClickListener(View.OnClickListener { changeHomePrizeG() })
    }

    /**
     * Stores the view and goes straight to changeHomePrizeV, which needs lottery_cont_no_toast set
     * and would throw if it were not.
     */
    public fun initGuideLocationContNoView(lottery_cont_no_toast: TextView) {
        lottery_cont_no_toast?.let { this.lottery_cont_no_toast = it }
        changeHomePrizeV()
    }

    private var answer_box_cont_doto: TextView? = null
    /**
     * Moves to step 5 and places the second box hint below the given view; a tap ends the whole
     * home guide.
     */
    @SuppressLint("WrongConstant")
    public fun initGuideLocationView(answer_box_cont_doto: TextView) {
        this.answer_box_cont_doto = answer_box_cont_doto
        CommonInfo.saveWTGuideNum(5)
        // The 280 ms delay is longer than the 50 ms used elsewhere, leaving more time for the
        // anchor view to be laid out before its top is read.
        answer_box_cont_doto.postDelayed({
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The hint spans the full window width and sits size70 below the anchor's top, with a
            // fixed height of 251 dp.
            params.topMargin =
                answer_box_cont_doto.top + Utils.getPx(mActivity, R.dimen.size70)
            params.width = Utils.getWindowWidth(mActivity)
            params.height = Utils.dip2px(mActivity, 251f)
            guide_guide_boxa_two.layoutParams = params
            guide_guide_boxa_two.visibility = View.VISIBLE
            guide_guide_boxa_one.visibility = View.GONE
        }, 280L)
        guide_guide_tag.setOnClickListener(View.OnClickListener {
            // Saving box guide 1 makes later addPageGBox calls do nothing, and saving guide 6
            // makes addPageGuide only remove the overlay from then on.
            CommonInfo.saveWTBoxGuideNum(1)
            CommonInfo.saveWTGuideNum(6)
            if (lay != null && mActivity != null) {
                guide_guide_boxa_two.visibility = View.GONE
                mActivity?.let { Utils.showBottomUIMenu(it.window) }
                // The cast holds because an Android window's decor view is a FrameLayout.
                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.removeView(lay)
            }
        })
    }

    /**
     * Opens the box part of the guide only while its saved number is still 0, hiding both free
     * hints so that only box hints can show.
     */
    public fun addPageGBox() {
        if (CommonInfo.getWTBoxGuideNum() == 0) {
            guide_guide_free_one.visibility = View.GONE
            guide_guide_free_two.visibility = View.GONE

            val decorView = mActivity!!.window.decorView as FrameLayout
            // lay must not already have a parent here, since ViewGroup.addView throws on a child
            // that is still attached; the same holds in every addPage branch.
            decorView.addView(lay)
            lay?.visibility = View.VISIBLE
            mActivity?.let { Utils.hideBottomUIMenu(it.window) }
            // Does not show a view itself; it posts event 1, and the view work follows when the
            // next V method is called.
            changeBoxaTwoG()
        }
    }

    public fun addPageGFree() {
        // Resume the free guide at the saved step, or close the overlay once it is done
        when (CommonInfo.getWTFreeGuideNum()) {
            // Step 8 reopens at the first free hint by posting event 2, and step 9 reopens at the
            // second by posting event 3; any value other than 8, 9 or 10 leaves the overlay
            // untouched.
            8 -> {
                guide_guide_boxa_two.visibility = View.GONE

                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.addView(lay)
                lay?.visibility = View.VISIBLE
                mActivity?.let { Utils.hideBottomUIMenu(it.window) }
                changeFreeOneG()
            }
            9 -> {
                guide_guide_boxa_two.visibility = View.GONE

                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.addView(lay)
                lay?.visibility = View.VISIBLE
                mActivity?.let { Utils.hideBottomUIMenu(it.window) }
                changeFreeTwoG()
            }
            // At 10 the free guide has been finished through changeFreeTwoV, so the overlay is
            // detached and the bottom menu restored.
            10 -> {
                if (lay != null && mActivity != null) {
                    mActivity?.let { Utils.showBottomUIMenu(it.window) }
                    val decorView = mActivity!!.window.decorView as FrameLayout
                    decorView.removeView(lay)
                }
            }
        }
    }


    /**
     * Saved steps 0 to 3 reattach the overlay and resume that home hint, while 4, 6 and 10 only
     * detach it; values such as 5, 7, 8 or 9 do nothing here.
     */
    public fun addPageGuide() {
        Log.i("GDTDDDDD", "HomePrizeV:getWTGuideNum:top:" + CommonInfo.getWTGuideNum())
        // Resume the home guide at the saved step, or close the overlay at the final steps
        when (CommonInfo.getWTGuideNum()) {
            // A fresh start: the first hint covers the whole window minus the navigation bar
            // height, pinned to the top.
            0 -> {
                mActivity?.let { Utils.hideBottomUIMenu(it.window) }
                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.addView(lay)
                lay?.visibility = View.VISIBLE
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                params.width = Utils.getWindowWidth(mActivity)
                // For example, a 2340 px window with a 126 px navigation bar gives a 2214 px tall
                // hint.
                params.height =
                    Utils.getWindowHeight(mActivity) - Utils.getNavigationBarHeight(mActivity)
                params.gravity = Gravity.TOP
                guide_guide_home_one.layoutParams = params
                guide_guide_home_one.visibility = View.VISIBLE
                // Unlike the other steps, step 0 saves nothing here; the first tap calls
                // changeHomeTwoG, which saves 1.
                guide_guide_tag.setOnClickListener(View.OnClickListener { changeHomeTwoG() })
            }
            1 -> {
                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.addView(lay)
                lay?.visibility = View.VISIBLE
                mActivity?.let { Utils.hideBottomUIMenu(it.window) }
                changeHomeTwoG()
            }
            2 -> {
                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.addView(lay)
                lay?.visibility = View.VISIBLE
                mActivity?.let { Utils.hideBottomUIMenu(it.window) }
                changeHomeThreeG()
            }
            3 -> {
                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.addView(lay)
                lay?.visibility = View.VISIBLE
                mActivity?.let { Utils.hideBottomUIMenu(it.window) }
                changeHomeFourG()
            }
            // Steps 4, 6 and 10 each detach the overlay only when both lay and mActivity are set,
            // so they do nothing before initBottomMenuFlag has run.
            4 -> {
                if (lay != null && mActivity != null) {
                    mActivity?.let { Utils.showBottomUIMenu(it.window) }
                    val decorView = mActivity!!.window.decorView as FrameLayout
                    decorView.removeView(lay)
                }
            }
            6 -> {
                if (lay != null && mActivity != null) {
                    mActivity?.let { Utils.showBottomUIMenu(it.window) }
                    val decorView = mActivity!!.window.decorView as FrameLayout
                    decorView.removeView(lay)
                }
            }
            10 -> {
                if (lay != null && mActivity != null) {
                    mActivity?.let { Utils.showBottomUIMenu(it.window) }
                    val decorView = mActivity!!.window.decorView as FrameLayout
                    decorView.removeView(lay)
                }
            }
        }
    }

    /**
     * Saves step 1 and swaps the first home hint for the second right away, with no delay, then
     * makes the next tap go to changeHomeThreeG.
     */
    public fun changeHomeTwoG() {
        CommonInfo.saveWTGuideNum(1)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.width = Utils.getWindowWidth(mActivity)
        params.height =
            Utils.getWindowHeight(mActivity) - Utils.getNavigationBarHeight(mActivity)
        params.gravity = Gravity.TOP
        guide_guide_home_two.visibility = View.VISIBLE
        guide_guide_home_one.visibility = View.GONE
        guide_guide_tag.setOnClickListener(View.OnClickListener { changeHomeThreeG() })
    }

    /**
     * Saves step 2; the third hint is placed 95 dp above the bottom and 13.5 dp from the left, at
     * 338 by 212 dp, after a 50 ms delay.
     */
    public fun changeHomeThreeG() {
        CommonInfo.saveWTGuideNum(2)
        guide_guide_tag.postDelayed({
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.bottomMargin = Utils.dip2px(mActivity, 95f)
            params.leftMargin = Utils.dip2px(mActivity, 13.5f)
            params.width = Utils.dip2px(mActivity, 338f)
            params.height = Utils.dip2px(mActivity, 212f)
            params.gravity = Gravity.BOTTOM or Gravity.LEFT
            guide_guide_home_three.layoutParams = params
            guide_guide_home_three.visibility = View.VISIBLE
            guide_guide_home_two.visibility = View.GONE
        }, 50L)
        guide_guide_tag.setOnClickListener(View.OnClickListener { changeHomeFourG() })
    }

    /**
     * Saves step 3 and places the fourth hint in the same bottom-left area as the third, but 90 dp
     * up and 148 dp tall.
     */
    public fun changeHomeFourG() {
        CommonInfo.saveWTGuideNum(3)
        guide_guide_tag.postDelayed({
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.bottomMargin = Utils.dip2px(mActivity, 90f)
            params.leftMargin = Utils.dip2px(mActivity, 12f)
            params.width = Utils.dip2px(mActivity, 338f)
            params.height = Utils.dip2px(mActivity, 148f)
            params.gravity = Gravity.BOTTOM or Gravity.LEFT
            guide_guide_home_four.layoutParams = params
            guide_guide_home_four.visibility = View.VISIBLE
            guide_guide_home_three.visibility = View.GONE
        }, 50L)
        // The final home tap saves step 4 and detaches the overlay, so a later addPageGuide call
        // only removes it.
        guide_guide_tag.setOnClickListener(View.OnClickListener {
            if (lay != null && mActivity != null) {
                CommonInfo.saveWTGuideNum(4)
                guide_guide_home_four.visibility = View.GONE
                mActivity?.let { Utils.showBottomUIMenu(it.window) }
                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.removeView(lay)

                // Settings.canDrawOverlays exists only from API 23, so below that no event 9 is
                // posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(mActivity)) {
                        EventBus.getDefault().post(CommonEvent.LotteryGuideEvent(9))
                    }
                }
            }
        })
    }

    /**
     * Posts event 6 and changes no view; the prize hint appears only once changeHomePrizeV runs.
     */
    public fun changeHomePrizeG() {
        EventBus.getDefault().post(CommonEvent.LotteryGuideEvent(6))
    }

    /**
     * Set only through initGuideLocationContNoView; it is just used as the view whose postDelayed
     * runs the prize layout.
     */
    private lateinit var lottery_cont_no_toast: TextView
    /**
     * Saves step 4 and centres the prize panel 84 dp from the top in place of the fourth home
     * hint, then makes a tap post event 5.
     */
    public fun changeHomePrizeV() {
        CommonInfo.saveWTGuideNum(4)
        lottery_cont_no_toast.postDelayed({
            Log.i(
                "GDTDDDDD",
                "HomePrizeV:entryAppM:top:" + lottery_cont_no_toast.top
            )
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = Utils.dip2px(mActivity, 84f)
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            guide_guide_home_prize.layoutParams = params
            guide_guide_home_prize.visibility = View.VISIBLE
            guide_guide_home_four.visibility = View.GONE
        }, 50L)
        guide_guide_tag.setOnClickListener(View.OnClickListener { changeBoxaOneG() })
    }

    public fun changeBoxaOneG() {
        EventBus.getDefault().post(CommonEvent.LotteryGuideEvent(5))
    }

    /**
     * Places the first box hint only when the app config has exactly four menu entries; with any
     * other count the view keeps its layout params from the inflated layout.
     */
    public fun changeBoxaOneV() {
        val menuEntityLis = CommonInfo.getAppConfig()!!.menuEntityList
        if (menuEntityLis.size == 4) {
            // One quarter of the window width minus size40: with a 1080 px window and size40 of 60
            // px, the left margin is 270 − 60 = 210 px.
            val layX =
                Utils.getWindowWidth(mActivity) / 4 - Utils.getPx(
                    mActivity,
                    R.dimen.size40
                )
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.bottomMargin = Utils.dip2px(mActivity, 5f)
            params.leftMargin = layX
            params.gravity = Gravity.BOTTOM or Gravity.LEFT
            params.width = Utils.dip2px(mActivity, 204f)
            params.height = Utils.dip2px(mActivity, 98f)
            guide_guide_boxa_one.layoutParams = params
        }
        // The hint is shown after 50 ms whether or not its position was changed above, and it
        // replaces the prize panel.
        guide_guide_tag.postDelayed({
            guide_guide_boxa_one.visibility = View.VISIBLE
            guide_guide_home_prize.visibility = View.GONE
        }, 50L)
        guide_guide_tag.setOnClickListener(View.OnClickListener { changeBoxaTwoG() })
    }

    /**
     * Posts event 1 and is called by both the box hint tap and addPageGBox, so both paths lead to
     * the same next step.
     */
    public fun changeBoxaTwoG() {
        EventBus.getDefault().post(CommonEvent.LotteryGuideEvent(1))
    }

    public fun changeBoxaFreeG() {
        EventBus.getDefault().post(CommonEvent.LotteryGuideEvent(4))
    }

    /**
     * Saves step 7 and, with four menu entries, places the free hint on the right at size10 beyond
     * a quarter of the width from the right edge, 168 by 113 dp.
     */
    public fun changeBoxaFreeV() {
        CommonInfo.saveWTGuideNum(7)
        val menuEntityLis = CommonInfo.getAppConfig()!!.menuEntityList
        if (menuEntityLis.size == 4) {
            // With a 1080 px window and size10 of 15 px, the right margin is 270 + 15 = 285 px.
            val layX =
                Utils.getWindowWidth(mActivity) / 4 + Utils.getPx(mActivity, R.dimen.size10)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.bottomMargin = Utils.dip2px(mActivity, 5f)
            params.rightMargin = layX
            params.height = Utils.dip2px(mActivity!!, 113f)
            params.width = Utils.dip2px(mActivity!!, 168f)
            params.gravity = Gravity.RIGHT or Gravity.BOTTOM
            guide_guide_boxa_free.layoutParams = params
        }
        // The free hint replaces the second box hint after 50 ms, and the next tap posts event 2
        // through changeFreeOneG.
        guide_guide_tag.postDelayed({
            guide_guide_boxa_free.visibility = View.VISIBLE
            guide_guide_boxa_two.visibility = View.GONE
        }, 50L)
        guide_guide_tag.setOnClickListener(View.OnClickListener { changeFreeOneG() })
    }

    public fun changeFreeOneG() {
        EventBus.getDefault().post(CommonEvent.LotteryGuideEvent(2))
    }

    /**
     * Progress from here on is saved through saveWTFreeGuideNum, which is the value addPageGFree
     * reads, and not through the home guide number.
     */
    public fun changeFreeOneV() {
        CommonInfo.saveWTFreeGuideNum(8)
        guide_guide_free_one.visibility = View.VISIBLE
        guide_guide_boxa_free.visibility = View.GONE

        guide_guide_tag.setOnClickListener(View.OnClickListener { changeFreeTwoG() })
    }

    public fun changeFreeTwoG() {
        EventBus.getDefault().post(CommonEvent.LotteryGuideEvent(3))
    }

    /**
     * Saves 9, swaps in the second free hint, and makes the last tap save 10 and detach the
     * overlay.
     */
    public fun changeFreeTwoV() {
        CommonInfo.saveWTFreeGuideNum(9)
        guide_guide_free_two.visibility = View.VISIBLE
        guide_guide_free_one.visibility = View.GONE
        guide_guide_tag.setOnClickListener(View.OnClickListener {
            // 10 is saved before the null check, so the free guide counts as finished even if the
            // overlay cannot be removed.
            CommonInfo.saveWTFreeGuideNum(10)
            if (lay != null && mActivity != null) {
                guide_guide_free_two.visibility = View.GONE
                mActivity?.let { Utils.showBottomUIMenu(it.window) }
                val decorView = mActivity!!.window.decorView as FrameLayout
                decorView.removeView(lay)
            }
        })
    }
}
