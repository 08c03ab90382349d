/*
 * Drives the lottery review screens against the fixture's server: the review feed hosted as a
 * fragment, its photo viewer and goods detail, and the form for reviewing a won prize. Each test
 * edits or reads the fixture's state (reviews, wins) directly, then checks the screens and what
 * the app's requests leave in that state. Rows load asynchronously, so each one is awaited with
 * fx.waitFor before it is read or tapped. Started activities are only recorded, so each follow-up
 * screen is built from the recorded intent.
 */
package com.tf.miraclebox.lottery

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.activitys.GoodsEvaluateActivity
import com.tf.miraclebox.lottery.activitys.GoodsEvaluatePhotoActivity
import com.tf.miraclebox.lottery.activitys.GoodsInfoActivity
import com.tf.miraclebox.lottery.fragments.LotteryGoodsEvaluateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    /**
     * A fresh fixture for each test, since JUnit makes a new instance per test method; tearDown
     * stops its server after every test.
     */
    private val fx = LotteryFixture()

    @After
    fun tearDown() = fx.server.stop()

    /** The feed shows posted reviews; a photo opens the viewer, the goods opens its detail. */
    @Test
    fun feedOpensPhotosAndGoods() {
        val activity = fx.host(LotteryGoodsEvaluateFragment())
        val list = activity.findViewById<RecyclerView>(R.id.goods_recyclerView)
        fx.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("小鹿", item.findViewById<TextView>(R.id.item_lottery_goods_evaluate_nickname).text)
        val photos = item.findViewById<RecyclerView>(R.id.item_lottery_goods_evaluate_photo_recyclerView)
        fx.waitFor { photos.findViewHolderForAdapterPosition(1) != null }
        // Taps the second photo (index 1) of the first review.
        photos.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.iv_goods_evaluate_image).performClick()
        // Robolectric records the viewer's intent instead of launching it. Taking it with
        // nextStartedActivity also removes it from the queue, so the later check sees only the
        // goods intent.
        val viewer = Robolectric.buildActivity(GoodsEvaluatePhotoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Index 1 of two photos gives position 2 of 2 in the title.
        assertEquals("2/2", viewer.findViewById<TextView>(R.id.evaluate_photo_title).text)
        assertEquals(2, viewer.findViewById<ViewPager>(R.id.evaluate_photo_vplayout).adapter!!.count)
        item.findViewById<TextView>(R.id.item_lottery_goods_evaluate_do).performClick()
        // peek leaves the intent queued so the next line can take it, and the wait allows the
        // detail to start after asynchronous work.
        fx.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GoodsInfoActivity::class.java.name, detail.component!!.className)
        assertTrue(detail.getStringExtra("goodsInfoJson")!!.contains("无线蓝牙耳机"))
    }

    /** A review with a single photo opens it in the viewer. */
    @Test
    fun singlePhotoOpensTheViewer() {
        // A review with just one photo crashed the viewer on tap instead of showing it.
        val review = fx.state.reviews[0]
        // Replaces the first review's photo list with its goods image alone before the feed loads,
        // so the row carries exactly one photo.
        review.addProperty("showImgs", review.get("goodImg").asString)
        val activity = fx.host(LotteryGoodsEvaluateFragment())
        val list = activity.findViewById<RecyclerView>(R.id.goods_recyclerView)
        fx.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val photos = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.item_lottery_goods_evaluate_photo_recyclerView)
        fx.waitFor { photos.findViewHolderForAdapterPosition(0) != null }
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_goods_evaluate_image).performClick()
        val viewer = Robolectric.buildActivity(GoodsEvaluatePhotoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // One photo, tapped at index 0, gives 1 of 1.
        assertEquals("1/1", viewer.findViewById<TextView>(R.id.evaluate_photo_title).text)
    }

    /** A won prize is reviewed; an empty text is refused. */
    @Test
    fun wonPrizeIsReviewed() {
        // fx.join and fx.drawNow give the user a won prize, so the review form has a row to list.
        fx.join(102, "5,5,5,5,5")
        fx.drawNow()
        val activity = Robolectric.buildActivity(GoodsEvaluateActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.goods_evaluate_recycler)
        fx.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first row's review button chooses that prize; the saved title below shows
        // which one was chosen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.item_lottery_cont_evaluate_layout).performClick()
        // Submitting while the text is empty only shows a toast, and the screen stays open.
        activity.findViewById<TextView>(R.id.goods_evaluate_do).performClick()
        assertEquals("请输入晒单内容~", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.goods_evaluate_cont).setText("手环很好用")
        activity.findViewById<TextView>(R.id.goods_evaluate_do).performClick()
        // The screen finishes itself once the review is posted.
        fx.waitFor { activity.isFinishing }
        val review = fx.state.reviews.last()
        assertEquals("手环很好用", review.get("content").asString)
        assertEquals("智能手环", review.get("title").asString)
        // Posting also marks the win as reviewed in the fixture's state.
        assertTrue(fx.state.wins.last().reviewed)
    }
}
