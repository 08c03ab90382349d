/*
 * The images list backs a PagerAdapter built in init. Each setter that changes what the pages show
 * calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, every page is
 * then rebuilt and reloaded through the image loader. The turn runnable advances the pager and
 * reposts itself, so after start() it keeps cycling until the view is detached from the window.
 */
package com.tf.miraclebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * An image banner: one page per image, drawn by the image loader; start() turns the pages every
 * 3 s. A tap reports the page's position.
 */
class RBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface ImageLoader {
        fun onDisplay(view: ImageView?, any: Any?)
    }

    interface OnItemClickListener {
        fun onBannerClick(position: Int)
    }

    companion object {
        /** The lambda form of an image loader: (context, path, imageView). */
        fun ImageLoader(display: (Context, Any, ImageView) -> Unit) = object : ImageLoader {
            override fun onDisplay(view: ImageView?, any: Any?) = display(view!!.context, any!!, view)
        }
    }

    private val images = ArrayList<Any>()
    private var imageLoader: ImageLoader? = null
    private var clickListener: OnItemClickListener? = null
    private val pager = ViewPager(context)
    /**
     * Wraps to the first page after the last: with 4 images, page 3 moves to (3 + 1) % 4 = 0. With
     * zero or one image the page stays put, but the runnable still reposts, so the loop keeps
     * running.
     */
    private val turn = object : Runnable {
        override fun run() {
            if (images.size > 1) pager.currentItem = (pager.currentItem + 1) % images.size
            postDelayed(this, 3000)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            // POSITION_NONE tells ViewPager that every existing page is stale after
            // notifyDataSetChanged, so new images or a new loader replace pages already on screen.
            override fun getItemPosition(obj: Any): Int = POSITION_NONE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // With no loader yet the page stays blank until setImageLoader rebuilds it.
                imageLoader?.onDisplay(image, images[position])
                // The position is captured when the page is created; because pages are rebuilt on
                // every data change, it stays in step with the list.
                image.setOnClickListener { clickListener?.onBannerClick(position) }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    /**
     * Copies the entries into the banner's own list, so later changes to the caller's list do not
     * affect the pages.
     */
    fun setImages(list: List<Any>): RBannerView {
        images.clear()
        images.addAll(list)
        pager.adapter!!.notifyDataSetChanged()
        return this
    }

    fun setImageLoader(loader: ImageLoader): RBannerView {
        imageLoader = loader
        pager.adapter!!.notifyDataSetChanged()
        return this
    }

    fun setOnItemClickListener(listener: OnItemClickListener): RBannerView {
        clickListener = listener
        return this
    }

    fun start() {
        // Removing first keeps repeated start() calls from stacking several loops.
        removeCallbacks(turn)
        postDelayed(turn, 3000)
    }

    /**
     * Stops the loop once the view leaves the window; start() must be called again after the view
     * is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(turn)
    }
}
