/*
 * Static helpers that load an image from a URL into an ImageView with Glide. Every overload makes
 * the same Glide call, using only the context, the view and the url.
 */
package com.tf.miraclebox.zhmoudle.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagUtlis {
    public static void loadNetUrl(Context context, ImageView imageView, String url, int placeHolder, int errorPlaceholder) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadNetUrl(Context context, ImageView imageView, String url, int placeHolder) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadNetUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
