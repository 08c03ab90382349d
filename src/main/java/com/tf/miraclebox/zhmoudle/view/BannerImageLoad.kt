/*
 * Implements RBannerView's image hook by handing each page's ImageView and its item to Glide,
 * which loads the item into that view.
 */
package com.tf.miraclebox.zhmoudle.view

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tf.miraclebox.widget.RBannerView

/** Loads a banner's picture URL into its page. */
class BannerImageLoad(private val context: Context?) : RBannerView.ImageLoader {
    override fun onDisplay(view: ImageView?, any: Any?) {
        // A missing view or context means nothing loads; the item goes to Glide as given.
        if (view != null && context != null) Glide.with(context).load(any).into(view)
    }
}
