/*
 * Full-screen photo viewer that pages through a comma-separated list of image URLs passed in the
 * intent, starting at a given index. init sizes the status-bar spacer and sets light status-bar
 * icons, then getData builds the list, attaches a ViewPager adapter that creates one ImageView per
 * page, and keeps the "n/total" title in step with the selected page. The back button closes the
 * activity.
 */
package com.tf.miraclebox.lottery.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.tf.miraclebox.R
import com.tf.miraclebox.base.NBaseMVPActivity
import com.tf.miraclebox.lottery.api.LotteryAbstractView
import com.tf.miraclebox.presenter.ApiPresenter
import com.tf.miraclebox.utils.CommonUtil
import com.tf.miraclebox.utils.ImageDisplay

import kotlinx.android.synthetic.main.activity_goods_evaluate_photo.*

import java.util.ArrayList

class GoodsEvaluatePhotoActivity : NBaseMVPActivity<ApiPresenter, LotteryAbstractView.LotteryView>(), LotteryAbstractView.LotteryView, View.OnClickListener {

    /**
     * Image URLs, one per page. The adapter reads this field on every call, so replacing it later
     * must be followed by notifyDataSetChanged on the adapter.
     */
    var mListData= arrayListOf<String>()
    /**
     * Zero-based index of the page to open first. It defaults to 0 when the extra is absent.
     */
    var evaluatePhotoPosicon=0

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_goods_evaluate_photo
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The spacer view takes the status bar's height so the content starts below it.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.height= CommonUtil.getStatusBarHeight(this)
        evaluate_photo_status.layoutParams=params

        val decorView = window.decorView
        // Replaces all system UI flags with this one, which requests dark status-bar icons for a
        // light background.
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option

        val intent = intent
        getData(intent)
        evaluate_photo_back.setOnClickListener(this)

    }

    fun getData(intent: Intent) {

        // A missing extra becomes "", and splitting "" yields one empty entry, so the pager still
        // has one page.
        val evaluatePhotos = intent.getStringExtra("evaluatePhotosJ") ?: ""
        evaluatePhotoPosicon = intent.getIntExtra("evaluatePhotoPosicon", 0)
        mListData = ArrayList(evaluatePhotos.split(Regex(",")))
        // The title shows one-based positions, for example index 2 of five URLs gives "3/5".
        evaluate_photo_title.text = (evaluatePhotoPosicon + 1).toString() + "/" + mListData.size.toString()
        // Each page view is created on demand, and the view itself is returned as the page key.
        val adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imgV = ImageView(this@GoodsEvaluatePhotoActivity)

                ImageDisplay.displayS(this@GoodsEvaluatePhotoActivity, imgV, mListData.get(position), 12, 0);

                container.addView(imgV)
                return imgV
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Removes the view that instantiateItem added, which is the same object the pager
                // hands back here.
                container.removeView(`object` as View)

            }

            override fun getCount(): Int {
                return mListData.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // Identity comparison works because instantiateItem returns the view it added.
                return view === `object`
            }
        }
        evaluate_photo_vplayout.adapter = adapter
        // Rewrites the title on every page change, using the same one-based format as the first
        // title.
        evaluate_photo_vplayout.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                evaluate_photo_title.text = (position + 1).toString() + "/" + mListData.size.toString()
            }

        })
        evaluate_photo_vplayout.currentItem = evaluatePhotoPosicon
    }

    override fun onClick(v: View?) {
        // A null view would throw here, since it is force-unwrapped.
        when (v!!.id) {
            R.id.evaluate_photo_back -> {
              this.finish()

            }

        }

    }

    override fun onRetry() {
    }

}
